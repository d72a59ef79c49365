/*
 * Handles page changes for two kinds of pager, chosen by `kind`: kind 0 drives the article pager
 * of a ContenMainPageFragment, and any other kind drives the photo pager of a News_Content_Photo.
 * For kind 0, scrolling records a read for the page under the finger, and scroll state changes
 * keep the fragment's scrolling, settling and drag flags current. Selecting a page does more: it
 * loads the article, meters free articles, updates the earphone icon, reapplies the font size, and
 * sends analytics for both the new article and the one just left. State is shared through
 * ContenMainPageFragment statics (nowPos, clickPosition, pageFrom, textSize) and per-fragment
 * accessors. The previous-page analytics only work because lastPos takes the old nowPos before
 * nowPos is overwritten.
 */
package com.galmebex.econdailyplus;

import androidx.viewpager.widget.ViewPager;

import android.text.Html;
import android.view.View;
import android.webkit.WebView;

import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.ReaderOpener;
import com.galmebex.econdailyplus.awslambda.TagSynchronizerHelper;

import analytics2.ArticleEventParameters;
import analytics2.ArticleParameters;
import analytics2.ArticlePathBuilder;
import analytics2.Category2;
import analytics2.AppAnalytics;
import analytics2.NewsArticle;
import analytics2.NewspaperArticle;
import analytics2.SubCategory;
import app.api2.PermissionType;
import app.meter.MeterRuleManager;
import app.search.SearchResultAdapter;

