/*
 * Serves an article WebView's JavaScript: getters build HTML fragments or delimited strings from
 * the article JSON, the host fragment's list entry and static MainActivity settings, and void
 * methods answer page events with tracking calls, browsers, dialogs, fragments or paging.
 * memberOnlyType, isMember, freeTimeType and the fragment's userViewModel decide access, and
 * GetBody, GetExtend, GetRecommend and the ad getters repeat those gates. GetBody, GetBodyTop and
 * GetBodyBottom first call GetUnderlayDfpId, whose underlayHidden flag decides whether a phone
 * gets the body whole or split at the underlay marker. GetExtend and GetRecommend fill fragment
 * fields that CallExtendGA and RecommendClick later search, so those handlers find matches only
 * after the getters have run.
 */
package com.galmebex.econdailyplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics2.ArticleEventParameters;
import analytics2.ArticlePathBuilder;
import analytics2.Category2;
import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.FATransitionEventParameters;
import analytics2.ListeningHistory;
import analytics2.SpecialEventParameters;
import analytics2.SubCategory;
import analytics2.WebUrlType;
import com.galmebex.econdailyplus.helper.AdUnits;
import com.galmebex.econdailyplus.helper.UnderlayAds;
import com.galmebex.econdailyplus.helper.StockLinks;
import com.galmebex.econdailyplus.helper.PointCollection;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.StockCodes;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.helper.ConfigHelper;
import com.galmebex.econdailyplus.helper.DataCacheHelper;
import com.galmebex.econdailyplus.helper.DeviceHelper;
import com.galmebex.econdailyplus.helper.WebViewHelper;
import app.listeners.DismissDialogListener;
import app.inappbrowser.ui.BrowserState;
import memberpoint.MemberPointDialog;
import app.api2.OpenLimitViewModel;
import app.api2.PermissionType;
import app.encoding.ApiCallHolderG;
import points.PointRequest;
import profile.ProfileFragment;
import app.search.SearchResultAdapter;
import stock.StockCheckCallback;
import velnezo.VelneZoViewModel;
import vip.VipState;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript bridge exposed to the article WebView.
 */
public final class ArticleJsBridge {
   public int pageIndex;
   /**
    * Host fragment whose articleList and articleIndex identify the list entry being shown; many
    * methods read its fields and several write to them (pendingTags, articleItems,
    * pendingMessages, needsReload, requestCode, scrollState).
    */
   public final ArticleFragment contentFragment;
   /**
    * Read from the list entry's "freeTimeType" in the constructor and 0 otherwise; passed to
    * userViewModel.canAccess. GetBody also offers the subscription option only while it is 0.
    */
   public int freeTimeType;
   /**
    * Wall HTML that GetBody appends after the body text. Only the locked branches of GetBody
    * assign it, so a call where access is granted appends whatever an earlier call left here,
    * which is "" until then.
    */
   public String unlockHtml;
   /**
    * Optional; when present, GetBody copies its integer "now" into the fragment's requestCode and
    * shows that number as the remaining count on the pay wall.
    */
   public JSONObject serverTimeJson;
   /**
    * Written by GetUnderlayDfpId. On a phone, false means the body is served in two halves split
    * at the underlay marker instead of whole.
    */
   public boolean underlayHidden;
   public final Context context;
   /**
    * Article detail JSON with an "info" and an "entity" object and optional "photoList",
    * "tagList", "extendList", "column_author" and "country" members read by the getters below.
    */
   public final JSONObject articleJson;
   /**
    * Prebuilt page HTML. When non-empty it replaces entity.body as the body source, and GetDate
    * and the recommendation headline filter then use "".
    */
   public final String htmlContent;
   public final boolean isMember;
   /**
    * info.memberOnly. The values "1" and "2" gate the article; any other value is treated as open.
    * A missing "info" leaves this null.
    */
   public String memberOnlyType;
   /**
    * Parsed from info with Integer.parseInt. A missing or non-numeric value keeps the default 0.
    * The ad getters combine 5596 with a name check.
    */
   public int upperCategoryId;
   public String upperCategoryName;
   /**
    * Parsed like upperCategoryId. IsCheckStockShowing and isD3Categroy compare it with 12509.
    */
   public int categoryId;

   /**
    * Every value is read inside one try, so a JSONException for a missing "info" ends the block
    * early: memberOnlyType stays null and the ids stay 0.
    */
   public ArticleJsBridge(ArticleFragment contentFragment, FragmentActivity context, JSONObject articleJson, String htmlContent, boolean isMember, JSONObject serverTimeJson) {
      this.contentFragment = contentFragment;
      this.freeTimeType = 0;
      this.unlockHtml = "";
      this.serverTimeJson = null;
      this.underlayHidden = false;
      this.context = context;
      this.articleJson = articleJson;
      this.htmlContent = htmlContent;
      this.isMember = isMember;
      // Keeps null when no server time is passed. GetBody then leaves requestCode at whatever
      // value the fragment already holds.
      if (serverTimeJson != null) {
         this.serverTimeJson = serverTimeJson;
      }

      try {
         // optString yields "" for an absent key, so an article without memberOnly counts as open.
         this.memberOnlyType = articleJson.getJSONObject("info").optString("memberOnly");
         try {
            // optString gives "" when the key is absent, and parseInt("") throws
            // NumberFormatException, which is caught here. So "" leaves upperCategoryId at 0
            // rather than aborting the rest of the constructor.
            this.upperCategoryId = Integer.parseInt(articleJson.getJSONObject("info").optString("upperCategoryId"));
         } catch (NumberFormatException e) {
            e.printStackTrace();
         }
         this.upperCategoryName = articleJson.getJSONObject("info").optString("upperCategoryName");
         try {
            this.categoryId = Integer.parseInt(articleJson.getJSONObject("info").optString("categoryId"));
         } catch (NumberFormatException e) {
            e.printStackTrace();
         }
         // The free-time type comes from the list entry at articleIndex, not from the article
         // JSON, and is only set when that map has the key.
         if (((Map)contentFragment.articleList.get(contentFragment.articleIndex)).containsKey("freeTimeType")) {
            this.freeTimeType = Integer.parseInt(((Map)contentFragment.articleList.get(contentFragment.articleIndex)).get("freeTimeType").toString());
         }
      } catch (JSONException e1) {
         e1.printStackTrace();
      }

   }

