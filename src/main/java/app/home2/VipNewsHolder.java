/*
 * Binds one channel into a sectioned block. Its NewsItems are split into two lists by author text,
 * and each non-empty list gets a header row with a see-more button, a spacer, one inflated row per
 * item and a trailing spacer. Before any views are built, every NewsItem is also turned into a
 * tracking map, enriched with click-tracking fields and handed to AudioPlayerManager, the same
 * steps HeadlinesHolder runs. The view fields, context, sections and articleMaps are used without
 * checks, so the caller must assign them before binding. Each row's click, save and sound
 * listeners are bound to that row's item.
 */
package app.home2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.player.AudioPlayerManager;
import app.audio.player.FavoriteToggle;
import app.audio.player.ThumbnailLoader;
import app.callback.ItemCallback;
import app.home.ModuleClickListener;
import listeners.PlayerEventListener;
import navigation.NavigationHost;

import analytics2.AppAnalytics;
import analytics2.ArticleEventParameters;
import analytics2.Category2;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.SubCategory;

import com.galmebex.econdailyplus.VipSeeMoreClickListener;
import com.galmebex.econdailyplus.ContentActionListener;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class VipNewsHolder extends RecyclerView.ViewHolder {
    public LinearLayout sectionContainer;
    /**
     * After a bind it holds two lists: index 0 has the items whose author lacks 彭博, index 1 those
     * whose author contains it. Header text and the see-more index follow that order.
     */
    public ArrayList sections;
    public AudioPlayerManager loader;
    public View rootView;
    public Context context;

    /**
     * Reassigned for every row drawn, so after a bind these point at the last row's icons.
     */
    public ImageView saveIcon;
    public ImageView soundIcon;
    public ImageView keyIcon;
    public ArrayList articleMaps;
    /**
     * A static list of its own, separate from HeadlinesHolder's, shared by every VipNewsHolder;
     * each bind replaces it and sets it as the loader's articleItems.
     */
    public static ArrayList sortedNews;
    /**
     * Set from the contentActionListener argument at the start of every bind.
     */
    public ContentActionListener listener;

    public VipNewsHolder(View itemView) {
        super(itemView);
    }

    /**
     * sectionContainer is emptied before channelItem is checked, so a null channel leaves the
     * holder hidden and empty. channelCallback must also implement ContentActionListener, because
     * each row's click listener casts it.
     */
    public final void bindVipSections(ChannelItem channelItem, final ItemCallback channelCallback, ContentActionListener contentActionListener) {
        NewsItem newsItem;

        this.listener = contentActionListener;

        sectionContainer.removeAllViews();

        if (channelItem != null) {
            rootView.setVisibility(View.VISIBLE);
            List<SubChannelItem> subCategoryItems = channelItem.getSubCategoryItem();
            // Lists from the previous bind are dropped so that sections holds only the two lists
            // added below.
            if (sections == null || sections.size() == 0) {
            } else {
                sections.clear();
            }

            ArrayList newsItems = new ArrayList();
            ArrayList bloombergItems = new ArrayList();

            // Non-NewsItem entries are left out, and each NewsItem lands in exactly one list,
            // depending on whether its author text contains 彭博; getAuthor must return a non-null
            // string for this call.
            for (int i = 0; i < subCategoryItems.size(); i++) {
                if (subCategoryItems.get(i) instanceof NewsItem) {
                    if (!((NewsItem) subCategoryItems.get(i)).getInfo().getAuthor().contains("彭博")) {
                        newsItems.add(subCategoryItems.get(i));
                    } else {
                        bloombergItems.add(subCategoryItems.get(i));
                    }
                }

            }

            // Both lists are added even when empty, which keeps indexes 0 and 1 fixed; the render
            // loop skips the empty ones.
            sections.add(newsItems);
            sections.add(bloombergItems);

            loader = AudioPlayerManager.getInstance(context);

            articleMaps.clear();
            // Walks the channel in its own order, not section order, so articleMaps follows the
            // sub-item list and may mix both sections.
            for (int j = 0; j < channelItem.getSubCategoryItem().size(); j++) {

                SubChannelItem subChannelItem = (SubChannelItem) channelItem.getSubCategoryItem().get(j);

                if (subChannelItem instanceof NewsItem) {
                    newsItem = (NewsItem) subChannelItem;
                    HashMap hash = new HashMap();
                    hash.put("articleId", newsItem.getInfo().getArticleId());
                    hash.put("publishTime", newsItem.getInfo().getPublishTime());
                    hash.put("postDate", newsItem.getInfo().getPostDate());
                    hash.put("presentDate", newsItem.getInfo().getPresentDate());
                    hash.put("reporter", newsItem.getInfo().getReporter());
                    hash.put("provider", newsItem.getInfo().getProvider());
                    hash.put("categoryId", newsItem.getInfo().getCategoryId());
                    hash.put("categoryName", newsItem.getInfo().getCategoryName());
                    hash.put("subCategoryName", newsItem.getSubCategoryName());
                    hash.put("upperCategoryName", newsItem.getInfo().getUpperCategoryName());
                    hash.put("upperCategoryId", newsItem.getInfo().getUpperCategoryId());
                    hash.put("url", newsItem.getInfo().getUrl());
                    hash.put("memberOnly", newsItem.getInfo().getMemberOnly());
                    // A failure in getWords only leaves that key out; the article's map is still
                    // added.
                    try {
                        hash.put("words", newsItem.getInfo().getWords());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    hash.put("headline", newsItem.getEntity().getHeadline());
                    hash.put("summary", newsItem.getEntity().getSummary());
                    hash.put("body", newsItem.getEntity().getBody());
                    // tagList is stored only when non-empty, and the tracking loop uses
                    // containsKey to spot it.
                    if (newsItem.getTagList() != null && newsItem.getTagList().size() != 0) {
                        hash.put("tagList", newsItem.getTagList());
                    }
                    // Only the first photo's file name goes into the map.
                    if (newsItem.getPhotoList() != null && newsItem.getPhotoList().size() != 0) {
                        hash.put("fileName", newsItem.getPhotoList().get(0).getFileName());
                    }

                    articleMaps.add(hash);
                }
            }

            // Replaced on every bind, so the loader keeps the listeners set by whichever holder
            // bound last.
            loader.eventListener = new PlayerEventListener(17);
            loader.stateListener = new NavigationHost(17);


            // Each article has its own try. A missing required key (toString on null) stops
            // tracking data for that article only, other maps keep theirs and
            // buildArticleItems still runs.
            for (int i = 0; i < articleMaps.size(); i++) {
                try {
                    String id = ((Map) articleMaps.get(i)).get("articleId").toString();
                    String headline = ((Map) articleMaps.get(i)).get("headline").toString();
                    String categoryId = ((Map) articleMaps.get(i)).get("upperCategoryId").toString();
                    String categoryName = ((Map) articleMaps.get(i)).get("upperCategoryName").toString();
                    String subCategoryId = ((Map) articleMaps.get(i)).get("categoryId").toString();
                    String subCategoryName = ((Map) articleMaps.get(i)).get("categoryName").toString();
                    // Slashes become dashes, so a value shaped YYYY/MM/DD hh:mm becomes YYYY-MM-DD
                    // hh:mm.
                    String file_date = ((Map) articleMaps.get(i)).get("presentDate").toString().replaceAll("/", "-");

                    String reporter = ((Map) articleMaps.get(i)).get("reporter").toString();
                    String memberOnly = ((Map) articleMaps.get(i)).get("memberOnly").toString();

                    //tagList
                    String tagString = "";
                    if (((Map) articleMaps.get(i)).containsKey("tagList")) {
                        List<NewsItem.TagListBean> tagList = (List<NewsItem.TagListBean>) ((Map) articleMaps.get(i)).get("tagList");

                        // Names are joined with commas and no trailing comma: tags A, B, C give
                        // "A,B,C", and one tag A gives "A".
                        String symbol = ",";
                        if (tagList.size() == 1) {
                            symbol = "";
                        }

                        for (int k = 0; k < tagList.size(); k++) {
                            if (k != tagList.size() - 1) {
                                tagList.get(k).getTagName();
                                tagString = tagString + tagList.get(k).getTagName() + symbol;
                            } else {
                                tagList.get(k).getTagName();
                                tagString = tagString + tagList.get(k).getTagName();
                            }
                        }
                    }
                    // No tags is passed on as null rather than an empty string.
                    if (tagString.equals("")) {
                        tagString = null;
                    }

                    ((Map) articleMaps.get(i)).put("event_name", "click_item");
                    ((Map) articleMaps.get(i)).put("event_category", EventCategory.home_event);
                    ((Map) articleMaps.get(i)).put("custom_page_url", MainActivity.trackingParams.get("custom_page"));

                    ((Map) articleMaps.get(i)).put("cat", AppAnalytics.buildTrackingPathWithParent(EventSource.app_index, new Category2(categoryId, categoryName), new SubCategory(subCategoryId, subCategoryName)));
                    ((Map) articleMaps.get(i)).put("cat_1", "app_index");
                    ((Map) articleMaps.get(i)).put("cat_2", AppAnalytics.getSubTypeLabel(new Category2(categoryId, categoryName)));
                    ((Map) articleMaps.get(i)).put("cat_3", AppAnalytics.getSubTypeKey(new SubCategory(subCategoryId, subCategoryName)));
                    ((Map) articleMaps.get(i)).put("cat_4", AppAnalytics.getItemKey(new SubCategory(subCategoryId, subCategoryName)));

                    ((Map) articleMaps.get(i)).put("faArticleEventParameters", new ArticleEventParameters(headline, subCategoryId + "/" + id, file_date, reporter, tagString, memberOnly, null, null, null, null));

                    Objects.toString(((Map) articleMaps.get(i)).get("event_name"));
                    Objects.toString(((Map) articleMaps.get(i)).get("cat"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs only after every map has been enriched; a map whose enrichment threw still goes
            // in, with its raw fields only.
            sortedNews = loader.buildArticleItems(articleMaps);
            loader.articleItems = sortedNews;

            if (sections.size() == 0) {
                return;
            }
            // Goes through the two sections in order, so the index i is also the header case and
            // the value handed to the see-more listener.
            for (int i = 0; i < sections.size(); i++) {
                if (i == -1) {
                    //新聞
                } else {
                    List<SubChannelItem> itemTmp = (List<SubChannelItem>) sections.get(i);
                    // An empty section gets nothing at all, not even its header or spacers, so
                    // with no 彭博 items only the first section appears.
                    if (itemTmp == null || itemTmp.size() == 0) {
                        continue;
                    }

                    // The layout's root is a TextView, which the cast relies on; it becomes the
                    // section title.
                    TextView textView = (TextView) LayoutInflater.from(rootView.getContext()).inflate(R.layout.adapter_v3_home_item_vip_news_title, null);

                    // Index 0 gets the vip_show title on PrimaryToPrimary and index 1 the
                    // bloomberg title on BlackToBlack.
                    switch (i) {
                        case 0:
                            textView.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.PrimaryToPrimary));
                            textView.setText(context.getResources().getString(R.string.home_page_edn_vip_show));
                            break;
                        case 1: {
                            textView.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.BlackToBlack));
                            textView.setText(context.getResources().getString(R.string.home_page_edn_bloomberg));
                        }
                        break;
                    }

                    // If building the header throws, the trace is printed and the section still
                    // gets its spacer and rows, just without a header.
                    try {

                        RelativeLayout relativeLayout = new RelativeLayout(rootView.getContext());
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));

                        // The title spans the full width and the button is added after it on the
                        // right, so the button sits over the title's right end.
                        RelativeLayout.LayoutParams paramsTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        paramsTitle.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        relativeLayout.addView(textView, paramsTitle);

                        //右邊按鈕
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setId(R.id.item_webview_browser_btn);
                        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));//外部父元件設定排版
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL); //水平對其
                        linearLayout.setGravity(Gravity.CENTER); //文字及圖片置中
                        // The dp values are scaled by display density and rounded: at density 2.0
                        // the padding is 16, 6, 32 and 6 px for left, top, right and bottom.
                        linearLayout.setPadding(Math.round(8 * (context.getResources().getDisplayMetrics().density))
                                , Math.round(3 * (context.getResources().getDisplayMetrics().density))
                                , Math.round(16 * (context.getResources().getDisplayMetrics().density))
                                , Math.round(3 * (context.getResources().getDisplayMetrics().density)));

                        linearLayout.setVisibility(View.VISIBLE);

                        //文字
                        TextView textViewBtn = new TextView(context);
                        textViewBtn.setLayoutParams(new LinearLayout.LayoutParams(-2, -2)); //內部元件設定排版

                        textViewBtn.setText(context.getString(R.string.recycleview_item_webview_systex_seemore_btn));
                        textViewBtn.setTextColor(context.getResources().getColor(R.color.WhiteToWhite));
                        // Pixel units are used because getDimension already returns pixels, so the
                        // size is not scaled a second time.
                        textViewBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.H3));

                        //圖片
                        android.widget.ImageView imgView = new android.widget.ImageView(context);
                        // The arrow is 14 dp high; at density 3.0 that is 42 px, with a 21 px top
                        // margin and an 18 px bottom margin.
                        android.widget.LinearLayout.MarginLayoutParams params1 = new LinearLayout.LayoutParams(-2,
                                Math.round(14 * (context.getResources().getDisplayMetrics().density)));
                        params1.setMargins(0, Math.round(7 * (context.getResources().getDisplayMetrics().density)), 0, Math.round(6 * (context.getResources().getDisplayMetrics().density)));
                        imgView.setLayoutParams(params1); //內部元件設定排版
                        // With a fixed height, adjustViewBounds lets the width follow the image's
                        // aspect ratio.
                        imgView.setAdjustViewBounds(true);
                        imgView.setImageResource(R.mipmap.icon_right_m_white);

                        linearLayout.addView(textViewBtn);
                        linearLayout.addView(imgView);
                        // The section index i (0 or 1) goes to the listener together with this
                        // holder.
                        linearLayout.setOnClickListener(new VipSeeMoreClickListener(this, i));

                        RelativeLayout.LayoutParams paramsBtn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        paramsBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        relativeLayout.addView(linearLayout, paramsBtn);
                        sectionContainer.addView(relativeLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    View View3 = new View(rootView.getContext());

                    // The spacer is 8 dp, despite the variable's name; at density 2.625 this gives
                    // 21.0, and the int cast keeps 21 px.
                    int _3dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, rootView.getResources().getDisplayMetrics());
                    View3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _3dp));
                    // Alpha is zero, so the spacer only adds height and shows whatever is behind
                    // it.
                    View3.setBackgroundColor(0X00000000);
                    sectionContainer.addView(View3);

                    for (int j = 0; j < itemTmp.size(); j++) {
                        if (itemTmp.get(j) instanceof NewsItem) {
                            NewsItem item = (NewsItem) itemTmp.get(j);
                            String time = item.getInfo().getPresentDate();
                            String content = item.getEntity().getHeadline();
                            String cataName = item.getInfo().getCategoryName();

                            String url = "";
                            if (item.getPhotoList() != null && item.getPhotoList().size() != 0) {
                                url = item.getPhotoList().get(0).getFileName();
                            }

                            // Inflated with a null parent; the row joins the column only at
                            // addView below.
                            View itemBloombergNews = LayoutInflater.from(rootView.getContext()).inflate(R.layout.adapter_v3_home_item_vip_bloomberg_news, null);
                            LinearLayout wrapper = (LinearLayout) itemBloombergNews.findViewById(R.id.v3_home_vip_bloomberg_news);
                            TextView textView1 = (TextView) itemBloombergNews.findViewById(R.id.v3_home_vip_bloomberg_news_time);
                            ImageView imageView = (ImageView) itemBloombergNews.findViewById(R.id.v3_home_vip_bloomberg_news_img);
                            saveIcon = (ImageView) itemBloombergNews.findViewById(R.id.v3_home_vip_bloomberg_news_icon_save);
                            soundIcon = (ImageView) itemBloombergNews.findViewById(R.id.v3_home_vip_bloomberg_news_icon_sound);
                            keyIcon = (ImageView) itemBloombergNews.findViewById(R.id.v3_home_vip_bloomberg_news_time_icon_key);
                            TextView textView2 = (TextView) itemBloombergNews.findViewById(R.id.v3_home_vip_bloomberg_news_headline);
                            // setTextSize(float) uses sp, so the headline size is newHot18Dp plus
                            // seekBarOffset in sp.
                            textView2.setTextSize(MainActivity.newHot18Dp + MainActivity.seekBarOffset);

                            // With no photo the row shows img_default_s; otherwise a new
                            // ThumbnailLoader loads the first photo into it.
                            if (!url.equals("")) {
                                ThumbnailLoader thumbnailLoader = new ThumbnailLoader(rootView.getContext());
                                thumbnailLoader.loadImage(url, imageView);
                            } else {
                                imageView.setImageDrawable(rootView.getContext().getResources().getDrawable(R.mipmap.img_default_s));
                            }

                            // The first five characters and everything from the last colon are
                            // dropped: YYYY/MM/DD hh:mm:ss shows as MM/DD hh:mm, and an empty time
                            // shows nothing.
                            textView1.setText(!time.equals("") ? time.substring(5, time.lastIndexOf(":")) : "");

                            // Only memberOnly 2 shows the key icon; any other value hides it.
                            if (item.getInfo().getMemberOnly() == 2) {
                                keyIcon.setVisibility(View.VISIBLE);
                            } else {
                                keyIcon.setVisibility(View.GONE);
                            }

                            // The row click gets the whole channel, this item and the constant 10,
                            // where HeadlinesHolder rows pass 4.
                            wrapper.setOnClickListener(new ModuleClickListener((ContentActionListener) channelCallback, channelItem, item, 10, false));


                            // loadFavoriteState sets the toggle's starting state from the category
                            // and article ids before the save listener is attached.
                            FavoriteToggle favoriteToggle = new FavoriteToggle(context, saveIcon, "nomal", item);
                            favoriteToggle.loadFavoriteState(item.getInfo().getCategoryId(), item.getInfo().getArticleId());
                            saveIcon.setOnClickListener(new TrackedNewsClickListener(this, favoriteToggle, item, channelItem));
                            soundIcon.setOnClickListener(new ChannelHeadlineClickListener(this, item, item));

                            textView2.setText(content);
                            // The colour is picked from the category id and article id, both
                            // passed as strings.
                            textView2.setTextColor(MainActivity.getCategoryColor(MainActivity.instance.getResources(), String.valueOf(item.getInfo().getCategoryId()), String.valueOf(item.getInfo().getArticleId())));

                            sectionContainer.addView(itemBloombergNews);
                        }
                    }

                    // The trailing spacer has the same 8 dp height as the one under the header,
                    // which keeps the gap between sections even.
                    View View4 = new View(rootView.getContext());
                    View4.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _3dp));
                    View4.setBackgroundColor(0X00000000);
                    sectionContainer.addView(View4);

                }
            }

        } else {
            // A null channel leaves the holder hidden, and the container has already been emptied
            // above.
            rootView.setVisibility(View.GONE);
        }

    }

}
