/*
 * Handles taps on a news row's controls, choosing a branch by the action code fixed at
 * construction. Each branch takes the row's ChannelPageController from the holder and the holder's
 * current adapter position, then finds the article in the controller's subChannelItems, in most
 * branches through FilteredNewsList.filter, which returns a filtered list plus the clicked row's
 * index in it. The open branch either sends docType 2 articles to AppAnalytics.openInAppBrowser or
 * passes the filtered list to ReaderOpener. The audio branch turns the list into maps for
 * AudioPlayerManager, the share branch builds SEND intents, and the favorite branch opens the
 * member page or calls ArticleFavoriteRepository. The audio and share branches first set the
 * static ChannelPageController.animateItems to false.
 */
package com.galmebex.econdailyplus;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.ReaderOpener;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteNewEntity;
import com.galmebex.econdailyplus.helper.ChannelItemHelper;
import com.galmebex.econdailyplus.helper.ToastHelper;
import com.galmebex.econdailyplus.helper.ViewHelper;
import com.galmebex.econdailyplus.helper.WebViewHelper;

import analytics2.ArticlePathBuilder;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.AppAnalytics;
import bundles.BundleFactory;
import callbacks.ActionCallback;
import app.meter.MeterRuleManager;
import app.audio.player.FilteredNewsList;
import app.tts.ListRefreshAction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One listener per row action: 0 opens the article, 1 starts the audio player (AudioPlayerManager) on the
 * list, 2 shares, and any other value toggles the favorite. Each branch reads the holder's adapter
 * position at click time, so the row's current place in the list is used.
 */
public final class NewsClickListener implements View.OnClickListener {
    /**
     * Final, so one listener always runs the same branch. A row needs one instance per button.
     */
    public final int action;
    /**
     * Supplies the adapter, the title view, the favorite button and the mutable isFavorite flag
     * that the branches read or change.
     */
    public final NewsItemViewHolder holder;