   // Flattens an article JSON (info / entity / country) into a map; returns null when the JSON is incomplete.
   public static HashMap parseArticleMap(JSONObject object) {
      // Each nested object is rebuilt from its string form via optString. A missing member yields
      // "", and new JSONObject("") throws, which makes the method return null.
      HashMap map = new HashMap<>();
      JSONObject info;
      try {
         info = new JSONObject(object.optString("info"));
         map.put("articleId", info.optString("articleId"));
         map.put("reporter", info.optString("reporter"));
         map.put("categoryId", info.optString("categoryId"));
         map.put("categoryName", info.optString("categoryName"));
         // The map key "publishTime" takes its value from info.presentDate, not from
         // info.publishTime.
         map.put("publishTime", info.optString("presentDate"));
         map.put("weight", info.optString("weight"));
         map.put("url", info.optString("url"));
         map.put("offlineTime", info.optString("offlineTime"));
         map.put("postDate", info.optString("postDate"));
         map.put("upperCategoryName", info.optString("upperCategoryName"));
         map.put("upperCategoryId", info.optString("upperCategoryId"));
         map.put("memberOnly", info.optString("memberOnly"));
      } catch (JSONException e) {
         e.printStackTrace();
         return null;
      }

      try {
         // optString returns "" rather than null for a missing key, so "words" is always stored,
         // as "" when absent.
         if (info.optString("words") != null) {
            map.put("words", info.optString("words"));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         // Both "entity" and "country" must parse. An article without a "country" object makes the
         // whole method return null, and GetRecommend then skips it.
         JSONObject entity = new JSONObject(object.optString("entity"));
         map.put("headline", entity.optString("headline"));
         map.put("subHeadline", entity.optString("subHeadline"));
         map.put("body", entity.optString("body"));
         map.put("summary", entity.optString("summary"));
         JSONObject country = new JSONObject(object.optString("country"));
         map.put("countryName", country.optString("countryName"));
         map.put("countryFlag", country.optString("countryFlag"));
         map.put("placeName", country.optString("placeName"));
         // Every map built here gets the fixed code "1".
         map.put("belongCategoryCode", "1");
         return map;
      } catch (JSONException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Returns the headline HTML-escaped inside a "pagetitle" div. memberOnlyType "2" adds a badge
    * span. A missing or empty headline gives "", and a missing "entity" throws JSONException to
    * the caller.
    */
   @JavascriptInterface
   public String GetTitle() throws JSONException {
      JSONObject articleDetailObj = this.articleJson;
      String articleTitle = TextUtils.htmlEncode(articleDetailObj.getJSONObject("entity").optString("headline"));
      if (articleDetailObj.getJSONObject("entity").optString("headline") != null && articleDetailObj.getJSONObject("entity").has("headline")) {
         if (!articleDetailObj.getJSONObject("entity").optString("headline").equals("")) {
            return this.memberOnlyType.equals("2") ? "<div class=\"pagetitle\">\n" + articleTitle + "<span>訂戶專屬</span>\n</div>" : "<div class=\"pagetitle\">\n" + articleTitle + "</div>";
         }
      }

      return "";
   }

   /**
    * Returns entity.summary and also stores it in the fragment's lastArticleId field. The literal
    * text "null", as a JSON null reads through optString, is turned into "".
    */
   @JavascriptInterface
   public String GetSummary() throws JSONException {
      JSONObject articleDetailObj = this.articleJson;
      if (articleDetailObj.getJSONObject("entity").optString("summary") != null && articleDetailObj.getJSONObject("entity").has("summary")) {
         if (!articleDetailObj.getJSONObject("entity").optString("summary").equals("")) {
            String articleSummary = articleDetailObj.getJSONObject("entity").optString("summary");
            this.contentFragment.lastArticleId = articleSummary;
            if (this.contentFragment.lastArticleId.equals("null") || this.contentFragment.lastArticleId == null) {
               this.contentFragment.lastArticleId = "";
            }

            return this.contentFragment.lastArticleId;
         }
      }

      return "";
   }

   /**
    * Raw info.presentDate with no reformatting; GetDate shortens publishTime instead.
    */
   @JavascriptInterface
   public String GetTime() throws JSONException {
      JSONObject articleDetailObj = this.articleJson;
      String articleDate = articleDetailObj.getJSONObject("info").optString("presentDate");
      return articleDate;
   }

   /**
    * Only used when htmlContent is empty. It keeps the date part before the first space, drops its
    * first five characters (the year and slash), then strips a leading zero from the month and
    * from the day. A date part of the form yyyy/03/05 goes "03/05", "3/05", "3/5"; "10/05" becomes
    * "10/5".
    */
   @JavascriptInterface
   public String GetDate() throws JSONException {
      JSONObject articleDetailObj = this.articleJson;
      String articleDate = "";
      if (this.htmlContent.equals("")) {
         articleDate = articleDetailObj.getJSONObject("info").optString("publishTime").split(" ")[0].substring(5, articleDetailObj.getJSONObject("info").optString("publishTime").split(" ")[0].length());
         if (articleDate.substring(0, 1).equals("0")) {
            articleDate = articleDate.substring(1, articleDate.length());
         }

         // Only the first character after the slash is dropped, so a day "05" becomes "5" while
         // "10" never contains "/0" and is kept.
         if (articleDate.contains("/0")) {
            articleDate = articleDate.split("/")[0] + '/' + articleDate.split("/")[1].toString().substring(1, articleDate.split("/")[1].length());
         }

         return articleDate;
      } else {
         return "";
      }
   }

   /**
    * pageType 8 hides the category label; every other page type shows info.categoryName.
    */
   @JavascriptInterface
   public String GetCategory() throws JSONException {
      JSONObject articleDetailObj = this.articleJson;
      return this.contentFragment.pageType == 8 ? "" : articleDetailObj.getJSONObject("info").optString("categoryName");
   }

   /**
    * Wraps info.words in the word-count sentence, or gives "" when the field is absent or empty.
    */
   @JavascriptInterface
   public String GetTextNumber() throws JSONException {
      JSONObject articleDetailObj = this.articleJson;
      if (articleDetailObj.getJSONObject("info").optString("words") != null) {
         if (articleDetailObj.getJSONObject("info").has("words")) {
            if (!articleDetailObj.getJSONObject("info").optString("words").equals("")) {
               String articleWords = articleDetailObj.getJSONObject("info").optString("words");
               return "本文共" + articleWords + "個字";
            }
         }
      }

      return "";
   }

   /**
    * Category id 5628 shows only the provider. Otherwise provider and reporter are joined by one
    * space, which stays even when reporter is "".
    */
   @JavascriptInterface
   public String GetJournalist() throws JSONException {
      JSONObject articleDetailObj = this.articleJson;
      if (articleDetailObj.getJSONObject("info").optString("categoryId").equals("5628")) {
         return articleDetailObj.getJSONObject("info").optString("provider");
      } else {
         return articleDetailObj.getJSONObject("info").optString("provider") + " " + articleDetailObj.getJSONObject("info").optString("reporter");
      }
   }

   /**
    * Suppressed for a VIP who is also a logged-in member, or whenever VipState.showAd is false; &&
    * binds tighter than ||. The static unit id is read only after AppUtils.applyAdSettings has run
    * for the fragment's lastQuery.
    */
   @JavascriptInterface
   public String GetBanner1() throws JSONException {
      if ((Boolean)MainActivity.isVip && this.isMember || !VipState.showAd) {
         return "";
      }
      AppUtils.applyAdSettings(this.contentFragment.lastQuery);
      return String.valueOf(MainActivity.banner1UnitId);
   }

   /**
    * Same gate and ordering as GetBanner1, for the second unit id.
    */
   @JavascriptInterface
   public String GetBanner2() throws JSONException {
      if ((Boolean)MainActivity.isVip && this.isMember || !VipState.showAd) {
         return "";
      }
      AppUtils.applyAdSettings(this.contentFragment.lastQuery);
      return String.valueOf(MainActivity.banner2UnitId);
   }

   /**
    * All four checks must pass: the switch is "Y", an image is set, the current page is in the
    * configured page list, and a link is set. The anchor's href is the link behind a
    * "specialMarketingLink/" prefix. callSpecialMarketingGA repeats these checks so its view event
    * matches what was rendered.
    */
   @JavascriptInterface
   public String GetBannerSpecialMarketing() {
      if (MainActivity.specialMarketingSwitch.equals("Y")) {
         String image = MainActivity.specialMarketingImage;
         if (image != null && !image.equals("")) {
            List pages = MainActivity.specialMarketingPages;
            if (pages != null && pages.contains(MainActivity.getCurrentPage())) {
               String link = MainActivity.specialMarketingLink;
               if (link != null && !link.equals("")) {
                  return "<a href=specialMarketingLink/" + MainActivity.specialMarketingLink + "><img src=" + MainActivity.specialMarketingImage + "></a>";
               }
            }
         }
      }
      return "";
   }

   /**
    * Builds the related-reading list from articleJson.extendList. It returns "" for a locked
    * article, pageType 9 or 7, and when lastQuery is "notification" or "vipShare".
    */
   @JavascriptInterface
   public String GetExtend() {
      String articleMemberOnly = this.memberOnlyType;
      if (this.IsLoginMember().equals("false")) {
         return "";
      }
      ArticleFragment contentFragment = this.contentFragment;
      if (contentFragment.pageType == 9) {
         return "";
      }
      String result = "";
      // For "notification" and "vipShare" the block is skipped and result stays "", so pendingTags
      // is not refreshed on those pages.
      if (!contentFragment.lastQuery.equals("notification") && !contentFragment.lastQuery.equals("vipShare")) {
         if (contentFragment.pageType == 7) {
            return "";
         }
         try {
            // Stored on the fragment so that CallExtendGA can later match a clicked url against
            // these entries.
            contentFragment.pendingTags = new JSONArray(this.articleJson.optString("extendList"));
            Objects.toString(contentFragment.pendingTags);
            int freeTimeType = this.freeTimeType;
            boolean isMember = this.isMember;
            // A gated article stays locked for a guest without remaining free access.
            if ((articleMemberOnly.equals("1") || articleMemberOnly.equals("2")) && !isMember && !contentFragment.userViewModel.canAccess(freeTimeType)) {
               return "";
            }
            // Articles of type "2" also stay locked for a logged-in non-VIP member without free
            // access.
            if (articleMemberOnly.equals("2") && isMember && !(Boolean)MainActivity.isVip && !contentFragment.userViewModel.canAccess(freeTimeType)) {
               return "";
            }

            for (int i = 0; i < contentFragment.pendingTags.length(); ++i) {
               String photoUrl;
               try {
                  // Entries without a first photo get the bundled default image path. The test
                  // further down skips any entry whose photo equals that path, so only entries
                  // with a real photo are listed.
                  if (contentFragment.pendingTags.getJSONObject(i).has("photoList") && contentFragment.pendingTags.getJSONObject(i).getJSONArray("photoList").length() != 0) {
                     photoUrl = contentFragment.pendingTags.getJSONObject(i).getJSONArray("photoList").get(0).toString();
                  } else {
                     photoUrl = "file:///android_asset/img/img_default_l.png";
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  photoUrl = "file:///android_asset/img/img_default_l.png";
               }

               String categoryName = contentFragment.pendingTags.getJSONObject(i).optString("categoryName");
               if (categoryName.equals("") || !contentFragment.pendingTags.getJSONObject(i).has("categoryName")) {
                  categoryName = "";
               }

               // Keeps the presentDate text from index 5 up to the last colon, so a value of the
               // form yyyy/03/05 14:30:00 becomes "03/05 14:30". The zero-stripping below then
               // turns it into "3/5 14:30". A value without a colon makes lastIndexOf return -1
               // and substring throw.
               String publishTime = contentFragment.pendingTags.getJSONObject(i).optString("presentDate").substring(5, contentFragment.pendingTags.getJSONObject(i).optString("presentDate").lastIndexOf(":"));
               if (publishTime.equals("")) {
                  publishTime = "";
               } else {
                  if (publishTime.substring(0, 1).equals("0")) {
                     publishTime = publishTime.substring(1, publishTime.length());
                  }

                  // Removes only the character right after the slash, so the day "05" loses its
                  // zero and the time part is untouched.
                  if (publishTime.contains("/0")) {
                     publishTime = publishTime.split("/")[0] + '/' + publishTime.split("/")[1].toString().substring(1, publishTime.split("/")[1].length());
                  }
               }

               String title = contentFragment.pendingTags.getJSONObject(i).optString("title");
               if (title.equals("") || !contentFragment.pendingTags.getJSONObject(i).has("title")) {
                  title = "";
               }

               String href = contentFragment.pendingTags.getJSONObject(i).optString("url");
               if (href.equals("") || !contentFragment.pendingTags.getJSONObject(i).has("url")) {
                  href = "";
               }

               // Every value placed in the markup is HTML-escaped. The href is used both as
               // data-extend-url and behind an "extendLink/" prefix in the anchor.
               if (!photoUrl.equals("file:///android_asset/img/img_default_l.png")) {
                  String hrefAttr = TextUtils.htmlEncode(href);
                  result = result + "<li data-extend-url =\"" + hrefAttr + "\">\n<a href=\"extendLink" + '/' + hrefAttr + "\"></a>\n<div class=\"image\">\n<img src=\"" + TextUtils.htmlEncode(photoUrl) + "\" alt=\"news photo\">\n</div>\n<div class=\"content\">\n<div class=\"data\">\n<sub>" + TextUtils.htmlEncode(categoryName) + "</sub>\n<time>" + TextUtils.htmlEncode(publishTime) + "</time>\n</div>\n<h3>\n" + TextUtils.htmlEncode(title) + "</h3>\n</div>\n</li>\n";
               }
            }

            // The heading and list wrapper are added only when at least one entry was rendered, so
            // an article with no usable entries gives "".
            if (!result.equals("")) {
               result = "<div class=\"morelinks\">延伸閱讀</div> <div class=\"listsection\"> <ul class=\"small_img_list\">" + result + "</ul> </div>";
            }

            // Reached only when the loop finishes. An exception in any entry jumps to the catch,
            // and the method then returns the items built so far without the heading and wrapper.
            contentFragment.updateArticleViewType();
            return result;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return result;
   }

   /**
    * Returns entity.summary when it is non-empty, like GetSummary but without writing to the
    * fragment.
    */
   @JavascriptInterface
   public String GetPhotoList() throws JSONException {
      JSONObject articleDetailObj = this.articleJson;
      return articleDetailObj.getJSONObject("entity").optString("summary") != null && !articleDetailObj.getJSONObject("entity").optString("summary").equals("") ? articleDetailObj.getJSONObject("entity").optString("summary") : "";
   }

   /**
    * The photo list is ordered by ArticleFragment.sortArticlesByDate, and only its first entry is
    * considered. That entry is shown as a full-width linked image when its weight is at least 10.
    * An empty list or a missing weight throws inside the try and gives "".
    */
   @JavascriptInterface
   public String GetImg() throws JSONException {
      JSONObject articleDetailObj = this.articleJson;
      try {
         if (articleDetailObj.has("photoList")) {
            JSONArray photoList = ArticleFragment.sortArticlesByDate(articleDetailObj.getJSONArray("photoList"));
            if (photoList.getJSONObject(0).getInt("weight") >= 10) {
               String photoHtml = " <a href=\"img/photo/0\"><img class=\"imgsetting\"   alt=\"bla\" src=\"" + photoList.getJSONObject(0).getString("fileName") + "\" margin-left=\"0\" margin-right=\"0\" width=\"100%\"/ ></a>\n";
               return photoHtml;
            }
            return "";
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return "";
   }

   /**
    * Uses the same sort and weight test as GetImg, so the caption returned here appears exactly
    * when GetImg shows that photo.
    */
   @JavascriptInterface
   public String GetInfo() throws JSONException {
      JSONObject articleDetailObj = this.articleJson;
      try {
         if (articleDetailObj.has("photoList")) {
            JSONArray photoList = ArticleFragment.sortArticlesByDate(articleDetailObj.getJSONArray("photoList"));
            if (photoList.getJSONObject(0).getInt("weight") >= 10) {
               String photoHtml = photoList.getJSONObject(0).getString("description");
               return photoHtml;
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return "";
   }

   /**
    * Refreshes underlayHidden first, because the split test below reads it. With htmlContent set,
    * that HTML is returned as is; otherwise the body comes from the JSON, followed by unlockHtml
    * when userViewModel denies access.
    */
   @JavascriptInterface
   public String GetBody() throws JSONException {
      this.GetUnderlayDfpId();

      String htmlContent = this.htmlContent;
      JSONObject articleDetailObj = this.articleJson;
      if (htmlContent.equals("")) {
         String memberOnlyType = this.memberOnlyType;
         boolean isMember = this.isMember;
         ArticleFragment contentFragment = this.contentFragment;
         String body;
         // Only a member reading a memberOnly "1" article gets the full entity.body here. Every
         // other case shows the list entry's summary, or "" when ContenMainPageFragment.ListCheck
         // rejects the index or the summary is missing.
         if (isMember && memberOnlyType.equals("1")) {
            body = articleDetailObj.getJSONObject("entity").getString("body");
         } else if (ContenMainPageFragment.ListCheck(contentFragment.articleList, contentFragment.articleIndex) && ((Map)contentFragment.articleList.get(contentFragment.articleIndex)).get("summary") != null) {
            body = ((Map)contentFragment.articleList.get(contentFragment.articleIndex)).get("summary").toString();
         } else {
            body = "";
         }

         // Protocol-relative video sources are given an explicit https scheme.
         if (articleDetailObj.getJSONObject("entity").has("body") && body.contains("src=\"//video.news.example")) {
            body = body.replaceAll("src=\"//video.news.example", "src=\"https://video.news.example");
         }

         // Video containers get the "videosetting" class, with a leading space, for the page's
         // styling.
         String bodyText = articleDetailObj.getJSONObject("entity").has("body") && body.contains("class=\"video-container\"") ? body.replaceAll("class=\"video-container\"", " class=\"videosetting\"") : body;
         // On a phone with the underlay shown, a marked body is not returned here. The page gets
         // it instead through GetBodyTop and GetBodyBottom, so returning it here as well would
         // duplicate the text.
         if (!this.isPlatformTablet() && !this.underlayHidden && bodyText.contains("<!--@UNDERLAY_POSITION@-->")) {
            articleDetailObj.getJSONObject("entity").optString("headline");
            return "";
         }

         OpenLimitViewModel userViewModel = contentFragment.userViewModel;
         int freeTimeType = this.freeTimeType;
         // Locked readers get one of three walls: a guest on memberOnly "1" gets a login wall, a
         // guest on "2" gets the VIP and login offers, and a non-VIP member on "2" gets the pay
         // wall with a count. Other locked combinations leave unlockHtml unchanged.
         if (!userViewModel.canAccess(freeTimeType)) {
            String bannerContent = "<ul><li>每月免費看2篇付費內容</li><li>收藏新聞．追蹤關鍵字．使用看盤系統</li></ul>";
            if (memberOnlyType.equals("1") && !isMember) {
               // member wall: login to read member-only content
               String bannerTitle;
               String bannerSubtitle;
               String femtiLinkTxt;
               // When non-empty, memberWallConfig is parsed on each read and supplies the title,
               // subtitle and description HTML. A missing key there throws JSONException out of
               // GetBody, while button_text alone falls back to the default.
               if (!MainActivity.memberWallConfig.equals("")) {
                  bannerTitle = (new JSONObject(MainActivity.memberWallConfig)).getString("title");
                  bannerSubtitle = (new JSONObject(MainActivity.memberWallConfig)).getString("subtitle");
                  bannerContent = (new JSONObject(MainActivity.memberWallConfig)).getString("desc_html");
                  if ((new JSONObject(MainActivity.memberWallConfig)).has("button_text")) {
                     femtiLinkTxt = (new JSONObject(MainActivity.memberWallConfig)).getString("button_text");
                  } else {
                     femtiLinkTxt = "登入或加入會員";
                  }
               } else {
                  bannerTitle = "VIP付費內容 開放會員限時試閱";
                  bannerSubtitle = "登入Demo會員 免費試閱";
                  femtiLinkTxt = "登入或加入會員";
               }

               // lastSourceTag "ON" with a non-empty lastSourceId adds an iframe block, using
               // lastSourceId as its src, above the wall.
               if (contentFragment.lastSourceTag != null && contentFragment.lastSourceId != null && contentFragment.lastSourceTag.equals("ON") && !contentFragment.lastSourceTag.equals("") && !contentFragment.lastSourceId.equals("")) {
                  this.unlockHtml = "<div id=\"unlock_permission\">\n<div class=\"content\">\n<div class=\"iframe_countdown\">\n<iframe width=\"100%\" src=" + contentFragment.lastSourceId + " frameborder=\"0\" allow=\"accelerometer; autoplay; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen></iframe>\n</div>\n<p class=\"intro bold\">" + bannerTitle + "</p>\n<div class=\"access_container\">\n<article>\n<div class=\"head\">\n<strong>" + bannerSubtitle + "</strong>\n</div>\n" + bannerContent + "<div class=\"button_wrapper\">\n<a class=\"btn_style1\" href=\"edn_member_login\">" + femtiLinkTxt + "</a>\n</div>\n</article>\n</div>\n</div>\n</div>";
               } else {
                  this.unlockHtml = "<div id=\"unlock_permission\">\n<div class=\"content\">\n<p class=\"intro bold\">" + bannerTitle + "</p>\n<div class=\"access_container\">\n<article>\n<div class=\"head\">\n<strong>" + bannerSubtitle + "</strong>\n</div>\n" + bannerContent + "<div class=\"button_wrapper\">\n<a class=\"btn_style1\" href=\"edn_member_login\">" + femtiLinkTxt + "</a>\n</div>\n</article>\n</div>\n</div>\n</div>";
               }

               // The impression is sent only when the entry at clickPosition carries this
               // article's id and needsReload is still false. Setting needsReload afterwards means
               // repeated GetBody calls for the same page send it once. The memberOnly label
               // itself comes from the entry at articleIndex.
               if (ContenMainPageFragment.ListCheck(contentFragment.articleList, ContenMainPageFragment.clickPosition) && !contentFragment.needsReload && ((Map)contentFragment.articleList.get(ContenMainPageFragment.clickPosition)).get("articleId").toString().equals(articleDetailObj.getJSONObject("info").getString("articleId"))) {
                  Context impressContext = contentFragment.requireContext();
                  Object memberOnlyValue = ((Map)contentFragment.articleList.get(contentFragment.articleIndex)).get("memberOnly");
                  Objects.requireNonNull(memberOnlyValue);
                  String articleMemberOnly = memberOnlyValue.toString();
                  contentFragment.routeTrackingEvent(impressContext, this.articleJson, articleMemberOnly, "impress_memberwall", (SpecialEventParameters)null, (FATransitionEventParameters)null, "");
                  contentFragment.needsReload = true;
               }
            } else {
               // Defaults for the subscription offer; payWallConfig can replace them below.
               String femtiRightBtnTxt = "訂閱";
               String femtiRightLinkTxt = "<ul><li>無廣告．彭博等9大外媒 ．整合分析</li><li>產業鏈地圖．早安聽經濟．台股明星賽</li></ul>";
               String femtiRightSubtitle = "最低每月$249元";
               String femtiRightTitle = "加入經濟VIP 暢讀所有內容";
               if (memberOnlyType.equals("2") && !isMember) {
                  // subscriber-only content for a guest: offer both VIP and login
                  String femtiBtnTxt;
                  String femtiSubtitle;
                  String femtiLinkTxt;
                  String femtiTitle;
                  if (!MainActivity.memberWallConfig.equals("")) {
                     femtiTitle = (new JSONObject(MainActivity.memberWallConfig)).getString("title");
                     femtiSubtitle = (new JSONObject(MainActivity.memberWallConfig)).getString("subtitle");
                     femtiLinkTxt = (new JSONObject(MainActivity.memberWallConfig)).getString("desc_html");
                     if ((new JSONObject(MainActivity.memberWallConfig)).has("button_text")) {
                        femtiBtnTxt = (new JSONObject(MainActivity.memberWallConfig)).getString("button_text");
                     } else {
                        femtiBtnTxt = "登入或加入會員";
                     }
                  } else {
                     femtiBtnTxt = "登入或加入會員";
                     femtiSubtitle = "免費加入";
                     femtiTitle = "加入Demo會員 閱讀部分付費內容";
                     femtiLinkTxt = "<ul><li>每月免費看2篇付費內容</li><li>收藏新聞．追蹤關鍵字．使用看盤系統</li></ul>";
                  }

                  // payWallConfig overrides the subscription offer text field by field, parsed the
                  // same way as memberWallConfig.
                  if (!MainActivity.payWallConfig.equals("")) {
                     femtiRightTitle = (new JSONObject(MainActivity.payWallConfig)).getString("title");
                     femtiRightSubtitle = (new JSONObject(MainActivity.payWallConfig)).getString("subtitle");
                     femtiRightLinkTxt = (new JSONObject(MainActivity.payWallConfig)).getString("desc_html");
                     if ((new JSONObject(MainActivity.payWallConfig)).has("button_text")) {
                        femtiRightBtnTxt = (new JSONObject(MainActivity.payWallConfig)).getString("button_text");
                     }
                  }

                  if (contentFragment.lastSourceTag != null && contentFragment.lastSourceId != null && contentFragment.lastSourceTag.equals("ON") && !contentFragment.lastSourceTag.equals("") && !contentFragment.lastSourceId.equals("")) {
                     this.unlockHtml = "<div id=\"unlock_permission\">\n<div class=\"content\">\n<div class=\"iframe_countdown\">\n<iframe width=\"100%\" src=" + contentFragment.lastSourceId + " frameborder=\"0\" allow=\"accelerometer; autoplay; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen></iframe>\n</div>\n<p class=\"intro bold\">選擇下列方案繼續閱讀</p>\n<div class=\"access_container\">\n";
                     // The subscription offer appears only when no PAY_ARTICLE limit is found and
                     // freeTimeType is 0; the login offer always follows.
                     if (userViewModel.findLimit(PermissionType.PAY_ARTICLE) == null && freeTimeType == 0) {
                        this.unlockHtml = this.unlockHtml + "\t\t\t\t\t\t<article>\n\t\t\t\t\t\t\t<div class=\"head\">\n\t\t\t\t\t\t\t\t<strong>" + femtiRightTitle + "</strong>\n\t\t\t\t\t\t\t\t<p>" + femtiRightSubtitle + "</p>\n\t\t\t\t\t\t\t</div>\n" + femtiRightLinkTxt + "\t\t\t\t\t\t\t<div class=\"button_wrapper\">\n\t\t\t\t\t\t\t\t<a class=\"btn_style1\" href=\"edn_member_add_vip\">" + femtiRightBtnTxt + "</a>\n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t</article>\n";
                     }
                     this.unlockHtml = this.unlockHtml + "\t\t\t\t\t\t<article>\n\t\t\t\t\t\t\t<div class=\"head\">\n\t\t\t\t\t\t\t\t<strong>" + femtiTitle + "</strong>\n\t\t\t\t\t\t\t\t<p>" + femtiSubtitle + "</p>\n\t\t\t\t\t\t\t</div>\n" + femtiLinkTxt + "\t\t\t\t\t\t\t<div class=\"button_wrapper\">\n\t\t\t\t\t\t\t\t<a class=\"btn_style1\" href=\"edn_member_login\">" + femtiBtnTxt + "</a>\n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t</article>\n\t\t\t\t\t</div>\n\t\t\t\t</div>\n\t\t\t</div>";
                  } else {
                     this.unlockHtml = "<div id=\"unlock_permission\">\n<div class=\"content\">\n<p class=\"intro bold\">選擇下列方案繼續閱讀</p>\n<div class=\"access_container\">\n";
                     if (userViewModel.findLimit(PermissionType.PAY_ARTICLE) == null && freeTimeType == 0) {
                        this.unlockHtml = this.unlockHtml + "\t\t\t\t\t\t<article>\n\t\t\t\t\t\t\t<div class=\"head\">\n\t\t\t\t\t\t\t\t<strong>" + femtiRightTitle + "</strong>\n\t\t\t\t\t\t\t\t<p>" + femtiRightSubtitle + "</p>\n\t\t\t\t\t\t\t</div>\n" + femtiRightLinkTxt + "\t\t\t\t\t\t\t<div class=\"button_wrapper\">\n\t\t\t\t\t\t\t\t<a class=\"btn_style1\" href=\"edn_member_add_vip\">" + femtiRightBtnTxt + "</a>\n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t</article>\n";
                     }
                     this.unlockHtml = this.unlockHtml + "\t\t\t\t\t\t</article>\n\t\t\t\t\t\t<article>\n\t\t\t\t\t\t\t<div class=\"head\">\n\t\t\t\t\t\t\t\t<strong>" + femtiTitle + "</strong>\n\t\t\t\t\t\t\t\t<p>" + femtiSubtitle + "</p>\n\t\t\t\t\t\t\t</div>\n" + femtiLinkTxt + "\t\t\t\t\t\t\t<div class=\"button_wrapper\">\n\t\t\t\t\t\t\t\t<a class=\"btn_style1\" href=\"edn_member_login\">" + femtiBtnTxt + "</a>\n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t</article>\n\t\t\t\t\t</div>\n\t\t\t\t</div>\n\t\t\t</div>";
                  }

                  if (ContenMainPageFragment.ListCheck(contentFragment.articleList, ContenMainPageFragment.clickPosition) && !contentFragment.needsReload && ((Map)contentFragment.articleList.get(ContenMainPageFragment.clickPosition)).get("articleId").toString().equals(articleDetailObj.getJSONObject("info").getString("articleId"))) {
                     Context impressContext = contentFragment.requireContext();
                     Object memberOnlyValue = ((Map)contentFragment.articleList.get(contentFragment.articleIndex)).get("memberOnly");
                     Objects.requireNonNull(memberOnlyValue);
                     String articleMemberOnly = memberOnlyValue.toString();
                     contentFragment.routeTrackingEvent(impressContext, this.articleJson, articleMemberOnly, "impress_memberwall", (SpecialEventParameters)null, (FATransitionEventParameters)null, "");
                     // The paywall impression uses the same condition as the subscription offer
                     // above, so it is reported only when that offer was rendered.
                     if (userViewModel.findLimit(PermissionType.PAY_ARTICLE) == null && freeTimeType == 0) {
                        Context paywallContext = contentFragment.requireContext();
                        Object paywallMemberOnly = ((Map)contentFragment.articleList.get(contentFragment.articleIndex)).get("memberOnly");
                        Objects.requireNonNull(paywallMemberOnly);
                        String paywallMemberOnlyText = paywallMemberOnly.toString();
                        contentFragment.routeTrackingEvent(paywallContext, this.articleJson, paywallMemberOnlyText, "impress_paywall", (SpecialEventParameters)null, (FATransitionEventParameters)null, "");
                     }
                     contentFragment.needsReload = true;
                  }
               } else if (memberOnlyType.equals("2") && isMember && !(Boolean)MainActivity.isVip) {
                  // subscriber-only content for a logged-in non-VIP member: pay wall with remaining free count
                  JSONObject serverTimeJson = this.serverTimeJson;
                  // The server's "now" value becomes requestCode and is printed as the remaining
                  // free count; without server time the fragment keeps its previous requestCode.
                  if (serverTimeJson != null) {
                     contentFragment.requestCode = serverTimeJson.getInt("now");
                  }

                  if (!MainActivity.payWallConfig.equals("")) {
                     femtiRightTitle = (new JSONObject(MainActivity.payWallConfig)).getString("title");
                     femtiRightSubtitle = (new JSONObject(MainActivity.payWallConfig)).getString("subtitle");
                     femtiRightLinkTxt = (new JSONObject(MainActivity.payWallConfig)).getString("desc_html");
                     if ((new JSONObject(MainActivity.payWallConfig)).has("button_text")) {
                        femtiRightBtnTxt = (new JSONObject(MainActivity.payWallConfig)).getString("button_text");
                     }
                  }

                  // A non-zero count adds the "open_all_art" button, and the iframe variant when
                  // the source tag is on. A count of 0 shows only the subscription offer.
                  if (contentFragment.requestCode != 0) {
                     if (contentFragment.lastSourceTag != null && contentFragment.lastSourceId != null && contentFragment.lastSourceTag.equals("ON") && !contentFragment.lastSourceTag.equals("") && !contentFragment.lastSourceId.equals("")) {
                        this.unlockHtml = "<div id=\"unlock_permission\">\n\t\t\t\t<div class=\"content\">\n<div class=\"iframe_countdown\">\n<iframe width=\"100%\" src=" + contentFragment.lastSourceId + " frameborder=\"0\" allow=\"accelerometer; autoplay; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen></iframe>\n</div>\n\t\t\t\t\t<p class=\"intro\">本週免費看VIP，剩<span>" + contentFragment.requestCode + "</span>篇</p>\n\t\t\t\t\t<a class=\"btn_style1 outline\" href=\"open_all_art\">展開全文</a>\n\t\t\t\t\t<p class=\"intro\">或者</p>\n\t\t\t\t\t<div class=\"access_container\">\n\t\t\t\t\t\t<article>\n\t\t\t\t\t\t\t<div class=\"head\">\n\t\t\t\t\t\t\t\t<strong>" + femtiRightTitle + "</strong>\n\t\t\t\t\t\t\t\t<p>" + femtiRightSubtitle + "</p>\n\t\t\t\t\t\t\t</div>\n" + femtiRightLinkTxt + "\t\t\t\t\t\t\t<div class=\"button_wrapper\">\n\t\t\t\t\t\t\t\t<a class=\"btn_style1\" href=\"edn_member_add_vip\">" + femtiRightBtnTxt + "</a>\n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t</article>\n\t\t\t\t\t</div>\n\t\t\t\t</div>\n\t\t\t</div>";
                     } else {
                        this.unlockHtml = "<div id=\"unlock_permission\">\n\t\t\t\t<div class=\"content\">\n\t\t\t\t\t<p class=\"intro\">本週免費看VIP，剩<span>" + contentFragment.requestCode + "</span>篇</p>\n\t\t\t\t\t<a class=\"btn_style1 outline\" href=\"open_all_art\">展開全文</a>\n\t\t\t\t\t<p class=\"intro\">或者</p>\n\t\t\t\t\t<div class=\"access_container\">\n\t\t\t\t\t\t<article>\n\t\t\t\t\t\t\t<div class=\"head\">\n\t\t\t\t\t\t\t\t<strong>" + femtiRightTitle + "</strong>\n\t\t\t\t\t\t\t\t<p>" + femtiRightSubtitle + "</p>\n\t\t\t\t\t\t\t</div>\n" + femtiRightLinkTxt + "\t\t\t\t\t\t\t<div class=\"button_wrapper\">\n\t\t\t\t\t\t\t\t<a class=\"btn_style1\" href=\"edn_member_add_vip\">" + femtiRightBtnTxt + "</a>\n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t</article>\n\t\t\t\t\t</div>\n\t\t\t\t</div>\n\t\t\t</div>";
                     }
                  } else {
                     this.unlockHtml = "<div id=\"unlock_permission\">\n\t\t\t\t<div class=\"content\">\n\t\t\t\t\t<p class=\"intro\">本週免費看VIP，剩<span>" + contentFragment.requestCode + "</span>篇</p>\n\t\t\t\t\t<p class=\"intro\">或者</p>\n\t\t\t\t\t<div class=\"access_container\">\n\t\t\t\t\t\t<article>\n\t\t\t\t\t\t\t<div class=\"head\">\n\t\t\t\t\t\t\t\t<strong>" + femtiRightTitle + "</strong>\n\t\t\t\t\t\t\t\t<p>" + femtiRightSubtitle + "</p>\n\t\t\t\t\t\t\t</div>\n" + femtiRightLinkTxt + "\t\t\t\t\t\t\t<div class=\"button_wrapper\">\n\t\t\t\t\t\t\t\t<a class=\"btn_style1\" href=\"edn_member_add_vip\">" + femtiRightBtnTxt + "</a>\n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t</article>\n\t\t\t\t\t</div>\n\t\t\t\t</div>\n\t\t\t</div>";
                  }

                  // Same once-per-page guard as the other walls, reporting "impress_paywall".
                  if (ContenMainPageFragment.ListCheck(contentFragment.articleList, ContenMainPageFragment.clickPosition) && !contentFragment.needsReload && ((Map)contentFragment.articleList.get(ContenMainPageFragment.clickPosition)).get("articleId").toString().equals(articleDetailObj.getJSONObject("info").getString("articleId"))) {
                     Context impressContext = contentFragment.requireContext();
                     Object memberOnlyValue = ((Map)contentFragment.articleList.get(contentFragment.articleIndex)).get("memberOnly");
                     Objects.requireNonNull(memberOnlyValue);
                     String articleMemberOnly = memberOnlyValue.toString();
                     contentFragment.routeTrackingEvent(impressContext, this.articleJson, articleMemberOnly, "impress_paywall", (SpecialEventParameters)null, (FATransitionEventParameters)null, "");
                     contentFragment.needsReload = true;
                  }
               }
            }
         }

         // The wall, when any, is appended after the body text, and the combined HTML goes through
         // AppUtils.fixSources.
         return AppUtils.fixSources(bodyText + this.unlockHtml);
      }

      // Prebuilt HTML follows the same rule as the JSON body: on a phone with the underlay shown,
      // a marked body is left to GetBodyTop and GetBodyBottom.
      if (!this.isPlatformTablet() && !this.underlayHidden && htmlContent.contains("<!--@UNDERLAY_POSITION@-->")) {
         articleDetailObj.getJSONObject("entity").optString("headline");
         return "";
      }

      return AppUtils.fixSources(htmlContent);
   }

   @JavascriptInterface
   public String GetBodyBottom() throws JSONException {
      if ((!(Boolean)MainActivity.isVip || !this.isMember) && VipState.showAd) {
         // Called here as well so underlayHidden matches this call's conditions even if GetBody
         // has not run yet.
         this.GetUnderlayDfpId();
         String htmlContent = this.htmlContent;
         if (htmlContent.equals("")) {
            JSONObject articleDetailObj = this.articleJson;
            String bodyText = articleDetailObj.getJSONObject("entity").getString("body");
            if (articleDetailObj.getJSONObject("entity").has("body") && articleDetailObj.getJSONObject("entity").optString("body").contains("src=\"//video.news.example")) {
               bodyText = bodyText.replaceAll("src=\"//video.news.example", "src=\"https://video.news.example");
            }

            if (articleDetailObj.getJSONObject("entity").has("body") && articleDetailObj.getJSONObject("entity").optString("body").contains("class=\"video-container\"")) {
               bodyText = bodyText.replaceAll("class=\"video-container\"", " class=\"videosetting\"");
            }

            // The split applies only on phones with the underlay shown; in every other case the
            // method returns "".
            if (!this.isPlatformTablet() && !this.underlayHidden && bodyText.contains("<!--@UNDERLAY_POSITION@-->")) {
               return AppUtils.fixSources(bodyText.split("<!--@UNDERLAY_POSITION@-->")[1]);
            }
         } else if (!this.isPlatformTablet() && !this.underlayHidden && htmlContent.contains("<!--@UNDERLAY_POSITION@-->")) {
            return AppUtils.fixSources(htmlContent.split("<!--@UNDERLAY_POSITION@-->")[1]);
         }
      }

      return "";
   }

   @JavascriptInterface
   public String GetBodyTop() throws JSONException {
      if ((!(Boolean)MainActivity.isVip || !this.isMember) && VipState.showAd) {
         this.GetUnderlayDfpId();
         String htmlContent = this.htmlContent;
         if (htmlContent.equals("")) {
            JSONObject articleDetailObj = this.articleJson;
            String bodyText = articleDetailObj.getJSONObject("entity").getString("body");
            if (articleDetailObj.getJSONObject("entity").has("body") && articleDetailObj.getJSONObject("entity").optString("body").contains("src=\"//video.news.example")) {
               bodyText = bodyText.replaceAll("src=\"//video.news.example", "src=\"https://video.news.example");
            }

            if (articleDetailObj.getJSONObject("entity").has("body") && articleDetailObj.getJSONObject("entity").optString("body").contains("class=\"video-container\"")) {
               bodyText = bodyText.replaceAll("class=\"video-container\"", " class=\"videosetting\"");
            }

            if (!this.isPlatformTablet() && !this.underlayHidden && bodyText.contains("<!--@UNDERLAY_POSITION@-->")) {
               return AppUtils.fixSources(bodyText.split("<!--@UNDERLAY_POSITION@-->")[0]);
            }
         } else if (!this.isPlatformTablet() && !this.underlayHidden && htmlContent.contains("<!--@UNDERLAY_POSITION@-->")) {
            return AppUtils.fixSources(htmlContent.split("<!--@UNDERLAY_POSITION@-->")[0]);
         }
      }

      return "";
   }

   /**
    * Empty for a VIP member or with ads off; otherwise the first bottom banner unit from AdUnits
    * for the main activity.
    */
   @JavascriptInterface
   public String GetBottomBanner1Id() {
      if ((Boolean)MainActivity.isVip && this.isMember || !VipState.showAd) {
         return "";
      }
      return AdUnits.firstBottomBanner(MainActivity.instance);
   }

   /**
    * Same gate as GetBottomBanner1Id, for the second bottom unit.
    */
   @JavascriptInterface
   public String GetBottomBanner2Id() {
      if ((Boolean)MainActivity.isVip && this.isMember || !VipState.showAd) {
         return "";
      }
      return AdUnits.secondBottomBanner(MainActivity.instance);
   }

   @JavascriptInterface
   public String GetDeviceId() {
      String deviceId = DeviceHelper.getDeviceId(this.contentFragment.getContext());
      return deviceId;
   }

   /**
    * Tags are encoded as name||:||id pairs joined by ||,||. Two tags A (1) and B (2) give
    * "A||:||1||,||B||:||2". Locked articles, a missing tagList and parse errors all give "".
    */
   @JavascriptInterface
   public String GetTag() {
      if (this.IsLoginMember().equals("false")) {
         return "";
      } else {
         try {
            String tagResult = this.articleJson.optString("tagList");
            if (tagResult != null && !tagResult.equals("")) {
               JSONArray tagsArray = new JSONArray(tagResult);
               String tagName = "";

               for(int i = 0; i < tagsArray.length(); ++i) {
                  if (i == 0) {
                     tagName = tagsArray.getJSONObject(i).optString("tagName") + "||:||" + tagsArray.getJSONObject(i).optString("tagId");
                  } else {
                     tagName = tagName + "||,||" + tagsArray.getJSONObject(i).optString("tagName") + "||:||" + tagsArray.getJSONObject(i).optString("tagId");
                  }
               }

               return tagName;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         return "";
      }
   }

   /**
    * Stores the status bar height in pixels in the fragment's scrollState and returns it divided
    * by the screen density. For example, 72 px at density 3.0 gives "24.0".
    */
   @JavascriptInterface
   public String GetBottomKeyboardHeight() {
      ArticleFragment articleFg = this.contentFragment;
      articleFg.scrollState = AppUtils.getStatusBarHeight(articleFg.getActivity());
      float dpi = AppUtils.getDensity(articleFg.getActivity());
      return String.valueOf(articleFg.scrollState / dpi);
   }

   /**
    * Decides underlayHidden: hidden for a VIP member or when ads are off; on a phone,
    * UnderlayAds.isOn for the fragment's pendingUrl decides, and the ad unit is returned when it
    * is on. On a tablet the flag keeps its previous value and "" is returned; every reader of the
    * flag also requires a phone.
    */
   @JavascriptInterface
   public String GetUnderlayDfpId() {
      // MainActivity.isVip is a Boolean here and is unboxed on assignment.
      boolean isVip = MainActivity.isVip;
      String result = "";
      if (isVip && this.isMember) {
         this.underlayHidden = true;
         return "";
      }
      if (!VipState.showAd) {
         this.underlayHidden = true;
         return "";
      }
      if (!this.isPlatformTablet()) {
         ArticleFragment articleFg = this.contentFragment;
         if (UnderlayAds.isOn(articleFg.pendingUrl)) {
            result = UnderlayAds.adUnit(articleFg.getContext(), articleFg.pendingUrl);
            this.underlayHidden = false;
         } else {
            this.underlayHidden = true;
         }
      }

      return result;
   }

   /**
    * Returns half of (screen height + navigation bar height) in CSS pixels with a "px" suffix. A
    * 2000 px screen with a 120 px bar at density 2.5 gives 2120 / 2.5 / 2 = "424.0px". The bar
    * height is stored in the fragment's pageIndex, the same field SendUnderlayStaySecond reads as
    * its seconds value.
    */
   @JavascriptInterface
   public String GetUnderlayTop() {
      ArticleFragment articleFg = this.contentFragment;
      articleFg.pageIndex = AppUtils.getNavigationBarHeight(articleFg.getActivity());
      articleFg.readCount = AppUtils.getScreenHeight(articleFg.getActivity());
      float dpi = AppUtils.getDensity(articleFg.getActivity());
      return String.valueOf((articleFg.readCount + articleFg.pageIndex) / dpi / 2.0F) + "px";
   }

   /**
    * Same device id as GetDeviceId, but obtained through requireContext, which throws when the
    * fragment is detached.
    */
   @JavascriptInterface
   public String GetTargetingParamForDeviceId() {
      String did = DeviceHelper.getDeviceId(this.contentFragment.requireContext());
      return did;
   }

   @JavascriptInterface
   public String GetTargetingParamForUserAdid() {
      String adid = MainActivity.advertisingId;
      return adid;
   }

   /**
    * info.articleId for ad targeting, or "" when info or the id is missing.
    */
   @JavascriptInterface
   public String GetTargetingParamForAid() {
      try {
         JSONObject articleInfoObj = this.articleJson;
         String aid = articleInfoObj.getJSONObject("info").getString("articleId");
         return aid;
      } catch (JSONException e1) {
         e1.printStackTrace();
         return "";
      }
   }

   /**
    * Tag names joined with commas; a single tag has no separator. Tags a, b and c give "a,b,c".
    * getJSONArray throws for a missing tagList, so the has() test never decides anything and the
    * catch returns "".
    */
   @JavascriptInterface
   public String GetTargetingParamForTag() {
      try {
         JSONObject articleInfoObj = this.articleJson;
         if (articleInfoObj.getJSONArray("tagList") != null && articleInfoObj.has("tagList")) {
            JSONArray articleTagsArray = articleInfoObj.getJSONArray("tagList");
            String seperator = articleTagsArray.length() == 1 ? "" : ",";
            String tags = "";

            for(int t = 0; t < articleTagsArray.length(); ++t) {
               if (t != articleTagsArray.length() - 1) {
                  tags = tags + articleTagsArray.getJSONObject(t).getString("tagName") + seperator;
               } else {
                  tags = tags + articleTagsArray.getJSONObject(t).getString("tagName");
               }
            }

            return tags;
         } else {
            return "";
         }
      } catch (JSONException e) {
         e.printStackTrace();
         return "";
      }
   }

   /**
    * Joins the category name and the upper category id with a comma; either missing gives "".
    */
   @JavascriptInterface
   public String GetTargetingParamForCat() {
      JSONObject articleInfoObj = this.articleJson;

      try {
         String categoryName = articleInfoObj.getJSONObject("info").getString("categoryName");
         String upperCategoryId = articleInfoObj.getJSONObject("info").getString("upperCategoryId");
         return categoryName + "," + upperCategoryId;
      } catch (JSONException e) {
         e.printStackTrace();
         return "";
      }
   }

   /**
    * Shown only when the user is not VIP, ads are on, and the user is either not in login state
    * 101 or not a member. The unit is chosen by device, tablet or phone, and by whether the upper
    * category is 5596 with the matching name.
    */
   @JavascriptInterface
   public String GetTopBanner() throws JSONException {
      if (!(Boolean)MainActivity.isVip && (MainActivity.loginState != 101 || !this.isMember) && VipState.showAd) {
         ArticleFragment articleFg = this.contentFragment;
         AppUtils.applyAdSettings(articleFg.lastQuery);
         boolean isTablet = AppUtils.isTablet(articleFg.getContext());
         String upperCategoryName = this.upperCategoryName;
         int upperCategoryId = this.upperCategoryId;
         if (isTablet) {
            String unitId = String.valueOf(MainActivity.topBannerTabletUnitId);
            return upperCategoryId == 5596 && upperCategoryName.equals("品味") ? String.valueOf(MainActivity.tasteTopBannerTabletUnitId) : unitId;
         }
         String unitId = String.valueOf(MainActivity.topBannerUnitId);
         return upperCategoryId == 5596 && upperCategoryName.equals("品味") ? String.valueOf(MainActivity.tasteTopBannerUnitId) : unitId;
      }
      return "";
   }

   /**
    * Same category test as GetTopBanner, picking the life top banner unit from AdUnits; the gate
    * matches the other banner id getters.
    */
   @JavascriptInterface
   public String GetTopBannerId() {
      if ((Boolean)MainActivity.isVip && this.isMember || !VipState.showAd) {
         return "";
      }
      if (this.upperCategoryId == 5596 && this.upperCategoryName.equals("品味")) {
         return AdUnits.lifeTopBanner(MainActivity.instance);
      }
      return AdUnits.topBanner(MainActivity.instance);
   }

   /**
    * Builds the columnist card only for the matching upper category name outside pageType 9 and
    * only when column_author exists. The photo falls back to the bundled default image, a photoId
    * of 0 is sent as "", and any exception leaves "".
    */
   @JavascriptInterface
   public String GetProfile() {
      String uphoto = "file:///android_asset/img/img_default_l.png";
      JSONObject articleJsonObj = this.articleJson;
      String uphotoHtml = "";
      if (this.upperCategoryName.equals("品味") && this.contentFragment.pageType != 9) {
         try {
            if (articleJsonObj.has("column_author")) {
               try {
                  if (articleJsonObj.getJSONObject("column_author").has("fileName") && !articleJsonObj.getJSONObject("column_author").getString("fileName").equals("")) {
                     uphoto = articleJsonObj.getJSONObject("column_author").getString("fileName");
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

               String columnistIntro = articleJsonObj.getJSONObject("column_author").has("description") && !articleJsonObj.getJSONObject("column_author").getString("description").equals("") ? articleJsonObj.getJSONObject("column_author").getString("description") : "";
               String columnistName;
               if (articleJsonObj.getJSONObject("column_author").has("provider") && !articleJsonObj.getJSONObject("column_author").getString("provider").equals("")) {
                  columnistName = articleJsonObj.getJSONObject("column_author").getString("provider");
               } else {
                  columnistName = "";
               }
               String columnistPhotoId;
               if (articleJsonObj.getJSONObject("column_author").has("photoId") && articleJsonObj.getJSONObject("column_author").getInt("photoId") != 0) {
                  columnistPhotoId = String.valueOf(articleJsonObj.getJSONObject("column_author").getInt("photoId"));
               } else {
                  columnistPhotoId = "";
               }

               // The arguments are escaped for single-quoted JavaScript first and then
               // HTML-escaped, because the browser decodes the attribute before running the
               // script. A name O'Neil becomes O\'Neil, then O\&#39;Neil in the attribute, and the
               // script sees O\'Neil again.
               String clickArgs = TextUtils.htmlEncode("'" + jsQuoted(columnistPhotoId) + "', '" + jsQuoted(columnistName) + "'");
               // Both the image and the name call handleProfileClick through the JavaScript object
               // named AndroidFunction with the same arguments; the intro text is inserted as
               // HTML.
               uphotoHtml = "<div class=\"columnist_profile\">\n<div class=\"head-wrapper\">\n<a href=\"#\" class=\"profile_image\" onclick=\"AndroidFunction.handleProfileClick(" + clickArgs + ")\">\n<img src=\"" + TextUtils.htmlEncode(uphoto) + "\" alt=\"撰文者:Sample Magazine\" loading=\"lazy\">\n</a>\n<h3 class=\"profile_name\">\n<a href=\"#\" onclick=\"AndroidFunction.handleProfileClick(" + clickArgs + ")\">" + TextUtils.htmlEncode(columnistName) + "</a>\n</h3>\n</div>\n<div class=\"profile_content\">\n<p>" + columnistIntro + "</p>\n</div>\n</div>";
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return uphotoHtml;
   }

   /**
    * Returns up to five shuffled recommendations as headline||:||url pairs joined by ||,||. It
    * uses the cached result stored for this article id in DataCacheHelper. It gives "" for
    * pendingUrl "?", pageType 9, "notification" or "vipShare" pages, a missing cache entry, or a
    * locked article.
    */
   @JavascriptInterface
   public String GetRecommend() {
      JSONObject articleInfoObj = this.articleJson;
      ArticleFragment articleFg = this.contentFragment;
      if (!articleFg.pendingUrl.equals("?") && articleFg.pageType != 9 && !articleFg.lastQuery.equals("notification") && !articleFg.lastQuery.equals("vipShare")) {
         // Cleared before the lookup so a missing cache entry leaves "" and the method returns "".
         articleFg.recommendJson = "";
         try {
            ArrayList<DataCacheHelper.MyData> resultList = DataCacheHelper.getInstance().getResultList();
            String articleId = articleInfoObj.getJSONObject("info").optString("articleId");
            for (int i = 0; i < resultList.size(); i++) {
               DataCacheHelper.MyData data = resultList.get(i);
               data.getArticleId();
               if (data.getArticleId().equals(articleId)) {
                  articleFg.recommendJson = data.getResult();
                  break;
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         String recommendJson = articleFg.recommendJson;
         if (recommendJson != null && !recommendJson.equals("")) {
            // headline of the current article, used to keep it out of its own recommendations
            String currentHeadline;
            try {
               // With prebuilt HTML the headline is "", so nothing is filtered out. Otherwise the
               // category ids from the string resources decide whether the country name or the
               // place name is prefixed with a full-width slash, matching how such headlines
               // appear in the recommendation feed.
               currentHeadline = this.htmlContent.equals("")
                       ? articleInfoObj.getJSONObject("info").optString("categoryId").equals(articleFg.getActivity().getResources().getString(R.string.countryId))
                       ? articleInfoObj.getJSONObject("country").optString("countryName") + "／" + articleInfoObj.getJSONObject("entity").optString("headline")
                       : articleInfoObj.getJSONObject("info").optString("categoryId").equals(articleFg.getActivity().getResources().getString(R.string.placeId))
                       ? articleInfoObj.getJSONObject("country").optString("placeName") + "／" + articleInfoObj.getJSONObject("entity").optString("headline")
                       : articleInfoObj.getJSONObject("entity").optString("headline") : "";
            } catch (JSONException e) {
               e.printStackTrace();
               currentHeadline = "";
            }

            ArrayList<RecommendItem> list = new ArrayList<>();
            String result;
            try {
               JSONArray array = new JSONArray(articleFg.recommendJson);
               for (int i = 0; i < array.length(); i++) {
                  RecommendItem item = new RecommendItem();
                  JSONObject jsonObject = array.getJSONObject(i);
                  String headline = jsonObject.getJSONObject("entity").getString("headline");
                  String url = jsonObject.getJSONObject("info").getString("url");
                  String articleId = jsonObject.getJSONObject("info").getString("articleId");
                  String publishTime = jsonObject.getJSONObject("info").getString("publishTime");
                  String reporter = jsonObject.getJSONObject("info").getString("reporter");
                  String memberOnly = jsonObject.getJSONObject("info").getString("memberOnly");
                  String upperCategoryId = jsonObject.getJSONObject("info").getString("upperCategoryId");
                  String upperCategoryName = jsonObject.getJSONObject("info").getString("upperCategoryName");
                  String categoryId = jsonObject.getJSONObject("info").getString("categoryId");
                  String categoryName = jsonObject.getJSONObject("info").getString("categoryName");
                  // Defaults to "0" when the entry has no words field; any other missing field
                  // throws out of the loop, and the result becomes "".
                  String words = "0";
                  try {
                     words = jsonObject.getJSONObject("info").getString("words");
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  item.headline = headline;
                  item.url = url;
                  item.articleId = articleId;
                  item.publishTime = publishTime;
                  item.reporter = reporter;
                  item.memberOnly = memberOnly;
                  item.upperCategoryId = upperCategoryId;
                  item.upperCategoryName = upperCategoryName;
                  item.categoryId = categoryId;
                  item.categoryName = categoryName;
                  item.words = words;
                  // Entries whose headline equals the current article's headline are left out, so
                  // the article never recommends itself.
                  if (!currentHeadline.equals(headline)) {
                     list.add(item);
                  }
               }

               if (list.size() == 0) {
                  result = "";
               } else {
                  // show up to five random recommendations
                  Collections.shuffle(list);
                  // Take min(5, size) items after shuffling; with 3 candidates all 3 are returned
                  // in random order.
                  int count = 5;
                  if (list.size() < 5) {
                     count = list.size();
                  }
                  result = "";
                  for (int i = 0; i < count; i++) {
                     RecommendItem item = list.get(i);
                     if (item != null) {
                        JSONObject object = new JSONObject();
                        try {
                           object.put("headline", item.headline);
                           object.put("url", item.url);
                           object.put("articleId", item.articleId);
                           object.put("publishTime", item.publishTime);
                           object.put("reporter", item.reporter);
                           object.put("memberOnly", item.memberOnly);
                           try {
                              String words = item.words;
                              if (words != null) {
                                 object.put("words", words);
                              }
                           } catch (Exception e) {
                              e.printStackTrace();
                           }
                           object.put("upperCategoryId", item.upperCategoryId);
                           object.put("upperCategoryName", item.upperCategoryName);
                           object.put("categoryId", item.categoryId);
                           object.put("categoryName", item.categoryName);
                           // Each returned item is also appended to the fragment's
                           // pendingMessages, which is not cleared here, so repeated calls keep
                           // adding entries.
                           articleFg.pendingMessages.add(object);
                        } catch (JSONException e) {
                           e.printStackTrace();
                        }
                     }
                     result = i == 0 ? result + item.headline + "||:||" + item.url : result + "||,||" + item.headline + "||:||" + item.url;
                  }
               }
            } catch (JSONException e) {
               result = "";
               e.printStackTrace();
            }

            // articleItems is rebuilt from the whole cached array, including entries filtered out
            // above, with null maps dropped. RecommendClick later looks headlines up here.
            try {
               JSONArray array = new JSONArray(articleFg.recommendJson);
               articleFg.articleItems = new ArrayList<>();
               for (int i = 0; i < array.length(); i++) {
                  HashMap map = parseArticleMap(array.optJSONObject(i));
                  if (map != null) {
                     articleFg.articleItems.add(map);
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }

            String memberOnlyType = this.memberOnlyType;
            int freeTimeType = this.freeTimeType;
            boolean isMember = this.isMember;
            // Mirrors GetExtend's gates. For example, memberOnly "2" with a non-VIP member and no
            // free access fails the second clause and returns "", even though the list was built.
            if ((!memberOnlyType.equals("1") && !memberOnlyType.equals("2") || isMember || articleFg.userViewModel.canAccess(freeTimeType))
                    && (!memberOnlyType.equals("2") || !isMember || (Boolean)MainActivity.isVip || articleFg.userViewModel.canAccess(freeTimeType))) {
               return result;
            }
         }
      }
      return "";
   }

   /**
    * Boxed flag telling the page whether ads may be shown at all.
    */
   @JavascriptInterface
   public Boolean GetShowAd_GDPR() throws JSONException {
      return VipState.showAd;
   }

   /**
    * Finds stock codes in the body's text with the HTML stripped and de-duplicates them through a
    * HashSet. The comma-joined list therefore follows set iteration order, not text order: codes
    * A, B, A give two symbols. No codes, or a missing body, gives "".
    */
   @JavascriptInterface
   public String GetStockUrl() {
      StringBuilder builder = new StringBuilder();
      try {
         ArrayList symbolList = StockCodes.findInText(AppUtils.stripHtml(this.articleJson.getJSONObject("entity").getString("body")));
         HashSet symbolSet = new HashSet<>(symbolList);
         if (!symbolSet.isEmpty()) {
            Iterator iterator = symbolSet.iterator();
            int i = 0;
            while (iterator.hasNext()) {
               String symbol = (String) iterator.next();
               if (i == 0) {
                  builder.append(symbol);
               } else {
                  builder.append(",");
                  builder.append(symbol);
               }
               i++;
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
      String symbols = builder.toString();
      return !symbols.equals("") ? StockLinks.chartUrlPrefix(this.contentFragment.requireContext()).concat(symbols) : "";
   }

   /**
    * "false" for pages opened from a notification or a VIP share, "true" otherwise.
    */
   @JavascriptInterface
   public String IsShowFB() {
      return !this.contentFragment.lastQuery.equals("notification") && !this.contentFragment.lastQuery.equals("vipShare") ? "true" : "false";
   }

   @JavascriptInterface
   public String IsTest() {
      return "false";
   }

   /**
    * Unlike most getters, this reads memberOnly from the list entry, not from the article JSON.
    * Open articles always report "true"; gated ones report the member flag.
    */
   @JavascriptInterface
   public String IsLoginMember() {
      String isLogin = "false";
      String articleMemberOnly = ((Map)this.contentFragment.articleList.get(this.contentFragment.articleIndex)).get("memberOnly").toString();
      if (!articleMemberOnly.equals("1") && !articleMemberOnly.equals("2")) {
         isLogin = "true";
      } else if (this.isMember) {
         isLogin = "true";
      }

      return isLogin;
   }

   /**
    * "true" for memberOnlyType "1" or "2".
    */
   @JavascriptInterface
   public String IsMemberOnly() {
      return !this.memberOnlyType.equals("1") && !this.memberOnlyType.equals("2") ? "false" : "true";
   }

   /**
    * Category 12509 hides the stock check; isD3Categroy reports the opposite for the same id.
    */
   @JavascriptInterface
   public String IsCheckStockShowing() {
      return this.categoryId == 12509 ? "false" : "true";
   }

   /**
    * Requires member points to be enabled in ConfigHelper. Checked case by case, the compound test
    * then holds only when memberOnlyType is "1" and a stored member id is non-empty.
    */
   @JavascriptInterface
   public String isCollectShowingCheck() {
      Fragment fragment = this.contentFragment;
      if (!ConfigHelper.isMemberPointEnable(fragment.getContext(), false)) {
         return "false";
      }
      String memberOnlyType = this.memberOnlyType;
      if (memberOnlyType.equals("1") && !memberOnlyType.equals("2") && !MemberSession.getMemberId(fragment.getActivity()).equals("") && (memberOnlyType.equals("1") || memberOnlyType.equals("2"))) {
         return "true";
      }
      return "false";
   }

   /**
    * Runs only when isCollectShowingCheck passes. It builds a MemberPointDialog and a PointRequest
    * that refer to each other and stores the request in the static PointCollection.request;
    * nothing here shows the dialog.
    */
   @JavascriptInterface
   public void CollectPointClick() {
      if (this.isCollectShowingCheck().equals("true")) {
         Fragment fragment = this.contentFragment;
         Context fragmentContext = fragment.getContext();
         FragmentActivity activity = fragment.getActivity();
         MemberPointDialog pointDialog = new MemberPointDialog(15, fragmentContext, activity, false);
         ApiCallHolderG pointAction = new ApiCallHolderG();
         PointRequest pointHolder = new PointRequest('\0', 28);
         pointHolder.dialog = pointDialog;
         pointHolder.action = pointAction;
         pointDialog.setHolder(pointHolder);
         PointCollection.request = pointHolder;
      }
   }

   /**
    * Flattens the member-point config into key||:||value pairs joined by ||,||; missing keys give
    * empty values, and an empty or unparsable config gives "".
    */
   @JavascriptInterface
   public String CollectPointData() {
      String memberPointJson = ConfigHelper.getMemberPointJson(this.context, "");
      if (!memberPointJson.equals("")) {
         try {
            JSONObject object = new JSONObject(memberPointJson);
            return "title||:||" + object.optString("active_title") + "||,||subtitle||:||" + object.optString("active_subtitle") + "||,||linkname||:||" + object.optString("active_linkname") + "||,||link||:||" + object.optString("active_link");
         } catch (JSONException e) {
            e.printStackTrace();
            return "";
         }
      }
      return "";
   }

   /**
    * Opens the configured active_link in the in-app browser. An empty or unparsable config falls
    * back to the fixed member-points link, and the same link is then passed to
    * WebViewHelper.getEdnWebGAValueUrl.
    */
   @JavascriptInterface
   public void CollectPointDetail() {
      if (this.isCollectShowingCheck().equals("true")) {
         String memberPointJson = ConfigHelper.getMemberPointJson(this.context, "");
         String link;
         if (!memberPointJson.equals("")) {
            try {
               link = new JSONObject(memberPointJson).optString("active_link");
            } catch (JSONException e) {
               e.printStackTrace();
               link = "https://links.example/member-points";
            }
         } else {
            link = "https://links.example/member-points";
         }
         AppAnalytics.openInAppBrowser(this.contentFragment.getContext(), link, false);
         WebViewHelper.getEdnWebGAValueUrl(link);
      }
   }

   @JavascriptInterface
   public String isD3Categroy() {
      return this.categoryId == 12509 ? "true" : "false";
   }

   @JavascriptInterface
   public String IsTablet() {
      ArticleFragment articleFg = this.contentFragment;
      boolean isTablet = AppUtils.isTablet(articleFg.getContext());
      return String.valueOf(isTablet);
   }

   /**
    * True unless the current index is the last position. An empty list gives size - 1 = -1, which
    * differs from index 0, so it also returns true.
    */
   @JavascriptInterface
   public boolean IsHasContentNext() {
      int size = this.contentFragment.articleList.size();
      int index = this.contentFragment.articleIndex;
      return size - 1 != index;
   }

   @JavascriptInterface
   public boolean IsHasContentPrev() {
      int index = this.contentFragment.articleIndex;
      return index != 0;
   }

   /**
    * Headline of the following list entry, or "" on the last entry or when that entry has no
    * headline key.
    */
   @JavascriptInterface
   public String GetNextTitle() {
      ArticleFragment articleFg = this.contentFragment;
      int lastIndex = articleFg.articleList.size() - 1;
      int index = articleFg.articleIndex;
      if (lastIndex != index) {
         if (articleFg.articleList.get(index + 1) != null && ((Map)articleFg.articleList.get(articleFg.articleIndex + 1)).containsKey("headline")) {
            return (String)((Map)articleFg.articleList.get(articleFg.articleIndex + 1)).get("headline");
         }
      }

      return "";
   }

   /**
    * Headline of the preceding list entry, or "" on the first entry or when that entry has no
    * headline key.
    */
   @JavascriptInterface
   public String GetPrevTitle() {
      ArticleFragment articleFg = this.contentFragment;
      int index = articleFg.articleIndex;
      if (index != 0) {
         if (articleFg.articleList.get(index - 1) != null && ((Map)articleFg.articleList.get(articleFg.articleIndex - 1)).containsKey("headline")) {
            return (String)((Map)articleFg.articleList.get(articleFg.articleIndex - 1)).get("headline");
         }
      }

      return "";
   }

   /**
    * Opens the registration page in the in-app browser, with a redirect back to the article. The
    * article URL is URL-encoded, so a/b?c becomes a%2Fb%3Fc. The app flag always stays, and the
    * redirect parameters are added only when encoding succeeded.
    */
   @JavascriptInterface
   public void JoinMemberLink() {
      ArticleFragment articleFg = this.contentFragment;
      String articlePath = ArticlePathBuilder.buildJsonPath(articleFg.pageType, this.articleJson, articleFg.shareUrl, articleFg.articleSource, "");
      Boolean isVip = MainActivity.isVip;
      Bundle bundle = new Bundle();
      bundle.putString("method", "註冊方式");
      bundle.putString("location", articlePath);
      String path;

      try {
         path = "site=app_money_edn&event=article&redirect=" + URLEncoder.encode(this.articleJson.getJSONObject("info").optString("url"), "UTF-8");
      } catch (Exception e1) {
         e1.printStackTrace();
         path = "";
      }

      String url = "https://money.news.example/member/register?app=y" + (!path.equals("") ? "&".concat(path) : "");
      AppAnalytics.openInAppBrowser(articleFg.getContext(), url, false);
   }

   /**
    * Builds the same redirect parameters as JoinMemberLink with the login event label and passes
    * them to ArticleFragment.notifyJsListener. If encoding fails, it passes "".
    */
   @JavascriptInterface
   public void MemberArticleLogin() {
      ArticleFragment articleFg = this.contentFragment;
      String articlePath = ArticlePathBuilder.buildJsonPath(articleFg.pageType, this.articleJson, articleFg.shareUrl, articleFg.articleSource, "");
      Boolean isVip = MainActivity.isVip;
      Bundle bundle = new Bundle();
      bundle.putString("method", "登入方式");
      bundle.putString("location", articlePath);
      String path = "";

      try {
         path = "site=app_money_edn&event=article&redirect=" + URLEncoder.encode(this.articleJson.getJSONObject("info").optString("url"), "UTF-8");
      } catch (Exception e1) {
         e1.printStackTrace();
      }

      ArticleFragment.notifyJsListener(articleFg, path);
   }

   /**
    * Sends message 1001 to the fragment's uiHandler; nothing is sent for a VIP member or with ads
    * off.
    */
   @JavascriptInterface
   public void underlayStayTimeStart() {
      if ((Boolean)MainActivity.isVip && this.isMember || !VipState.showAd) {
         return;
      }
      this.contentFragment.uiHandler.sendEmptyMessage(1001);
   }

   /**
    * Sends message 1002 under the same gate. RecommendClick, fbClick and handleProfileClick call
    * it before leaving the article.
    */
   @JavascriptInterface
   public void underlayStayTimeStop() {
      if ((Boolean)MainActivity.isVip && this.isMember || !VipState.showAd) {
         return;
      }
      this.contentFragment.uiHandler.sendEmptyMessage(1002);
   }

   /**
    * Reads the fragment's pageIndex as the stay time and sends message 1003 only when it is
    * positive. The gate here is only "not VIP" plus ads on, not the VIP-member combination used by
    * the timer methods.
    */
   @JavascriptInterface
   public void SendUnderlayStaySecond() {
      ArticleFragment articleFg = this.contentFragment;
      if (!(Boolean)MainActivity.isVip && VipState.showAd) {
         try {
            int staySeconds = articleFg.pageIndex;
            if (staySeconds > 0) {
               ArticlePathBuilder.buildJsonPath(articleFg.pageType, this.articleJson, articleFg.shareUrl, articleFg.articleSource, "");
               String.valueOf(articleFg.underlayCreativeId);
               Bundle bundle = new Bundle();
               bundle.putInt("value", staySeconds);
               bundle.putString("item_id", String.valueOf(articleFg.underlayCreativeId));
               articleFg.uiHandler.sendEmptyMessage(1003);
            }
         } catch (Exception e1) {
            e1.printStackTrace();
         }
      }
   }

   /**
    * Stores the creative id the page reports, for the stay-time flow; ignored for a VIP member or
    * with ads off.
    */
   @JavascriptInterface
   public void SetUnderlayDfpCreativeId(int creativeId) {
      if ((Boolean)MainActivity.isVip && this.isMember || !VipState.showAd) {
         return;
      }
      this.contentFragment.underlayCreativeId = creativeId;
   }

   /**
    * Asks the page to drop the underlay when the article is walled or partly walled for this
    * reader, or when no ads apply, by posting WebViewTask 2. Otherwise, on a tablet, it posts task
    * 3. Posting moves the work onto the UI thread, because JavaScript interface calls arrive on a
    * WebView background thread.
    */
   @JavascriptInterface
   public void checkUnderlayDisplayNone() throws JSONException {
      String memberOnlyType = this.memberOnlyType;
      boolean memberOnly;
      // A null memberOnlyType, left by a failed constructor parse, makes equals throw, and the
      // method returns quietly.
      try {
         memberOnly = memberOnlyType.equals("1");
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }
      ArticleFragment articleFg = this.contentFragment;
      boolean isMember = this.isMember;

      try {
         // A guest on "1", a guest on "2", or a non-VIP member on "2" counts here regardless of
         // free access; a VIP member or ads off also qualify.
         if (memberOnly && !isMember || memberOnlyType.equals("2") && !isMember || memberOnlyType.equals("2") && isMember && !(Boolean)MainActivity.isVip
                 || (Boolean)MainActivity.isVip && isMember || !VipState.showAd) {
            View webView = articleFg.webView;
            if (webView != null) {
               webView.post(new WebViewTask(this, 2));
            }
         } else if (AppUtils.isTablet(MainActivity.instance)) {
            View webView = articleFg.webView;
            if (webView != null) {
               webView.post(new WebViewTask(this, 3));
            }
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   /**
    * Stops the underlay timer, then looks up the clicked headline in articleItems (filled by
    * GetRecommend) and takes the first match's article and category ids. With no match both stay
    * "" and the content event is still sent, with type 3.
    */
   @JavascriptInterface
   public void RecommendClick(String headline, String currentShowHeadline) {
      this.underlayStayTimeStop();
      String categoryId = "";
      String articleId = "";
      ArticleFragment articleFg = this.contentFragment;

      for(int i = 0; i < articleFg.articleItems.size(); ++i) {
         if (headline.equals(String.valueOf(((Map)articleFg.articleItems.get(i)).get("headline")))) {
            Map cr = (Map)articleFg.articleItems.get(i);
            String.valueOf(cr.get("upperCategoryName")).equals("");
            String.valueOf(cr.get("categoryName"));
            String.valueOf(cr.get("reporter"));
            articleId = String.valueOf(cr.get("articleId"));
            categoryId = String.valueOf(cr.get("categoryId"));
            break;
         }
      }

      // The static flag is cleared before the content event so the main page treats the extended
      // content as open.
      ContenMainPageFragment.isExtendContentClose = false;
      articleFg.articleList.size();
      MainActivity activity = (MainActivity)articleFg.getActivity();
      MainActivity.sendContentEvent(articleId, categoryId, 3, "", ArticleFragment.lastEventData, ArticleFragment.lastEventParams, ArticleFragment.lastEventSource, ArticleFragment.eventOrigin, ArticleFragment.eventChannel, ArticleFragment.eventPlacement, this.articleJson);
      articleFg.updateArticleViewType();
      AppAnalytics.setPageName("list_相關新聞");
   }

   /**
    * Reports an ad click: passes the page's parameter to sendAdEvent with the precision-ad click
    * label. The path built from shareUrl, category and headline only fills a local bundle.
    */
   @JavascriptInterface
   public void getAd(String param) {
      JSONObject articleInfoObj = this.articleJson;
      ArticleFragment articleFg = this.contentFragment;

      try {
         String adPath = "/" + articleFg.shareUrl + "/" + articleInfoObj.getJSONObject("info").optString("categoryName") + "/" + articleInfoObj.getJSONObject("entity").optString("headline");
         Boolean isVip = MainActivity.isVip;
         Bundle bundle = new Bundle();
         bundle.putString("item_name", adPath);
         articleFg.sendAdEvent(param, "精準_廣告點擊");
      } catch (JSONException e1) {
         e1.printStackTrace();
      }

   }

   /**
    * Sends the view_promotion event only under the same four conditions GetBannerSpecialMarketing
    * uses to render the banner, so an event always matches a rendered banner.
    */
   @JavascriptInterface
   public void callSpecialMarketingGA() {
      ArticleFragment articleFg = this.contentFragment;
      if (MainActivity.specialMarketingSwitch.equals("Y")) {
         if (MainActivity.specialMarketingImage != null && !MainActivity.specialMarketingImage.equals("")) {
            List pages = MainActivity.specialMarketingPages;
            if (pages != null && pages.contains(MainActivity.getCurrentPage())) {
               if (MainActivity.specialMarketingLink != null && !MainActivity.specialMarketingLink.equals("")) {
                  FATransitionEventParameters promotionParam = new FATransitionEventParameters(null, null, null, null, null, null, null, null, null, null, null, null, null, null, "站內行銷", "站內行銷", MainActivity.specialMarketingName, "文章頁_相關新聞上方");
                  Context promotionContext = articleFg.requireContext();
                  Object memberOnlyValue = ((Map)articleFg.articleList.get(articleFg.articleIndex)).get("memberOnly");
                  Objects.requireNonNull(memberOnlyValue);
                  String memberOnly = memberOnlyValue.toString();
                  articleFg.routeTrackingEvent(promotionContext, this.articleJson, memberOnly, "view_promotion", (SpecialEventParameters)null, promotionParam, "");
               }
            }
         }
      }
      int articleIndex = articleFg.articleIndex;
   }

   /**
    * Tracks the comment action and a screen view, then opens the comment plugin in the in-app
    * browser. The title is fixed, and font size, sharing and bookmarks are turned off.
    */
   @JavascriptInterface
   public void fbClick() {
      ArticleFragment contentFragment = this.contentFragment;
      JSONObject articleInfoObj = this.articleJson;

      try {
         ArticlePathBuilder.buildJsonPath(contentFragment.pageType, articleInfoObj, contentFragment.shareUrl, contentFragment.articleSource, "");
         Boolean isVip = MainActivity.isVip;
         ArticlePathBuilder.buildJsonPath(contentFragment.pageType, articleInfoObj, contentFragment.shareUrl, contentFragment.articleSource, "/fb留言");
         // The template's two tokens are replaced with an app id and the article's info.url; a
         // missing url throws JSONException and nothing opens.
         String commentUrl = "https://www.facebook.com/plugins/feedback.php?api_key=edn_fb_comment_api_key&href=edn_fb_comment_url&locale=zh_TW&sdk=joey"
                 .replace("edn_fb_comment_api_key", "YOUR_FACEBOOK_APP_ID")
                 .replace("edn_fb_comment_url", articleInfoObj.getJSONObject("info").getString("url"));
         Context trackingContext = contentFragment.requireContext();
         Object memberOnlyValue = ((Map)contentFragment.articleList.get(contentFragment.articleIndex)).get("memberOnly");
         Objects.requireNonNull(memberOnlyValue);
         contentFragment.routeTrackingEvent(trackingContext, this.articleJson, memberOnlyValue.toString(), "comment", (SpecialEventParameters)null, (FATransitionEventParameters)null, "");
         AppAnalytics.setPreviousPage(ArticleFragment.lastEventData);
         Context eventContext = contentFragment.requireContext();
         EventCategory serviceArt = EventCategory.other_event;
         String webURL = AppAnalytics.getScreenName(new WebUrlType("https://www.facebook.com/plugins/feedback.php"));
         EventSource eventSource = EventSource.app_other;
         ListeningHistory listeningHistory = ListeningHistory.INSTANCE;
         AppAnalytics.sendScreenViewShort(eventContext, serviceArt, webURL, AppAnalytics.buildTrackingPath(eventSource, listeningHistory), "app_other", AppAnalytics.getSubTypeLabel(listeningHistory));
         AppAnalytics.setPreviousPage(AppAnalytics.getScreenName(new WebUrlType("https://www.facebook.com/plugins/feedback.php")));
         // Only URLs containing the site's domain get the platform flag, using "&" when a query
         // string already exists and "?" otherwise.
         if (commentUrl.contains("news.example")) {
            if (commentUrl.contains("?")) {
               commentUrl = commentUrl.concat("&platform=Android");
            } else {
               commentUrl = commentUrl.concat("?platform=Android");
            }
         }

         BrowserState browserState = new BrowserState();
         browserState.setMenuIndex(contentFragment.getActivity().getResources().getColor(R.color.Gray1));
         browserState.title = "Facebook討論";
         browserState.fontSizeEnabled = false;
         browserState.showShareButton = false;
         browserState.bookmarkEnabled = false;
         // The underlay timer is stopped and cookies are synced for the comment URL before the
         // browser opens it.
         this.underlayStayTimeStop();
         MemberSession.syncWebCookies(contentFragment.getActivity(), commentUrl);
         EdnInAppBrowserActivity.openInAppBrowser(contentFragment.getContext(), commentUrl, browserState);
      } catch (JSONException e1) {
         e1.printStackTrace();
      }

   }

   @JavascriptInterface
   public void realquoteClick() {
      AppAnalytics.openInAppBrowser(this.contentFragment.getContext(), "https://quotes.example/asp/realquote/weight_mcs.asp", false);
   }

   /**
    * Reports the promotion event for a clicked related-reading link. The url is matched against
    * pendingTags, which GetExtend filled, so nothing is sent before GetExtend has run; every
    * matching entry sends its own event.
    */
   @JavascriptInterface
   public void CallExtendGA(String url) {
      JSONObject articleInfoObj = this.articleJson;
      ArticleFragment articleFg = this.contentFragment;

      try {
         if (articleFg.pendingTags.length() > 0) {
            for(int i = 0; i < articleFg.pendingTags.length(); ++i) {
               if (url.equals(articleFg.pendingTags.getJSONObject(i).optString("url"))) {
                  String categoryTitle = AppAnalytics.getSubTypeLabel(new Category2(articleInfoObj.getJSONObject("info").getString("upperCategoryId"), articleInfoObj.getJSONObject("info").getString("upperCategoryName")));
                  String subCategoryTitle = AppAnalytics.getSubTypeKey(new SubCategory(articleInfoObj.getJSONObject("info").getString("categoryId"), articleInfoObj.getJSONObject("info").getString("categoryName")));
                  String subCategoryDetail = AppAnalytics.getItemKey(new SubCategory(articleInfoObj.getJSONObject("info").getString("categoryId"), articleInfoObj.getJSONObject("info").getString("categoryName")));
                  Category2 startCategory = new Category2(articleInfoObj.getJSONObject("info").getString("upperCategoryId"), articleInfoObj.getJSONObject("info").getString("upperCategoryName"));
                  SubCategory startSubCategory = new SubCategory(articleInfoObj.getJSONObject("info").getString("categoryId"), articleInfoObj.getJSONObject("info").getString("categoryName"));
                  String startArtID = articleInfoObj.getJSONObject("info").getString("articleId");
                  String startArtTitle = articleFg.pendingTags.getJSONObject(i).optString("title");
                  String startArtContentID = articleFg.pendingTags.getJSONObject(i).optString("categoryId") + "/" + articleFg.pendingTags.getJSONObject(i).optString("articleId");
                  String startArtAuthor = articleFg.pendingTags.getJSONObject(i).optString("reporter");
                  String startArtVIP = articleFg.pendingTags.getJSONObject(i).optString("memberOnly");
                  String startArtTag;
                  // On search pages (pageType 1) the tag label is the last search text; otherwise
                  // it is the entry's tag names joined with commas, or "" without tags.
                  if (articleFg.pageType == 1) {
                     startArtTag = SearchResultAdapter.lastSearchText;
                  } else if (articleFg.pendingTags.getJSONObject(i).has("tagList")) {
                     String tagValue = articleFg.pendingTags.getJSONObject(i).optString("tagList");
                     JSONArray tagArray = new JSONArray(tagValue);
                     String separator = tagArray.length() == 1 ? "" : ",";
                     startArtTag = "";

                     for(int j = 0; j < tagArray.length(); ++j) {
                        if (j != tagArray.length() - 1) {
                           startArtTag = startArtTag + tagArray.getJSONObject(j).getString("tagName") + separator;
                        } else {
                           startArtTag = startArtTag + tagArray.getJSONObject(j).getString("tagName");
                        }
                     }
                  } else {
                     startArtTag = "";
                  }

                  // Slashes become dashes, so a presentDate of the form a/b/c is sent as a-b-c.
                  String startArtStartTime = articleFg.pendingTags.getJSONObject(i).optString("presentDate").replaceAll("/", "-");
                  ArticleEventParameters startArticleParam = new ArticleEventParameters(startArtTitle, startArtContentID, startArtStartTime, startArtAuthor, startArtTag, startArtVIP, (String)null, (String)null, (String)null, (String)null);
                  String startToArtVIPDetail1;
                  String startToArtVIPFullDetail;
                  // Only pageType 8 entries that carry both pageOrder and pageName pass those
                  // values; every other case sends "".
                  if (articleFg.pageType == 8 && ((Map)articleFg.articleList.get(articleFg.articleIndex)).containsKey("pageOrder") && ((Map)articleFg.articleList.get(articleFg.articleIndex)).containsKey("pageName")) {
                     startToArtVIPFullDetail = ((Map)articleFg.articleList.get(articleFg.articleIndex)).get("pageOrder").toString();
                     startToArtVIPDetail1 = ((Map)articleFg.articleList.get(articleFg.articleIndex)).get("pageName").toString();
                  } else {
                     startToArtVIPFullDetail = "";
                     startToArtVIPDetail1 = "";
                  }

                  articleFg.routeEventByType(articleFg.requireContext(), "show_promote", "list_延伸閱讀", "示範媒體", categoryTitle, subCategoryTitle, subCategoryDetail, startArtID, startArtTitle, startCategory, startSubCategory, startArticleParam, ((Map)articleFg.articleList.get(articleFg.articleIndex)).get("presentDate").toString(), startToArtVIPFullDetail, startToArtVIPDetail1);
               }
            }
         }
      } catch (JSONException e1) {
         e1.printStackTrace();
      }

   }

   /**
    * Sends follow_tag first, whether or not the user is logged in. A guest gets a confirm dialog
    * whose listener receives the redirect parameters, and the method returns "false". A logged-in
    * user gets a follow request through tagManager, and the method returns "true" even when
    * tagManager is null.
    */
   @JavascriptInterface
   public String tagClick(String tag, String tagId) {
      SpecialEventParameters specialEventParam = new SpecialEventParameters((String)null, tag, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (Integer)null, (String)null, (Integer)null);
      ArticleFragment articleFg = this.contentFragment;
      Context trackingContext = articleFg.requireContext();
      Object memberOnlyValue = ((Map)articleFg.articleList.get(articleFg.articleIndex)).get("memberOnly");
      Objects.requireNonNull(memberOnlyValue);
      String memberOnly = memberOnlyValue.toString();
      articleFg.routeTrackingEvent(trackingContext, this.articleJson, memberOnly, "follow_tag", specialEventParam, (FATransitionEventParameters)null, "");
      String path = "";
      String articlePath = ArticlePathBuilder.buildJsonPath(articleFg.pageType, this.articleJson, articleFg.shareUrl, articleFg.articleSource, "");
      if (!MainActivity.isLoggedIn()) {
         articlePath.equals("");

         try {
            path = "site=app_money_edn&event=traceKeyword&redirect=" + URLEncoder.encode(this.articleJson.getJSONObject("info").optString("url"), "UTF-8");
         } catch (Exception e1) {
            e1.printStackTrace();
         }

         String reportHintStr = articleFg.getContext().getResources().getString(R.string.tag_insert_member_hint);
         (new AlertDialog.Builder(articleFg.getContext())).setMessage(reportHintStr).setPositiveButton("確定", new ConfirmClickListener(this, path)).setNegativeButton("稍後再說", new DismissDialogListener(0)).show();
         return "false";
      }

      articlePath.equals("");
      Bundle bundle = new Bundle();
      bundle.putString("item_name", tag);
      VelneZoViewModel tagManager = articleFg.tagManager;
      if (tagManager != null) {
         try {
            tagManager.followTag(articleFg.requireContext(), Integer.parseInt(tagId), new ArticleManageTagsCallback(this));
         } catch (NumberFormatException e) {
            // non-numeric tag ids are ignored
         }
      }

      return "true";
   }

   /**
    * Shows the given text in a modal dialog that only its OK button closes.
    */
   @JavascriptInterface
   public void showHtml(String html) {
      (new AlertDialog.Builder(this.contentFragment.getContext())).setTitle("HTML").setMessage(html).setCancelable(false).setPositiveButton("ok", new DismissDialogListener(0)).create().show();
   }

   @JavascriptInterface
   public String getJsonData() {
      return null;
   }

   /**
    * Parses the list entry's articleId; a missing or non-numeric id gives -1.
    */
   @JavascriptInterface
   public int getNewsArticleId() {
      ArticleFragment articleFg = this.contentFragment;
      ((Map)articleFg.articleList.get(articleFg.articleIndex)).get("articleId").toString();
      try {
         return Integer.parseInt(((Map)articleFg.articleList.get(articleFg.articleIndex)).get("articleId").toString());
      } catch (Exception e) {
         e.printStackTrace();
         return -1;
      }
   }

   /**
    * Tracks click_reporter with the reporter name, then opens ProfileFragment with the photo id on
    * the UI thread, but only when the host activity is MainActivity. It then posts WebViewTask 0
    * at once and WebViewTask 1 after 500 ms.
    */
   @JavascriptInterface
   public void handleProfileClick(String photoId, String reporterName) {
    ArticleFragment articleFg = this.contentFragment;

    this.underlayStayTimeStop();
    try {
        Context clickreportimp = articleFg.requireContext();
        JSONObject articleInfoObj = articleJson;
        Object tmp = ((Map) articleFg.articleList.get(articleFg.articleIndex)).get("memberOnly");
        Objects.requireNonNull(tmp);
        articleFg.routeTrackingEvent(clickreportimp, articleInfoObj, tmp.toString(), "click_reporter",
            null, null, reporterName);
      } catch (Exception e1) {
        e1.printStackTrace();
      }
    AppAnalytics.setPreviousPage(ArticleFragment.lastEventData);

    // 將物件傳到Fragment
    Bundle bundle = new Bundle();
    bundle.putString("photoId", photoId); // 傳遞 photoId

    // 打開 ProfileFragment
    Fragment profileFg = new profile.ProfileFragment();
    Bundle arguments = new Bundle();
    arguments.putString("photoId", photoId);
    profileFg.setArguments(arguments);
    // This second setArguments replaces the first; both bundles hold the same photoId, so the
    // fragment receives the same value either way.
    profileFg.setArguments(bundle);

    // 檢查 activity 是否為 MainActivity
    FragmentActivity activity = articleFg.getActivity();
    if (activity != null && activity instanceof MainActivity) {
        Activity mainAct = (MainActivity) activity;
        mainAct.runOnUiThread(new ProfilePageTask(mainAct, profileFg));
    }

    articleFg.webView.post(new WebViewTask(this, 0));
    articleFg.webView.postDelayed(new WebViewTask(this, 1), 500L);
}

   @JavascriptInterface
   public String getJsonURL() {
      return "https://api.myjson.com/bins/19gluv";
   }

   /**
    * Hands the reached flag to ArticlePageStep with step 3 on the UI thread, since this call
    * arrives off the main thread.
    */
   @JavascriptInterface
   public void onReachedTableOfContents(boolean reached) throws JSONException {
      this.contentFragment.getActivity().runOnUiThread(new ArticlePageStep(this, reached, 3));
   }

   /**
    * Sends view_page_finished for the current article; a missing memberOnly in the list entry
    * throws and is swallowed by the catch.
    */
   @JavascriptInterface
   public void CallPageBottomGA() {
      try {
         ArticleFragment articleFg = this.contentFragment;
         Context clickreportimp = articleFg.requireContext();
         JSONObject articleInfoObj = this.articleJson;
         Object tmp = ((Map)this.contentFragment.articleList.get(this.contentFragment.articleIndex)).get("memberOnly");
         Objects.requireNonNull(tmp);
         String isMember = tmp.toString();
         articleFg.routeTrackingEvent(clickreportimp, articleInfoObj, isMember, "view_page_finished", (SpecialEventParameters)null, (FATransitionEventParameters)null, "");
      } catch (Exception e1) {
         e1.printStackTrace();
      }

   }

   @JavascriptInterface
   public void CallRecommendGA() {
      ArticleFragment articleFg = this.contentFragment;
      int articleIndex = articleFg.articleIndex;
      articleFg.pendingMessages.size();
   }

   /**
    * Runs only for open articles or logged-in users; from the stock codes in the body it takes the
    * first in text order.
    */
   @JavascriptInterface
   public void CallStockChartFinishGA() {
      JSONObject articleInfoObj = this.articleJson;
      String memberOnly = this.memberOnlyType;

      try {
         if (!memberOnly.equals("1") && !memberOnly.equals("2") || MainActivity.isLoggedIn()) {
            ArticleFragment articleFg = this.contentFragment;
            ArticlePathBuilder.buildJsonPath(articleFg.pageType, articleInfoObj, articleFg.shareUrl, articleFg.articleSource, "");
            ArrayList symbolList = StockCodes.findInText(AppUtils.stripHtml(articleInfoObj.getJSONObject("entity").getString("body")));
            String symbol;
            if (symbolList.size() > 0) {
               symbol = (String)symbolList.get(0);
            } else {
               symbol = "";
            }

            if (!symbol.equals("")) {
               Boolean isVip = MainActivity.isVip;
               new Bundle().putString("item_name", symbol);
            }
         }
      } catch (Exception e1) {
         e1.printStackTrace();
      }

   }

   /**
    * Single quotes are removed from the page's parameter before it is sent with the precision-ad
    * impression label.
    */
   @JavascriptInterface
   public void CallUDNHybridAdsImpression(String mapenter) {
      JSONObject articleInfoObj = this.articleJson;
      ArticleFragment articleFg = this.contentFragment;

      try {
         String impaddress = articleFg.shareUrl;
         String categroyname = articleInfoObj.getJSONObject("info").optString("categoryName");
         String headline = articleInfoObj.getJSONObject("entity").optString("headline");
         String impscode = "/" + impaddress + "/" + categroyname + "/" + headline;
         Boolean isVip = MainActivity.isVip;
         String mapreplace = mapenter.replaceAll("'", "");
         Bundle bundle = new Bundle();
         bundle.putString("item_name", impscode);
         articleFg.sendAdEvent(mapreplace, "精準_廣告曝光");
      } catch (JSONException e1) {
         e1.printStackTrace();
      }

   }

   /**
    * Checks the URL through AppUtils.requestStockPage, with a StockCheckCallback that keeps this
    * bridge, mode 3 and the URL for its reply.
    */
   @JavascriptInterface
   public void CheckStockUrl(String stockUrl) {
      AppUtils.requestStockPage(stockUrl, new StockCheckCallback(this, 3, stockUrl));
   }

   /**
    * Sends click_item first. A logged-in user goes straight to the stock system login page. A
    * guest gets a confirm dialog carrying the article path and register-redirect parameters built
    * with the market event label.
    */
   @JavascriptInterface
   public void GoStockSystem() {
      SpecialEventParameters specialEventParam = new SpecialEventParameters((String)null, "前往看盤", (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (Integer)null, (String)null, (Integer)null);
      ArticleFragment articleFg = this.contentFragment;
      Context trackingContext = articleFg.requireContext();
      Object memberOnlyValue = ((Map)articleFg.articleList.get(articleFg.articleIndex)).get("memberOnly");
      Objects.requireNonNull(memberOnlyValue);
      String memberOnly = memberOnlyValue.toString();
      articleFg.routeTrackingEvent(trackingContext, this.articleJson, memberOnly, "click_item", specialEventParam, (FATransitionEventParameters)null, "");
      String path = "";
      String articlePath = ArticlePathBuilder.buildJsonPath(articleFg.pageType, this.articleJson, articleFg.shareUrl, articleFg.articleSource, "");
      Boolean isVip = MainActivity.isVip;
      Bundle bundle = new Bundle();
      bundle.putString("origin", articlePath);

      if (MainActivity.isLoggedIn()) {
         Context stockContext = articleFg.getContext();
         articleFg.getContext();
         AppAnalytics.openInAppBrowser(stockContext, StockLinks.loginUrl(), false);
         return;
      }

      try {
         path = "site=app_money_edn&event=systex_market&redirect=" + URLEncoder.encode(this.articleJson.getJSONObject("info").optString("url"), "UTF-8");
      } catch (Exception e1) {
         e1.printStackTrace();
      }

      String reportHintStr = articleFg.getContext().getResources().getString(R.string.before_open_systex_stock_hint);
      (new AlertDialog.Builder(articleFg.getContext())).setMessage(reportHintStr).setPositiveButton("確定", new ConfirmClickListener(this, articlePath, path)).setNegativeButton("稍後再說", new DismissDialogListener(0)).show();

   }

   /**
    * Does nothing on the first entry. Otherwise it sends the stay time for the current page
    * through sendStaySecond before the parent pager moves to index - 1, so the time is booked to
    * the page being left.
    */
   @JavascriptInterface
   public void ContentPrev() {
      ArticleFragment articleFg = this.contentFragment;
      if (articleFg.articleIndex != 0) {
         try {
            ArticlePathBuilder.buildJsonPath(articleFg.pageType, this.articleJson, articleFg.shareUrl, articleFg.articleSource, "");
            ArticlePathBuilder.buildMapPath(articleFg.pageType, (Map)articleFg.articleList.get(articleFg.articleIndex - 1), articleFg.shareUrl, articleFg.articleSource);
            Boolean isVip = MainActivity.isVip;
         } catch (Exception e1) {
            e1.printStackTrace();
         }

         articleFg.sendStaySecond();
         int currentPos = articleFg.articleIndex;
         ContenMainPageFragment mainPageFg = (ContenMainPageFragment)articleFg.getParentFragment();
         if (mainPageFg != null) {
            mainPageFg.changeViewPage(articleFg.getActivity(), articleFg.articleIndex - 1);
         }

         int tmpPos = articleFg.articleIndex;
      }

   }

   /**
    * Mirror of ContentPrev: does nothing on the last entry, otherwise records the stay time and
    * moves the parent pager to index + 1.
    */
   @JavascriptInterface
   public void ContentNext() {
      ArticleFragment articleFg = this.contentFragment;
      if (articleFg.articleList.size() - 1 != articleFg.articleIndex) {
         try {
            ArticlePathBuilder.buildJsonPath(articleFg.pageType, this.articleJson, articleFg.shareUrl, articleFg.articleSource, "");
            ArticlePathBuilder.buildMapPath(articleFg.pageType, (Map)articleFg.articleList.get(articleFg.articleIndex + 1), articleFg.shareUrl, articleFg.articleSource);
            Boolean isVip = MainActivity.isVip;
         } catch (Exception e1) {
            e1.printStackTrace();
         }

         articleFg.sendStaySecond();
         int currentPos = articleFg.articleIndex;
         ContenMainPageFragment mainPageFg = (ContenMainPageFragment)articleFg.getParentFragment();
         if (mainPageFg != null) {
            mainPageFg.changeViewPage(articleFg.getActivity(), articleFg.articleIndex + 1);
         }

         int tmpPos = articleFg.articleIndex;
      }

   }

   /**
    * Skips the read-finished event for a gated "1" article when not logged in, and for a "2"
    * article when neither logged in nor VIP. This uses the login state, not the isMember flag.
    */
   @JavascriptInterface
   public void CallReadFinishGA() {
      String memberOnly = this.memberOnlyType;

      try {
         if (memberOnly.equals("1") && !MainActivity.isLoggedIn() || memberOnly.equals("2") && !MainActivity.isLoggedIn() && !(Boolean)MainActivity.isVip) {
            return;
         }
         ArticleFragment articleFg = this.contentFragment;
         Context trackingContext = articleFg.requireContext();
         JSONObject articleInfoObj = this.articleJson;
         Object memberOnlyValue = ((Map)articleFg.articleList.get(articleFg.articleIndex)).get("memberOnly");
         Objects.requireNonNull(memberOnlyValue);
         articleFg.routeTrackingEvent(trackingContext, articleInfoObj, memberOnlyValue.toString(), "view_content_finished", (SpecialEventParameters)null, (FATransitionEventParameters)null, "");
      } catch (Exception e1) {
         e1.printStackTrace();
      }

   }

   /**
    * Escapes text for a single-quoted JavaScript string. Backslashes go first; otherwise the
    * backslashes added for quotes would be doubled again. a'b becomes a\'b. U+2028 and U+2029 are
    * escaped because they end a line inside a string literal in older JavaScript.
    */
   private static String jsQuoted(String value) {
      return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
   }

   /**
    * Device class from AppUtils.isTablet for the fragment's context; the underlay split and the
    * underlay tasks run only when this is false.
    */
   public final boolean isPlatformTablet() {
      if (AppUtils.isTablet(this.contentFragment.getContext())) {
         return true;
      }
      return false;
   }

}