import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public final class ContentPageListener
        implements ViewPager.OnPageChangeListener {
    /**
     * Picks the branch in every callback: 0 means target is a ContenMainPageFragment, and any
     * other value means a News_Content_Photo. For other values only onPageSelected does work.
     */
    public final int kind;
    /**
     * Cast in each callback according to kind, so a target of the wrong type throws
     * ClassCastException on the first event.
     */
    public final Object target;

    public ContentPageListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs on every scroll frame, so for kind 0 the tag sync and read record repeat while a page
     * is dragged; position is the index of the leftmost visible page.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.kind) {
            case 0: {
                final ContenMainPageFragment fragment = (ContenMainPageFragment) this.target;
                // Fetched up front so kinesisSetCheck can be set at the end; it is null while the
                // adapter has no cached fragment for this position.
                ArticleFragment article = fragment.adapter.getCachedFragment(position);
                ContenMainPageFragment.onContentScrolled(fragment);
                TagSynchronizerHelper.synchronizerTagDate(fragment.getContext(), fragment.getActivity(), false);
                try {
                    String visitorId = MemberSession.getMemberId(MainActivity.instance);
                    // A missing or empty member id is recorded as visitor "0".
                    if (visitorId == null || visitorId.equals("")) {
                        visitorId = "0";
                    }
                    String source = ContenMainPageFragment.getKinesisSource(fragment);
                    String categoryId = "";
                    String articleId;
                    try {
                        // ListCheck keeps position inside the data list before get is called. When
                        // it fails both ids stay empty, so the fallback record below is skipped.
                        if (ContenMainPageFragment.ListCheck(ContenMainPageFragment.getDataList(fragment), position)) {
                            categoryId = ContenMainPageFragment.getDataList(fragment).get(position)
                                    .get("categoryId").toString();
                            articleId = ContenMainPageFragment.getDataList(fragment).get(position)
                                    .get("articleId").toString();
                        } else {
                            categoryId = "";
                            articleId = "";
                        }
                    } catch (Exception e) {
                        // A missing key makes get return null and toString throw; articleId then
                        // becomes empty (categoryId may keep a value), and the empty articleId
                        // blocks the fallback record.
                        e.printStackTrace();
                        articleId = "";
                    }
                    // 優先使用追蹤清單的資料，沒有才用一般文章清單
                    if (ContenMainPageFragment.ListCheck(ContenMainPageFragment.getTrackingDataList(fragment),
                            position)) {
                        // A tracking entry is recorded without checking for empty ids, unlike the
                        // fallback branch.
                        String trackingCategoryId = ContenMainPageFragment.getTrackingDataList(fragment)
                                .get(position).get("categoryId").toString();
                        ReaderOpener.recordRead(ContenMainPageFragment.getTrackingDataList(fragment).get(position)
                                .get("articleId").toString(), trackingCategoryId, source, visitorId);
                    } else if (ContenMainPageFragment.ListCheck(ContenMainPageFragment.getDataList(fragment),
                            position) && !categoryId.equals("") && !articleId.equals("")) {
                        // Reached only when the row exists and both ids are non-empty.
                        ReaderOpener.recordRead(articleId, categoryId, source, visitorId);
                    }
                } catch (Exception e) {
                    // Any failure in the read record is swallowed so scroll handling continues.
                    e.printStackTrace();
                }
                boolean kinesisSetCheck = fragment.kinesisSetCheck;
                String ttsListKey = ContenMainPageFragment.KEY_TTS_LIST;
                // The flag becomes true the first time a cached fragment exists at the scrolled
                // position, and nothing here sets it back to false.
                if (!kinesisSetCheck) {
                    ContentPagerAdapter adapter = (ContentPagerAdapter) fragment.mPager.getAdapter();
                    if (article != null) {
                        fragment.kinesisSetCheck = true;
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * The state values 0, 1 and 2 are ViewPager's SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING and
     * SCROLL_STATE_SETTLING; kinds other than 0 ignore them.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (this.kind) {
            case 0: {
                final ContenMainPageFragment fragment = (ContenMainPageFragment) this.target;
                switch (state) {
                    case 0: {

                        // Idle is the only state that clears both flags; settling is set below and
                        // stays true until the pager stops.
                        ContenMainPageFragment.setScrolling(fragment, false);
                        ContenMainPageFragment.setSettling(fragment, false);

                        break;
                    }
                    case 1: {

                        // The page shown when the drag begins is remembered from lastPos.
                        ContenMainPageFragment.setDragStartPos(fragment, ContenMainPageFragment.getLastPos(fragment));
                        if (!ContenMainPageFragment.isDragNotified(fragment)) {
                            // START_CHECK is sent only while the drag is not yet marked as
                            // notified, so repeated drags do not queue repeated checks.
                            ContenMainPageFragment.getHandler(fragment).sendEmptyMessage(PageHandler.START_CHECK);
                        }

                        break;
                    }
                    case 2: {
                        // Marks that the pager is animating to a page after release.
                        ContenMainPageFragment.setSettling(fragment, true);
                        break;
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Fires once per newly selected page. For kind 0 everything after the lastCategory report
     * depends on nowPos being inside the data list.
     */
    @Override
    public final void onPageSelected(int nowPos) {

        switch (this.kind) {

            case 0: {
                final ContenMainPageFragment fragment = (ContenMainPageFragment) this.target;

                ArticleFragment article = fragment.adapter.getCachedFragment(nowPos);
                // Only a cached fragment with a non-empty lastCategory is reported to
                // openInAppBrowser.
                if (article != null && !"".equals(article.lastCategory)) {
                    AppAnalytics.openInAppBrowser(article.requireContext(), article.lastCategory,
                            false);
                }

                // Out-of-range positions skip loading, metering, icons, font sizing and analytics
                // entirely.
                if (ContenMainPageFragment.ListCheck(ContenMainPageFragment.getDataList(fragment),
                        nowPos)) {
                    String category =
                            ContenMainPageFragment.getDataList(fragment).get(nowPos)
                                    .get("categoryName").
                                            toString();

                    String articleId = ContenMainPageFragment.getDataList(fragment).get(nowPos)
                            .get("articleId").
                                    toString();

                    String memberOnly;
                    memberOnly = ContenMainPageFragment.getDataList(fragment).get(nowPos)
                            .get("memberOnly")
                            .
                                    toString();

                    // freeTimeType defaults to 0 when the key is absent; when present, it must
                    // parse as an int or parseInt throws NumberFormatException.
                    int freeTimeType = 0;
                    if (ContenMainPageFragment.getDataList(fragment).get(nowPos).containsKey("freeTimeType")) {
                        freeTimeType = Integer.parseInt(ContenMainPageFragment.getDataList(fragment).get(nowPos).get("freeTimeType").toString());
                    }

                    MainActivity.isLoggedIn();

                    // The path combines the static pageFrom, the selected row, and the group and
                    // tag names; it is passed to the meter record below.
                    String pageFromPath = ArticlePathBuilder
                            .buildMapPath(ContenMainPageFragment.pageFrom,
                                    ContenMainPageFragment.getDataList(fragment).get(nowPos),
                                    ContenMainPageFragment.getGroupName(fragment),
                                    ContenMainPageFragment.getTagName(fragment));

                    int pageFrom = ContenMainPageFragment.pageFrom;
                    if (pageFrom != 0) {
                        if (pageFrom == 2) {
                            ContenMainPageFragment.getTagName(fragment).equals("");
                        }
                    }

                    // docType defaults to empty when absent, so a row with memberOnly "0" but no
                    // docType is not metered.
                    String docType = "";
                    if (ContenMainPageFragment.getDataList(fragment).get(nowPos)
                            .containsKey("docType")) {
                        docType = ContenMainPageFragment.getDataList(fragment).get(nowPos)
                                .get("docType")
                                .toString();
                    }
                    if (memberOnly.equals("0") && docType.equals("0")) {
                        // Only rows whose memberOnly and docType are both exactly "0" are counted.
                        MeterRuleManager.recordArticle(MainActivity.instance, articleId, pageFromPath,
                                MainActivity.isLoggedIn());
                    }

                    // Order matters: lastPos takes the old static nowPos before nowPos is
                    // overwritten. For example, moving from page 4 to page 5 leaves lastPos 4 and
                    // nowPos 5, which the previous/next analytics below compare.
                    ContenMainPageFragment.Call_FrgmtContent_LoadArticle(fragment, nowPos);
                    ContenMainPageFragment.setLastPos(fragment, ContenMainPageFragment.nowPos);
                    ContenMainPageFragment.nowPos = nowPos;
                    // clickPosition follows the selected page as well.
                    ContenMainPageFragment.clickPosition = nowPos;
                    ContenMainPageFragment.callInitVipShareIcon(fragment, memberOnly);

                    //拿來檢查目前按的是否是播放中的那個記事
                    if (ContenMainPageFragment.isClickMedia(fragment)
                            && ContenMainPageFragment.getDataList(fragment).get(nowPos)
                            .get("categoryId")
                            .equals(ContenMainPageFragment.getCurrentItemCategoryId(fragment))
                            && ContenMainPageFragment.getDataList(fragment).get(nowPos)
                            .get("articleId")
                            .equals(ContenMainPageFragment.getCurrentItemArticleId(fragment))
                            || ContenMainPageFragment.isClickMediaNext(fragment)
                            && ContenMainPageFragment.getDataList(fragment).get(nowPos)
                            .get("categoryId")
                            .equals(ContenMainPageFragment.getNextItemCategoryId(fragment))
                            && ContenMainPageFragment.getDataList(fragment).get(nowPos)
                            .get("articleId")
                            .equals(ContenMainPageFragment.getNextItemArticleId(fragment))
                            || ContenMainPageFragment.isClickMediaPrevious(fragment)
                            && ContenMainPageFragment.getDataList(fragment).get(nowPos)
                            .get("categoryId")
                            .equals(ContenMainPageFragment.getPreviousItemCategoryId(fragment))
                            && ContenMainPageFragment.getDataList(fragment).get(nowPos)
                            .get("articleId")
                            .equals(ContenMainPageFragment.getPreviousItemArticleId(fragment))) {

                        // The condition is three OR'd groups, because && binds tighter than ||:
                        // the current, next or previous media flag, each with a matching
                        // categoryId and articleId. Any one match shows the active earphone.
                        ContenMainPageFragment.getContentListenTest(fragment)
                                .setBackgroundResource(R.mipmap.icon_earphone_active);

                    } else {

                        // Otherwise the plain icon is set, which resets it when swiping away from
                        // the item that is playing.
                        ContenMainPageFragment.getContentListenTest(fragment)
                                .setBackgroundResource(R.mipmap.icon_earphone);
                    }
                    // 控制字體大小
                    ContentPagerAdapter adp =
                            ((ContentPagerAdapter) fragment.mPager.getAdapter());

                    // The pager's own adapter is asked again; if it is null, article keeps the
                    // fragment fetched from fragment.adapter at the top.
                    if (adp != null) {
                        article = adp.getCachedFragment(nowPos);
                    }
                    if (article != null) {
                        int textSize = ContenMainPageFragment.textSize;
                        WebView webView = article.webView;
                        if (webView != null) {
                            webView.getSettings().setDefaultFontSize(textSize);
                        }
                    }
                    // lastPos now holds the page just left, so that page also gets the current
                    // textSize.
                    article = adp != null ? adp.getCachedFragment(ContenMainPageFragment.getLastPos(fragment)) : null;
                    if (article != null) {
                        int textSize = ContenMainPageFragment.textSize;
                        WebView webView = article.webView;
                        if (webView != null) {
                            webView.getSettings().setDefaultFontSize(textSize);
                        }
                    }


                    Map<String, Object> m =
                            ContenMainPageFragment.getDataList(fragment).get(nowPos);
                    // requireNonNull throws NullPointerException if the row has no categoryId,
                    // ending the callback before analytics.
                    MainActivity.addPermissionKey(Objects.requireNonNull(m.get("categoryId")).toString(),
                            m.get("articleId").toString());

                    {


                        // nowPos was updated above, so this is the fragment for the newly selected
                        // page, and it may be null if it is not cached.
                        ArticleFragment Article_Content_Fragment =
                                adp.getCachedFragment
                                        (ContenMainPageFragment.nowPos);

                        // Only JSONException is caught here; requireNonNull failures for missing
                        // keys propagate out of the callback.
                        try {

                            Map<String, Object> dataMap =
                                    ContenMainPageFragment.getDataList(fragment)
                                            .
                                                    get(ContenMainPageFragment
                                                            .nowPos);
                            String upperCategoryId =
                                    Objects.requireNonNull(dataMap.get("upperCategoryId"))
                                            .toString();
                            String upperCategoryName =
                                    Objects.requireNonNull(dataMap.get("upperCategoryName"))
                                            .toString();
                            // The level-0 label comes from the upper category, while the level-1
                            // and level-2 labels are both derived from the same categoryId and
                            // categoryName.
                            String Category_l0_label = AppAnalytics.getSubTypeLabel(new Category2(upperCategoryId, upperCategoryName));

                            String categoryId = Objects.requireNonNull(dataMap.get("categoryId"))
                                    .toString();
                            String categoryName =
                                    Objects.requireNonNull(dataMap.get("categoryName")).toString();
                            String Category_l1_label = AppAnalytics.getSubTypeKey(new SubCategory(categoryId, categoryName));

                            String Category_l2_label = AppAnalytics.getItemKey(
                                    new SubCategory(
                                            Objects.requireNonNull(dataMap.get("categoryId")).toString(),
                                            Objects.requireNonNull(dataMap.get("categoryName")).toString()
                                    )
                            );

                            Category2 category2 = new Category2(
                                    Objects.requireNonNull(dataMap.get("upperCategoryId")).toString(),
                                    Objects.requireNonNull(dataMap.get("upperCategoryName")).toString()
                            );
                            SubCategory subCategory = new SubCategory(
                                    Objects.requireNonNull(dataMap.get("categoryId")).toString(),
                                    Objects.requireNonNull(dataMap.get("categoryName")).toString()
                            );

                            String Content_label = Objects.requireNonNull(dataMap.get("articleId")).toString();


                            String link_url = Objects.requireNonNull(dataMap.get("categoryId")).toString();

                            String pageTitle = Objects.requireNonNull(dataMap.get("headline")).toString();
                            // Joins categoryId and articleId with a slash, so categoryId 12 and
                            // articleId 345 give "12/345".
                            String link_url_site_id = Objects.requireNonNull(dataMap.get("categoryId")) + "/"
                                    + Objects.requireNonNull(dataMap.get("articleId"));
                            String reportor = Objects.requireNonNull(dataMap.get("reporter")).toString();
                            String wordCount;

                            try {
                                // If the fragment is null, reading wordCount throws a
                                // NullPointerException, which is caught and leaves wordCount
                                // empty.
                                wordCount = Article_Content_Fragment.wordCount;
                            } catch (Exception ex) {
                                wordCount = "";
                                ex.printStackTrace();
                            }

                            String tagNames = "";
                            // pageFrom 1 reports the last search text as the tag names instead of
                            // the row's tagList.
                            if (ContenMainPageFragment.pageFrom == 1) {
                                tagNames = SearchResultAdapter.lastSearchText;
                            } else {
                                if (dataMap.containsKey("tagList")) {
                                    String tagStr =
                                            dataMap.get("tagList")
                                                    .toString();
                                    // tagList is stored as a JSON array string, and each element's
                                    // tagName is joined with commas and no trailing comma.
                                    // [{"tagName":"A"},{"tagName":"B"}] gives "A,B", one element
                                    // gives "A", and an empty array leaves "".
                                    JSONArray tagList = new JSONArray(tagStr);
                                    String key = "tagName";
                                    String separator = "";
                                    if (tagList.length() == 1) {
                                        separator = "";
                                    } else {
                                        separator = ",";
                                    }

                                    for (int j = 0; j < tagList.length(); j++) {
                                        if (j != tagList.length() - 1) {
                                            tagNames += tagList.getJSONObject(j).getString(key)
                                                    + separator;
                                        } else {
                                            tagNames += tagList.getJSONObject(j).getString(key);
                                        }
                                    }
                                }
                            }

                            // 報紙頁面另帶版面資訊
                            String presentDate = "";
                            String pageOrder = "";
                            String pageName = "";
                            // For pageFrom 8 the raw presentDate gets " 00:00" appended and the
                            // page order and name are read. Other sources only turn slashes into
                            // dashes, so "yyyy/MM/dd" becomes "yyyy-MM-dd".
                            if (ContenMainPageFragment.pageFrom == 8) {
                                presentDate =
                                        Objects.requireNonNull(dataMap.get("presentDate")) + " 00:00";
                                pageOrder =
                                        Objects.requireNonNull(dataMap.get("pageOrder")).toString();
                                pageName =
                                        Objects.requireNonNull(dataMap.get("pageName")).toString();
                            } else {
                                presentDate =
                                        Objects.requireNonNull(dataMap.get("presentDate")).toString().replaceAll(
                                                "/", "-");
                            }

                            // Both objects carry the same article fields; the article parameters
                            // add wordCount, while the event parameters pass null for their last
                            // four values.
                            ArticleParameters articleParameters = new ArticleParameters(
                                    pageTitle, link_url_site_id, presentDate, reportor, tagNames, memberOnly,
                                    wordCount);

                            ArticleEventParameters eventParameters =
                                    new ArticleEventParameters(pageTitle, link_url_site_id, presentDate, reportor, tagNames, memberOnly,
                                            null, null, null, null);


                            //上一篇
                            Map<String, Object> lastDataMap = ContenMainPageFragment.getDataList(fragment).get(ContenMainPageFragment.getLastPos(fragment));

                            // Reads the row at lastPos, the page just left; those values label the
                            // previous/next click event and the previous-page screen name.
                            String last_upperCategoryId =
                                    Objects.requireNonNull(lastDataMap.get("upperCategoryId"))
                                            .toString();
                            String last_upperCategoryName =
                                    Objects.requireNonNull(lastDataMap.get("upperCategoryName"))
                                            .toString();
                            String Last_Category_l0_label = AppAnalytics.getSubTypeLabel(new Category2(last_upperCategoryId, last_upperCategoryName));

                            String last_categoryId =
                                    Objects.requireNonNull(lastDataMap.get("categoryId")).toString();
                            String last_categoryName =
                                    Objects.requireNonNull(lastDataMap.get("categoryName"))
                                            .toString();

                            String Last_Category_l1_label = AppAnalytics.getSubTypeKey(new SubCategory(last_categoryId, last_categoryName));

                            String Last_Category_l2_label = AppAnalytics.getItemKey(
                                    new SubCategory(
                                            Objects.requireNonNull(lastDataMap.get("categoryId")).toString(),
                                            Objects.requireNonNull(lastDataMap.get("categoryName")).toString()
                                    )
                            );

                            Category2 lastCategory2 = new Category2(
                                    Objects.requireNonNull(lastDataMap.get("upperCategoryId")).toString(),
                                    Objects.requireNonNull(lastDataMap.get("upperCategoryName")).toString()
                            );
                            SubCategory lastSubCategory2 = new SubCategory(
                                    Objects.requireNonNull(lastDataMap.get("categoryId")).toString(),
                                    Objects.requireNonNull(lastDataMap.get("categoryName")).toString()
                            );

                            String Last_Content_label = Objects.requireNonNull(lastDataMap.get("articleId")).toString();

                            String Last_pageTitle = Objects.requireNonNull(lastDataMap.get("headline")).toString();

                            //報紙事件用的元素
                            String last_presentDate =
                                    Objects.requireNonNull(lastDataMap.get("presentDate")).toString();
                            String page_Name = "";
                            String page_Order = "";
                            String screen_Name = "";
                            // This uses the local pageFrom copied earlier, which holds the same
                            // static value. Newspaper pages get a NewspaperArticle screen name and
                            // all others a NewsArticle one.
                            if (pageFrom == 8) {
                                page_Order = Objects.requireNonNull(lastDataMap.get("pageOrder")).toString();
                                page_Name = Objects.requireNonNull(lastDataMap.get("pageName")).toString();
                                screen_Name = AppAnalytics.getScreenName(new NewspaperArticle(last_presentDate, page_Order, page_Name, Last_Content_label, Last_pageTitle));
                            } else {
                                screen_Name = AppAnalytics.getScreenName(new NewsArticle(Last_Content_label, Last_pageTitle));

                            }

                            // The new page is one before the one left, as in 5 to 4. The click
                            // event carries the left article's labels but the new article's
                            // eventParameters.
                            if (ContenMainPageFragment.nowPos == (ContenMainPageFragment.getLastPos(fragment) - 1)) {
                                //上一篇
                                AppAnalytics.setPageName("list_上一篇");

                                Article_Content_Fragment.routeEventByType(
                                        fragment.requireContext(),
                                        "click_story",
                                        "list_上一篇",
                                        null,
                                        Last_Category_l0_label,
                                        Last_Category_l1_label,
                                        Last_Category_l2_label,
                                        Last_Content_label,
                                        Last_pageTitle,
                                        lastCategory2,
                                        lastSubCategory2,
                                        eventParameters, last_presentDate, page_Order, page_Name);

                            }

                            // The new page is one after the one left, as in 4 to 5. A jump of more
                            // than one page, or no move, sends neither click event.
                            if (ContenMainPageFragment.nowPos == (ContenMainPageFragment.getLastPos(fragment) + 1)) {
                                //下一篇
                                AppAnalytics.setPageName("list_下一篇");


                                Article_Content_Fragment.routeEventByType(
                                        fragment.requireContext(),
                                        "click_story",
                                        "list_下一篇",
                                        null,
                                        Last_Category_l0_label,
                                        Last_Category_l1_label,
                                        Last_Category_l2_label,
                                        Last_Content_label,
                                        Last_pageTitle,
                                        lastCategory2,
                                        lastSubCategory2,
                                        eventParameters, last_presentDate, page_Order, page_Name);
                            }

                            // The screen name of the article just left becomes the previous page
                            // before the new article's event is sent.
                            AppAnalytics.setPreviousPage(screen_Name);

                            // Unlike the presentDate variable, the raw row presentDate is passed
                            // here, along with the newspaper page order and name, which are empty
                            // outside pageFrom 8.
                            Article_Content_Fragment.routeArticleEvent(
                                    fragment.requireContext(),

                                    Category_l0_label,
                                    Category_l1_label,
                                    Category_l2_label,

                                    Content_label,
                                    pageTitle,
                                    category2,
                                    subCategory,
                                    articleParameters,
                                    Objects.requireNonNull(dataMap.get("presentDate")).toString()
                                    , pageOrder, pageName);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // 登入但非訂戶時，付費文章改為要求訂戶登入
                        if (Article_Content_Fragment != null && MainActivity.isLoggedIn() && memberOnly.equals("2") && !MainActivity.isMember) {

                            // Outside newspaper pages only canAccess(freeTimeType) decides. On
                            // newspaper pages the PAPER permission must also not be restricted
                            // before the video container is shown, the fullscreen container is
                            // hidden, and the article is requested again.
                            if ((pageFrom != 8 || !Article_Content_Fragment.pageViewModel.isRestricted(PermissionType.PAPER))
                                    && !Article_Content_Fragment.pageViewModel.canAccess(freeTimeType)) {
                                Article_Content_Fragment.videoContainer.setVisibility(View.VISIBLE);
                                Article_Content_Fragment.fullscreenContainer.setVisibility(View.GONE);
                                Article_Content_Fragment.requestArticleWithCallback("ContenPage");
                            }
                        }
                    }
                }

                return;
            }
            default: {
                // Any non-zero kind treats the target as a photo viewer.
                final News_Content_Photo photoPage = (News_Content_Photo) this.target;
                try {
                    // position is set first so the lookups below read the new page.
                    photoPage.position = nowPos;
                    // getJSONObject throws JSONException for an out-of-range index rather than
                    // returning null; the exception is caught below and the description stays
                    // unchanged.
                    if (photoPage.photoList.getJSONObject(nowPos) != null) {
                        // The description and producer strings are concatenated with nothing
                        // between them and rendered as HTML.
                        photoPage.descriptionView.setText(Html.fromHtml(
                                photoPage.photoList.getJSONObject(photoPage.position).getString("description")
                                        + photoPage.photoList.getJSONObject(photoPage.position).getString("producer")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