    @Override
    public final void onClick(View v) {
        // The local copy shadows the field; every branch below works through it.
        NewsItemViewHolder holder = this.holder;
        switch (this.action) {
            case 0: {
                ChannelPageController channelPageController = holder.adapter;
                // A non-null groupedItems makes this branch take the article from the selected
                // tab's ChannelItem instead of subChannelItems. The branch then returns without
                // reaching the filtered-list code below.
                if (channelPageController.groupedItems != null) {
                    // Only the last group decides whether a quick message row sits on top
                    boolean lastIsQuickMessage = true;
                    for (int i = 0; i < channelPageController.groupedItems.size(); i++) {
                        lastIsQuickMessage = ((ChannelItem) ((List) channelPageController.groupedItems.get(i)).get(0))
                                .getViewType() == 201;
                    }
                    // With a saved quick-message JSON string and a last group of view type 201,
                    // the article index is the adapter position minus 2; otherwise it is minus 1.
                    // For example, adapter position 5 picks sub-item 3 in the first case and
                    // sub-item 4 in the second.
                    try {
                        if (!channelPageController.activity.getSharedPreferences("QuickMessagePref", Context.MODE_PRIVATE)
                                .getString("QuickMessageJsonString", "").equals("") && lastIsQuickMessage) {
                            ChannelPageController.handleNewsClick(channelPageController,
                                    (ChannelItem) channelPageController.channelList.get(channelPageController.selectedTab),
                                    (NewsItem) ((ChannelItem) channelPageController.channelList
                                            .get(channelPageController.selectedTab)).getSubCategoryItem()
                                            .get(holder.getAdapterPosition() - 2));
                        } else {
                            ChannelPageController.handleNewsClick(channelPageController,
                                    (ChannelItem) channelPageController.channelList.get(channelPageController.selectedTab),
                                    (NewsItem) ((ChannelItem) channelPageController.channelList
                                            .get(channelPageController.selectedTab)).getSubCategoryItem()
                                            .get(holder.getAdapterPosition() - 1));
                        }
                    } catch (Exception e) {
                        // An out-of-range index lands here. That happens with an adapter position
                        // of 0 or 1, or with -1 while the row is being removed. The trace is
                        // printed and the click does nothing more.
                        e.printStackTrace();
                    }
                    return;
                }
                // This is the position in the unfiltered adapter list. FilteredNewsList.filter
                // converts it into an index within its own items.
                int adapterPosition = holder.getAdapterPosition();
                List subChannelItems = channelPageController.subChannelItems;
                String categoryTitle = channelPageController.categoryTitle;
                String channelCode = channelPageController.channelCode;
                FilteredNewsList filteredNewsList;
                if (subChannelItems != null) {
                    // filter gets the activity, the raw list and the clicked position. Its
                    // selectedIndex is where that row landed in the filtered items.
                    filteredNewsList = FilteredNewsList.filter(channelPageController.activity, subChannelItems,
                            adapterPosition, null);
                } else {
                    filteredNewsList = null;
                }
                List filteredItems = filteredNewsList != null ? filteredNewsList.items : null;
                // -1 means no filtered list was built, and that sends control to the final else,
                // which opens the reader with a null list.
                int selectedIndex = filteredNewsList != null ? filteredNewsList.selectedIndex : -1;
                List currentItems = channelPageController.subChannelItems;
                // An empty or null list, or an unselected row, also takes the final else.
                if (currentItems != null && currentItems.size() != 0 && selectedIndex >= 0) {
                    // The defaults stay empty when the item is not a NewsItem or a getter throws.
                    // With docType "" the code below takes the reader path rather than the browser
                    // path.
                    String docType = "";
                    String url = "";
                    String categoryName = "";
                    String headline = "";
                    String subCategoryId = "";
                    String articleId = "";
                    String memberOnly = "";
                    SubChannelItem item = null;
                    try {
                        // The cast and get run inside the try, so a bad index or wrong type only
                        // skips tracking; navigation below still runs with the defaults.
                        item = (SubChannelItem) filteredItems.get(selectedIndex);
                        if (item instanceof NewsItem) {
                            NewsItem newsItem = (NewsItem) item;
                            docType = String.valueOf(newsItem.getInfo().getDocType());
                            url = newsItem.getInfo().getUrl();
                            articleId = String.valueOf(newsItem.getInfo().getArticleId());
                            subCategoryId = String.valueOf(newsItem.getInfo().getCategoryId());
                            categoryName = newsItem.getInfo().getCategoryName();
                            String.valueOf(newsItem.getInfo().getUpperCategoryId());
                            newsItem.getInfo().getUpperCategoryName();
                            memberOnly = String.valueOf(newsItem.getInfo().getMemberOnly());
                            headline = newsItem.getEntity().getHeadline();
                            // Slashes become dashes before tracking, so "a/b/c" is sent as
                            // "a-b-c".
                            String presentDate = newsItem.getInfo().getPresentDate().replaceAll("/", "-");
                            String reporter = newsItem.getInfo().getReporter();
                            String tags = "";
                            // Tag names are joined with commas and no trailing one. Tags A, B and
                            // C give "A,B,C", and a single tag gives just its name, because the
                            // last element always takes the branch without a separator.
                            if (newsItem.getTagList() != null && newsItem.getTagList().size() > 0) {
                                String separator = ",";
                                if (newsItem.getTagList().size() == 1) {
                                    separator = "";
                                }
                                for (int i = 0; i < newsItem.getTagList().size(); i++) {
                                    if (i != newsItem.getTagList().size() - 1) {
                                        tags = tags + ((NewsItem.TagListBean) newsItem.getTagList().get(i)).getTagName()
                                                + separator;
                                    } else {
                                        tags = tags + ((NewsItem.TagListBean) newsItem.getTagList().get(i)).getTagName();
                                    }
                                }
                            }
                            // Source and event name depend on the static
                            // MainActivity.selectedTabIndex and the channel code. At most one
                            // check can match, since each fixes one tab index and the two tab-104
                            // checks need different codes. When none matches, the name is "" and
                            // the source stays app_news.
                            EventSource eventSource = EventSource.app_news;
                            String eventName;
                            if (MainActivity.selectedTabIndex == 100 && !channelCode.equals("1001")) {
                                EventCategory homeEvent = EventCategory.home_event;
                                eventName = "cate_event";
                            } else {
                                eventName = "";
                            }
                            if (MainActivity.selectedTabIndex == 101 && !channelCode.equals("122340")) {
                                EventCategory homeEvent = EventCategory.home_event;
                                eventName = "vipindex_event";
                                eventSource = EventSource.app_vip;
                            }
                            if (MainActivity.selectedTabIndex == 104 && channelCode.equals("6")) {
                                EventCategory homeEvent = EventCategory.home_event;
                                eventName = "foryou_event";
                                eventSource = EventSource.app_mine;
                            }
                            if (MainActivity.selectedTabIndex == 104 && channelCode.equals("3")) {
                                EventCategory homeEvent = EventCategory.home_event;
                                eventName = "tag_event";
                                eventSource = EventSource.app_mine;
                            }
                            // Runs only for NewsItem rows. If any getter above throws, tracking is
                            // skipped but the navigation below still happens.
                            channelPageController.trackStoryClick(eventName, channelPageController.categoryTitle,
                                    headline, subCategoryId, articleId, presentDate, reporter, tags, memberOnly,
                                    eventSource);
                        }
                    } catch (Exception e) {
                        // The trace is printed and execution continues into the docType choice
                        // with whatever fields were filled before the failure.
                        e.printStackTrace();
                    }
                    // docType "2" opens the URL through AppAnalytics instead of the content
                    // page. It then registers the permission key for the subcategory and article
                    // and starts ListRefreshAction(3, holder).
                    if (docType.equals("2")) {
                        if (!headline.equals("")) {
                            Boolean isMember = MainActivity.isMember;
                        }
                        AppAnalytics.openInAppBrowser(channelPageController.context, url, false);
                        WebViewHelper.getEdnWebGAValueUrl(url);
                        // The subcategory id and article id arrive here as strings produced by
                        // String.valueOf.
                        MainActivity.addPermissionKey(subCategoryId, articleId);
                        // Action code 3 and the holder are passed to ListRefreshAction, which is
                        // started right after the browser call.
                        new ListRefreshAction(3, holder).start();
                    } else {
                        String itemPath;
                        if (item != null) {
                            // The path comes from the item and the page's category title. It is ""
                            // when no item could be read, and it is reused by the meter record
                            // below.
                            itemPath = ArticlePathBuilder.buildItemPath(item, categoryTitle);
                        } else {
                            itemPath = "";
                        }
                        Boolean isMember = MainActivity.isMember;
                        // memberOnly holds String.valueOf of the info's value, so "1" and "0" are
                        // the only values compared in this method.
                        if (memberOnly.equals("1")) {
                            MainActivity.isLoggedIn();
                            BaseBundle bundle = new Bundle();
                            bundle.putString("category", categoryTitle);
                            bundle.putString("subcategory", categoryName);
                            bundle.putString("item_name", itemPath);
                        }
                        // Channel 1001 reads the clicked item's rule and nowPosition. A null or
                        // empty nowPosition becomes -1 and skips the bundle. This block is outside
                        // any try, so a non-numeric nowPosition throws NumberFormatException out
                        // of onClick.
                        if (channelCode.equals("1001")) {
                            List items = filteredItems;
                            if (items != null) {
                                SubChannelItem clickedItem = (SubChannelItem) items.get(selectedIndex);
                                if (clickedItem instanceof NewsItem) {
                                    NewsItem newsItem = (NewsItem) clickedItem;
                                    newsItem.getInfo().getCategoryName();
                                    String rule = newsItem.getInfo().getRule();
                                    String nowPosition = clickedItem.getNowPosition();
                                    int parseInt;
                                    if (nowPosition != null && !nowPosition.equals("")) {
                                        parseInt = Integer.parseInt(nowPosition);
                                    } else {
                                        parseInt = -1;
                                    }
                                    if (parseInt != -1) {
                                        String origin;
                                        // A non-empty rule gives origin "DDD". With no rule, both
                                        // rule and origin are set to "".
                                        if (rule != null && !rule.equals("")) {
                                            origin = "DDD";
                                        } else {
                                            rule = "";
                                            origin = "";
                                        }
                                        if (!origin.equals("")) {
                                            rule.equals("");
                                        }
                                        BaseBundle bundle = BundleFactory.create("item_name", itemPath, "origin", origin);
                                        // rule_id and the parsed position are added to the bundle
                                        // that BundleFactory.create returned.
                                        bundle.putString("rule_id", rule);
                                        bundle.putString("position", String.valueOf(parseInt));
                                    }
                                }
                            }
                        }
                        // Only free articles (memberOnly "0") of docType 0 are recorded with
                        // MeterRuleManager, together with the current login state.
                        if (memberOnly.equals("0") && docType.equals("0")) {
                            MeterRuleManager.recordArticle(MainActivity.instance, articleId, itemPath,
                                    MainActivity.isLoggedIn());
                        }
                        // filteredNewsList is non-null here, because selectedIndex >= 0 can only
                        // come from it. Both calls pass selectedIndex and the filtered items, so
                        // the reader starts on the clicked article within the same filtered list.
                        if (channelPageController.subChannelItems != null) {
                            if (channelCode.equals("3")) {
                                // Channel 3 uses the tag-tracking fragment tag and the
                                // "ttsVelneZoNewsList" key, and passes followTag, "0", 2 and the
                                // controller's categoryName.
                                ReaderOpener.openChannelItems(MainActivity.instance, R.id.flVelneZoFragmentAndContentPage,
                                        ContenMainPageFragment.TAG_FROM_TAG_TRACKING_FRAGMENT, selectedIndex,
                                        "ttsVelneZoNewsList", channelPageController.followTag, "",
                                        new ContentActionListener(channelPageController, 14), "0", 2,
                                        channelPageController.categoryName, filteredNewsList.items, "");
                            } else {
                                // The other channels pass the channel code, category title and
                                // channel name. The numeric argument is 16 for channel 6 and 0 for
                                // any other channel.
                                ReaderOpener.openChannelItems(MainActivity.instance, R.id.flVelneZoFragmentAndContentPage,
                                        ContenMainPageFragment.TAG_FROM_NEWS_LIST, selectedIndex, "ttsNewsList",
                                        channelCode, channelPageController.categoryTitle,
                                        new ContentActionListener(channelPageController, 14),
                                        channelPageController.channelName, channelCode.equals("6") ? 16 : 0, "",
                                        filteredNewsList.items, "");
                            }
                        }
                    }
                } else {
                    // Reached when the list is null or empty or no row was selected.
                    // subChannelItems is cleared before the reader opens with the current
                    // selectedIndex and a null item list.
                    channelPageController.subChannelItems = null;
                    ReaderOpener.openChannelItems(MainActivity.instance, R.id.flVelneZoFragmentAndContentPage,
                            ContenMainPageFragment.TAG_FROM_NEWS_LIST, selectedIndex, "ttsNewsList",
                            channelPageController.channelCode, channelPageController.categoryTitle,
                            new ContentActionListener(channelPageController, 14), channelPageController.channelName, 0,
                            "", null, "");
                }
                return;
            }
            case 1: {
                // animateItems is static, so this turns item animation off for every
                // ChannelPageController, not only this row's page.
                ChannelPageController.animateItems = false;
                ChannelPageController channelPageController = holder.adapter;
                int adapterPosition = holder.getAdapterPosition();
                try {
                    List subChannelItems = channelPageController.subChannelItems;
                    FilteredNewsList filteredNewsList;
                    List map;
                    // The filtered items pass through ChannelItemHelper and
                    // AppUtils.toArticleMaps. An empty or missing list leaves map null, so the
                    // loop below throws and the empty catch ends the click without output.
                    if (subChannelItems != null) {
                        filteredNewsList = FilteredNewsList.filter(channelPageController.activity, subChannelItems,
                                adapterPosition, null);
                        List items = filteredNewsList.items;
                        if (items.size() != 0) {
                            List oldListTypeFromChannelItems = ChannelItemHelper.getOldListTypeFromChannelItems(items);
                            map = AppUtils.toArticleMaps(new ArrayList<>(oldListTypeFromChannelItems));
                        } else {
                            map = null;
                        }
                    } else {
                        map = null;
                        filteredNewsList = null;
                    }
                    int selectedIndex = filteredNewsList.selectedIndex;
                    // A row is kept only if it has a docType key and that docType is not "2", so
                    // rows with no docType are dropped as well.
                    ArrayList withoutDocType2 = new ArrayList<>();
                    for (int i = 0; i < map.size(); i++) {
                        if (map.get(i) != null && ((Map) map.get(i)).containsKey("docType")) {
                            String docType = (String) ((Map) map.get(i)).get("docType");
                            String headline = (String) ((Map) map.get(i)).get("headline");
                            if (!docType.equals("2")) {
                                withoutDocType2.add((Map) map.get(i));
                            }
                        }
                    }
                    // Shift the selected index past the docType 2 entries that are dropped before it
                    int removedBefore = 0;
                    for (int i = 0; i < selectedIndex; i++) {
                        if (map.get(i) != null && (((Map) map.get(i)).containsKey("docType")
                                && ((String) ((Map) map.get(i)).get("docType")).equals("2"))) {
                            removedBefore++;
                        }
                    }
                    // For example, selectedIndex 4 with docType 2 rows at 1 and 3 gives
                    // removedBefore 2 and index 2 in the reduced list.
                    int index = selectedIndex - removedBefore;
                    // The same list object is emptied and refilled with the kept Map instances, so
                    // the later edits change those shared maps.
                    map.clear();
                    map.addAll(withoutDocType2);
                    // toString is called on each field, so a missing key in the selected row
                    // throws and the catch ends the click silently.
                    String categoryId = ((Map) map.get(index)).get("categoryId").toString();
                    String articleId = ((Map) map.get(index)).get("articleId").toString();
                    String headline = ((Map) map.get(index)).get("headline").toString();
                    ((Map) map.get(index)).get("reporter").toString();
                    String channelCode = channelPageController.channelCode;
                    String categoryName = ((Map) map.get(index)).get("categoryName").toString();
                    String offlineTime = ((Map) map.get(index)).get("offlineTime").toString();
                    ((Map) map.get(index)).get("publishTime").toString();
                    ((Map) map.get(index)).get("postDate").toString();
                    ((Map) map.get(index)).get("upperCategoryName").toString();
                    // The list plays on the app's audio player, its rows tagged with the channel (isPlayingItem).
                    for (Object row : map) ((Map) row).put("channelCode", channelCode);
                    app.audio.player.AudioPlayerManager player = app.audio.player.AudioPlayerManager.getInstance(channelPageController.activity);
                    // buildArticleItems turns every kept row into a player item, and playItemById
                    // selects the clicked one by its articleId.
                    player.playItemById(player.buildArticleItems(map), articleId);
                } catch (Exception e) {
                }
                return;
            }
            case 2: {
                // The share branch indexes the unfiltered subChannelItems with the raw adapter
                // position, without calling FilteredNewsList.
                int adapterPosition = holder.getAdapterPosition();
                ChannelPageController channelPageController = holder.adapter;
                List subChannelItems = channelPageController.subChannelItems;
                if (subChannelItems != null) {
                    String itemPath = ArticlePathBuilder.buildItemPath(
                            (SubChannelItem) subChannelItems.get(adapterPosition), channelPageController.categoryTitle);
                    Boolean isMember = MainActivity.isMember;
                    BaseBundle bundle = new Bundle();
                    bundle.putString("content_type", "索引頁分享文章");
                    bundle.putString("item_name", itemPath);
                }
                int adapterPosition2 = holder.getAdapterPosition();
                // Any failure here, including a JSONException from put, is printed, and sharing
                // still continues below.
                try {
                    List items = channelPageController.subChannelItems;
                    String articleId = "";
                    String subCategoryId = "";
                    String offlineTime = "";
                    String publishTime = "";
                    String postDate = "";
                    String headline = "";
                    String tagList = "";
                    if (items != null) {
                        SubChannelItem item = (SubChannelItem) items.get(adapterPosition2);
                        if (item instanceof NewsItem) {
                            articleId = String.valueOf(((NewsItem) item).getInfo().getArticleId());
                            subCategoryId = String.valueOf(((NewsItem) item).getInfo().getCategoryId());
                            offlineTime = ((NewsItem) item).getInfo().getOfflineTime();
                            publishTime = ((NewsItem) item).getInfo().getPublishTime();
                            postDate = ((NewsItem) item).getInfo().getPostDate();
                            headline = ((NewsItem) item).getEntity().getHeadline();
                            tagList = channelPageController.gson.toJson(((NewsItem) item).getTagList());
                        }
                    }
                    HashMap hashMap = new HashMap<>();
                    hashMap.put("articleId", articleId);
                    // categoryId takes the page's channel code, while subCategoryId takes the
                    // item's own category id. presentDate is filled from publishTime.
                    hashMap.put("categoryId", channelPageController.channelCode);
                    hashMap.put("subCategoryId", subCategoryId);
                    hashMap.put("offlineTime", offlineTime);
                    hashMap.put("presentDate", publishTime);
                    hashMap.put("postDate", postDate);
                    // tagList holds the Gson JSON of the item's tags and is added only when that
                    // string is non-empty.
                    if (!tagList.equals("")) {
                        hashMap.put("tagList", tagList);
                    }
                    Boolean isMember = MainActivity.isMember;
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("label", "內容標題").put("value", headline).put("category", "社群");
                    jsonArray.put(jsonObject);
                    new JSONObject(hashMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The position is read again and not reused, so sharing uses the holder's position
                // at this point.
                ChannelPageController.animateItems = false;
                int adapterPosition3 = holder.getAdapterPosition();
                List items = channelPageController.subChannelItems;
                Activity activity = channelPageController.activity;
                String url = "";
                SubChannelItem item;
                String memberOnly;
                String summary;
                String body;
                String headline;
                // A null list or a non-NewsItem row leaves url "" and the text fields empty. The
                // empty url still goes through getEdnShareGAValueUrl.
                if (items != null && (item = (SubChannelItem) items.get(adapterPosition3)) instanceof NewsItem) {
                    NewsItem newsItem = (NewsItem) item;
                    url = newsItem.getInfo().getUrl();
                    memberOnly = String.valueOf(newsItem.getInfo().getMemberOnly());
                    summary = newsItem.getEntity().getSummary();
                    body = newsItem.getEntity().getBody();
                    headline = newsItem.getEntity().getHeadline();
                } else {
                    headline = "";
                    memberOnly = "";
                    summary = "";
                    body = "";
                }
                String shareUrl = WebViewHelper.getEdnShareGAValueUrl(url);
                // Member-only articles share the summary and others share the full body. This HTML
                // text is used only by the mail intents on the older-API path.
                String htmlText = memberOnly.equals("1")
                        ? summary + " <br/> <br/>" + shareUrl + " <br/> <br/>"
                        : body + " <br/> <br/>" + shareUrl + " <br/> <br/>";
                // Plain text is the headline, a blank line, then the share URL.
                String plainText = headline + "\n\n" + shareUrl;
                // Above API 28 one system chooser gets the plain text. On API 28 and below, the
                // chooser is built from one explicit intent per app that handles text/plain SEND.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", plainText);
                    intent.putExtra("android.intent.extra.SUBJECT", headline);
                    intent.setType("text/plain");
                    activity.startActivity(Intent.createChooser(intent, "Choose app to share"));
                } else {
                    ArrayList shareIntents = new ArrayList<>();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("text/plain");
                    // queryIntentActivities with flags 0 lists every activity that can take the
                    // implicit SEND intent built just above.
                    List<ResolveInfo> resolveInfos = MainActivity.instance.getPackageManager()
                            .queryIntentActivities(intent, 0);
                    resolveInfos.size();
                    if (!resolveInfos.isEmpty()) {
                        for (ResolveInfo resolveInfo : resolveInfos) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            // Packages other than the one named literally, and not containing
                            // "mail", get the plain-text intent. Any other package falls through
                            // to the HTML intent.
                            if (!TextUtils.equals(packageName, "com.google.android.gm")
                                    && !packageName.contains("mail")) {
                                Intent shareIntent = new Intent();
                                shareIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                                shareIntent.setAction("android.intent.action.SEND");
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra("android.intent.extra.TEXT", plainText);
                                shareIntent.putExtra("android.intent.extra.SUBJECT", headline);
                                shareIntent.setPackage(packageName);
                                shareIntents.add(shareIntent);
                                continue;
                            }
                            // Mail apps get the HTML body
                            Intent shareIntent = new Intent();
                            shareIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                            shareIntent.setAction("android.intent.action.SEND");
                            shareIntent.setType("text/plain");
                            // Html.fromHtml turns the br tags into line breaks, so mail apps
                            // receive styled text rather than raw markup.
                            shareIntent.putExtra("android.intent.extra.TEXT", Html.fromHtml(htmlText));
                            shareIntent.putExtra("android.intent.extra.SUBJECT", headline);
                            shareIntent.setPackage(packageName);
                            shareIntents.add(shareIntent);
                        }
                        if (!shareIntents.isEmpty()) {
                            // The first intent becomes the chooser's target and the rest go in
                            // EXTRA_INITIAL_INTENTS, so each queried app appears once. With no
                            // matching apps, nothing starts.
                            Intent createChooser = Intent.createChooser((Intent) shareIntents.remove(0),
                                    "Choose app to share");
                            createChooser.putExtra("android.intent.extra.INITIAL_INTENTS",
                                    (Parcelable[]) shareIntents.toArray(new Parcelable[0]));
                            activity.startActivity(createChooser);
                        }
                    }
                }
                return;
            }
            default: {
                int adapterPosition = holder.getAdapterPosition();
                ChannelPageController channelPageController = holder.adapter;
                List subChannelItems = channelPageController.subChannelItems;
                String categoryTitle = channelPageController.categoryTitle;
                Activity activity = channelPageController.activity;
                FilteredNewsList filteredNewsList;
                List mapList;
                if (subChannelItems != null) {
                    // Built as in the audio branch. A null list or empty items leave mapList null,
                    // and the get below then throws NullPointerException out of onClick because no
                    // try surrounds it.
                    filteredNewsList = FilteredNewsList.filter(activity, subChannelItems, adapterPosition, null);
                    List items = filteredNewsList.items;
                    if (items.size() != 0) {
                        List oldListTypeFromChannelItems = ChannelItemHelper.getOldListTypeFromChannelItems(items);
                        mapList = AppUtils.toArticleMaps(new ArrayList<>(oldListTypeFromChannelItems));
                    } else {
                        mapList = null;
                    }
                } else {
                    filteredNewsList = null;
                    mapList = null;
                }
                int selectedIndex = filteredNewsList.selectedIndex;
                String headline = (String) ((Map) mapList.get(selectedIndex)).get("headline");
                Map map;
                // The selected map is used only when the title view shows the same headline.
                // Otherwise map is null, and both the redirect query and the favorite request are
                // skipped.
                if (holder.titleView.getText().toString().equals(headline)) {
                    map = (Map) mapList.get(selectedIndex);
                } else {
                    map = null;
                }
                if (!MainActivity.isLoggedIn()) {
                    // Not logged in: open the member page, which redirects back to collect the article
                    if (map != null) {
                        ArticlePathBuilder.buildMapPath(0, map, categoryTitle, "");
                    }
                    String loginQuery = "";
                    try {
                        // The article URL goes into the redirect parameter URL-encoded, so
                        // "a/b?c=d" becomes "a%2Fb%3Fc%3Dd". Every Java platform supports UTF-8,
                        // so the catch is not reached in practice. loginQuery stays "" only then
                        // or when map is null.
                        if (map != null) {
                            loginQuery = "site=app_money_edn&event=collectNews&redirect="
                                    + URLEncoder.encode(String.valueOf(map.get("url")), "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The member page opens only when the activity is a MainActivity, and it gets
                    // loginQuery (possibly "") plus an ActionCallback built with 5.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).openMemberPage(loginQuery, new ActionCallback(5));
                    }
                } else {
                    // Called before any check, so it runs even when map is null or the network is
                    // down.
                    ViewHelper.delayClick(activity, holder.favoriteButton, 1);
                    if (map != null) {
                        String articleId = (String) map.get("articleId");
                        String categoryId = (String) map.get("categoryId");
                        Context context = channelPageController.context;
                        // Offline, a toast is shown and neither the flag nor the repository is
                        // touched.
                        if (!AppUtils.isNetworkConnected(activity)) {
                            ToastHelper.showToast(context,
                                    context.getResources().getString(R.string.favorite_toast_no_network));
                        } else {
                            // A null or empty login token ends the click silently, even though
                            // isLoggedIn returned true.
                            String deviceToken = MemberSession.getLoginToken(activity);
                            if (deviceToken != null && !deviceToken.equals("")) {
                                ArticleFavoriteNewEntity articleFavoriteNewEntity = new ArticleFavoriteNewEntity();
                                // Both ids go through Integer.parseInt without a try, so
                                // non-numeric ids throw out of onClick. cidAid joins them as
                                // category then article, e.g. 12 and 345 give "12::345".
                                articleFavoriteNewEntity.setArticleId(Integer.parseInt(articleId));
                                articleFavoriteNewEntity.setCategoryId(Integer.parseInt(categoryId));
                                articleFavoriteNewEntity.setCidAid(categoryId + "::" + articleId);
                                // The flag flips before the request is sent, so the holder
                                // reflects the new state at once. The previous value decides
                                // between insert and delete.
                                boolean wasFavorite = holder.isFavorite;
                                holder.isFavorite = !wasFavorite;
                                if (!wasFavorite) {
                                    // FavoriteCallback gets the holder and entity, which lets the
                                    // reply act on this row.
                                    ArticleFavoriteRepository.getInstance(context).insertSingleFavoriteRequest(
                                            articleFavoriteNewEntity, deviceToken,
                                            new FavoriteCallback(holder, articleFavoriteNewEntity));
                                    String itemPath = ArticlePathBuilder.buildMapPath(0, map, categoryTitle, "");
                                    BaseBundle bundle = new Bundle();
                                    bundle.putString("origin", "索引頁");
                                    bundle.putString("item_name", itemPath);
                                } else {
                                    // Removal uses the same entity fields and FavoriteCallback2
                                    // with the same holder and entity.
                                    ArticleFavoriteRepository.getInstance(context).deleteFavoriteRequest(
                                            articleFavoriteNewEntity, deviceToken,
                                            new FavoriteCallback2(holder, articleFavoriteNewEntity));
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Any action other than 0, 1 or 2 selects the favorite branch.
     */
    public NewsClickListener(NewsItemViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }
}
