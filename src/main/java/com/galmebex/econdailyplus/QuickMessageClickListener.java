/*
 * Opens the quick message whose headline matches the header text the user clicked. On each click
 * it reads the cached quick-message JSON from the QuickMessagePref preferences, parses it, and
 * searches the items for that headline. When there is a match and the host activity is a
 * MainActivity, every item is copied into a NewsItem inside a synthetic quick-message ChannelItem.
 * That channel and the matched news item are then passed to ChannelPageController.handleNewsClick.
 * If no JSON is cached or no headline matches, the click does nothing beyond setting the analytics
 * page name.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;
import com.galmebex.econdailyplus.result.QuickMessageDataResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import analytics2.AppAnalytics;

public final class QuickMessageClickListener implements View.OnClickListener {
    /**
     * Gives access to the ChannelPageController, whose activity supplies the preferences and whose
     * headerTitle supplies the text to match.
     */
    public final QuickMessageViewHolder holder;

    public QuickMessageClickListener(QuickMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ChannelPageController adapter = holder.host;
        // The page name is set before any lookup, so it changes even when the click finds no item.
        AppAnalytics.setPageName("list_快訊");
        SharedPreferences prefs = adapter.activity.getSharedPreferences("QuickMessagePref", Context.MODE_PRIVATE);
        // An empty default stands for no cached data; in that case the rest of the method is
        // skipped.
        String quickMessageJsonString = prefs.getString("QuickMessageJsonString", "");

        if (!quickMessageJsonString.equals("")) {
            // The whole cached list is parsed again on every click rather than kept between
            // clicks.
            QuickMessageDataResult quickMessageDataResult = QuickMessageDataResult.getDataResultFromJsonString(quickMessageJsonString);
            String headerText = adapter.headerTitle.getText().toString();
            List<QuickMessageDataResult.CategoryBean.ItemBean> itemList = quickMessageDataResult.getCategory().getItem();
            // -1 means no headline matched yet; it remains -1 if the loop ends without a match,
            // and nothing is opened.
            int selectedPosition = -1;

            // Find the quick message whose headline matches the clicked header text
            for (int i = 0; i < itemList.size(); ++i) {
                String headline = itemList.get(i).getEntity().getHeadline();

                try {
                    String presentDate = itemList.get(i).getInfo().getPresentDate();
                    try {
                        Date date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(presentDate);
                        String timeText = new SimpleDateFormat("HH:mm").format(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Matching is exact string equality with the header text, and the loop stops at
                // the first hit, so with duplicate headlines the earliest item is chosen.
                if (headline.equals(headerText)) {
                    selectedPosition = i;
                    break;
                }
            }

            if (selectedPosition >= 0) {
                String articleId = String.valueOf(itemList.get(selectedPosition).getInfo().getArticleId());
                String categoryId = String.valueOf(itemList.get(selectedPosition).getInfo().getCategoryId());
                String reporter = itemList.get(selectedPosition).getInfo().getReporter();

                // Only a MainActivity host opens the article; any other activity ignores the
                // click.
                if (adapter.activity instanceof MainActivity) {
                    ChannelItem channelItem = new ChannelItem();
                    channelItem.setSubCategoryId("");
                    channelItem.setSubCategoryName("");
                    // Both the channel and every news item built below use view type 201, tagged
                    // as the quickMessage channel named 快訊.
                    channelItem.setViewType(201);
                    channelItem.setUdnMobileName("快訊");
                    channelItem.setUdnMobileType("quickMessage");

                    ArrayList<SubChannelItem> subCategoryItems = new ArrayList<>();

                    // One NewsItem is added per parsed item, in the same order, so
                    // selectedPosition indexes the same article in subCategoryItems. For example,
                    // with five items and a match at i = 2, subCategoryItems.get(2) is the copy of
                    // itemList.get(2).
                    for (int j = 0; j < itemList.size(); ++j) {
                        NewsItem newsItem = new NewsItem();
                        newsItem.setSubCategoryId(0);
                        newsItem.setSubCategoryName("");
                        newsItem.setViewType(201);
                        newsItem.setNowPosition(null);

                        // Country, entity and info fields are copied one by one from the parsed
                        // bean into the NewsItem's own bean types.
                        NewsItem.CountryBean countryBean = new NewsItem.CountryBean();
                        countryBean.setCountryFlag(itemList.get(j).getCountry().getCountryFlag());
                        countryBean.setCountryName(itemList.get(j).getCountry().getCountryName());
                        countryBean.setPlaceName(itemList.get(j).getCountry().getPlaceName());
                        newsItem.setCountry(countryBean);

                        NewsItem.EntityBean entityBean = new NewsItem.EntityBean();
                        entityBean.setBody(itemList.get(j).getEntity().getBody());
                        entityBean.setHeader(itemList.get(j).getEntity().getHeader());
                        entityBean.setHeadline(itemList.get(j).getEntity().getHeadline());
                        entityBean.setSummary(itemList.get(j).getEntity().getSummary());
                        entityBean.setSubHeadline(itemList.get(j).getEntity().getSubHeadline());
                        newsItem.setEntity(entityBean);

                        NewsItem.InfoBean infoBean = new NewsItem.InfoBean();
                        infoBean.setArticleId(itemList.get(j).getInfo().getArticleId());
                        infoBean.setProvider(itemList.get(j).getInfo().getProvider());
                        infoBean.setSourceName(itemList.get(j).getInfo().getSourceName());
                        infoBean.setReporter(itemList.get(j).getInfo().getReporter());
                        infoBean.setUpperCategoryId(itemList.get(j).getInfo().getUpperCategoryId());
                        infoBean.setUpperCategoryName(itemList.get(j).getInfo().getUpperCategoryName());
                        infoBean.setCategoryId(itemList.get(j).getInfo().getCategoryId());
                        infoBean.setCategoryName(itemList.get(j).getInfo().getCategoryName());
                        infoBean.setPublishTime(itemList.get(j).getInfo().getPublishTime());
                        infoBean.setPresentDate(itemList.get(j).getInfo().getPresentDate());
                        infoBean.setPostDate(itemList.get(j).getInfo().getPostDate());
                        infoBean.setWeight(itemList.get(j).getInfo().getWeight());
                        infoBean.setDuration(itemList.get(j).getInfo().getDuration());
                        infoBean.setComId(itemList.get(j).getInfo().getComId());
                        infoBean.setNewsGPS(itemList.get(j).getInfo().getNewsGPS());
                        infoBean.setSenderGPS(itemList.get(j).getInfo().getSenderGPS());
                        infoBean.setUrl(itemList.get(j).getInfo().getUrl());
                        infoBean.setOfflineTime(itemList.get(j).getInfo().getOfflineTime());
                        infoBean.setDocType(itemList.get(j).getInfo().getDocType());
                        infoBean.setScore(itemList.get(j).getInfo().getScore());
                        infoBean.setShowVideo(itemList.get(j).getInfo().getShowVideo());
                        infoBean.setMemberOnly(itemList.get(j).getInfo().getMemberOnly());
                        infoBean.setShowTts(itemList.get(j).getInfo().getShowTts());
                        infoBean.setMemberFreeTime(itemList.get(j).getInfo().getMemberFreeTime());
                        infoBean.setFreeTime(itemList.get(j).getInfo().getFreeTime());
                        infoBean.setFreeTimeType(itemList.get(j).getInfo().getFreeTimeType());
                        newsItem.setInfo(infoBean);
                        newsItem.setPhotoList(null);

                        ArrayList<NewsItem.TagListBean> newsTagList = new ArrayList<>();
                        // A null or empty tag list in the source gives the news item an empty list
                        // rather than null.
                        if (itemList.get(j).getTagList() != null && itemList.get(j).getTagList().size() > 0) {
                            for (int k = 0; k < itemList.get(j).getTagList().size(); ++k) {
                                newsTagList.add(new NewsItem.TagListBean(
                                        itemList.get(j).getTagList().get(k).getTagId(),
                                        itemList.get(j).getTagList().get(k).getTagName()));
                            }
                        }

                        newsItem.setTagList(newsTagList);
                        subCategoryItems.add(newsItem);
                    }

                    // The channel carries every quick message, not only the clicked one, alongside
                    // the selected item handed over below.
                    channelItem.setSubCategoryItem(subCategoryItems);

                    if (itemList.get(selectedPosition) != null) {
                        // The list is typed as SubChannelItem, so the entry is cast back to the
                        // NewsItem built for selectedPosition.
                        ChannelPageController.handleNewsClick(adapter, channelItem, (NewsItem) channelItem.getSubCategoryItem().get(selectedPosition));
                    }
                }
            }
        }
    }
}
