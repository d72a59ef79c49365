/*
 * Backs the favorites list screen: it exposes the member's saved articles as LiveData from the
 * repository, plus a load-status LiveData, and handles item taps, per-item unfavorite toggles and
 * delete-all. Unchecking an item only records its "cid::aid" string in the repository's
 * pending-delete set. The server delete runs later, on back or leave, or at once for delete-all.
 * Every delete path turns the stored strings into entities with getEntityListFromSimpleSP and
 * calls deleteMoreFavoriteRequest with the login token.
 */
package com.galmebex.econdailyplus.favorite;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.ReaderOpener;
import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.SubChannelItem;
import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteNewResponse;
import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteViewData;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteNewEntity;
import com.galmebex.econdailyplus.helper.ChannelItemHelper;
import com.galmebex.econdailyplus.ContentPageListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import analytics2.EventSource;
import analytics2.ArticleEventParameters;
import analytics2.ArticlePathBuilder;
import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.HotCategory;
import analytics2.SpecialEventParameters;

import solver.PriceFormatter;


import app.meter.MeterRuleManager;

public class ArticleFavoriteViewModel extends AndroidViewModel {
    private ArticleFavoriteRepository favoriteRepo;
    public final static String TAG = "ArticleFavoriteViewModel";
    public static final int   LOADING = 0;
    public static final int   LOADING_COMPLETE = 1;
    public static final int   LOADING_END = 2;
    /**
     * Replaced, not updated, by getFavoriteData, so observers attached to an earlier instance get
     * no values from a later call.
     */
    private MutableLiveData favoriteLiveDatas;
    /**
     * Carries one of LOADING, LOADING_COMPLETE or LOADING_END, which getLoadStatusMessage turns
     * into display text.
     */
    private MutableLiveData loadStatus = new MutableLiveData();


    public ArticleFavoriteViewModel(@NonNull Application application) {
        super(application);
        favoriteRepo = ArticleFavoriteRepository.getInstance(application);
        // Starts with an empty pending-delete set, so entries left from an earlier screen are not
        // sent as deletes on the next back or leave.
        favoriteRepo.clearCidAidFromSimpleDeleteSP();
        // Loads right away, so getFavoriteLiveDatas is non-null as soon as the model exists.
        getFavoriteData(application.getApplicationContext());

    }


    public LiveData getFavoriteLiveDatas() {
        return favoriteLiveDatas ;
    }

    public void changeLoadStatus(int loadStatus) {
        // postValue can be called from any thread; if several values are posted before the main
        // thread runs, observers receive only the last one.
        this.loadStatus.postValue(loadStatus);

    }

    public MutableLiveData getLoadStatus() {
        return this.loadStatus;

    }


    /**
     * Any status outside the three constants yields an empty string.
     */
    public String getLoadStatusMessage (int status) {
        switch (status) {
            case LOADING:
                return "載入中請稍候...";
            case LOADING_COMPLETE:
                return "載入新資料";
            case LOADING_END:
                return "已全數載完!";
            default:
                return "";
        }
    }


    /**
     * The member id here comes from the cookies, while the delete paths use the login token; with
     * no cookie the list gets an empty LiveData that never emits.
     */
    public void getFavoriteData(Context context) {
        String memberId = MemberSession.getCookies(context);
        if (memberId != null && !memberId.equals("")) {
            this.favoriteLiveDatas = favoriteRepo.getArticleFavoriteLiveDatas(100, 1, memberId);

        }else {
            this.favoriteLiveDatas = new MutableLiveData();
        }


    }

    public static ArticleFavoriteRepository getFavoriteRepo(ArticleFavoriteViewModel model) {
        return model.favoriteRepo;
    }

    public static void deleteAllFavorites(ArticleFavoriteViewModel model , Activity activity, Set<String> cidAidsSet) {
        model.favoriteDeleteAll(activity ,cidAidsSet);
    }


    public void favoriteBackBtn(Activity activity ,ArticleFavoriteRepository.CallBack callBack) {
        deleteSimpleDeleteItem(activity ,callBack);
    }

    public void favoriteLeave(Activity activity ,ArticleFavoriteRepository.CallBack callBack) {
        deleteSimpleDeleteItem(activity ,callBack);
    }


    /**
     * Shared by back and leave; it sends the pending-delete set in one request, and if the set is
     * empty or there is no login token it reports a NullPointerException to the callback without
     * calling the server.
     */
    private void deleteSimpleDeleteItem(Activity activity ,ArticleFavoriteRepository.CallBack callBack) {
        Set<String> cidAidsFromSimpleDelesteSP = this.favoriteRepo.getCidAidsFromSimpleDeleteSP();
        List<ArticleFavoriteNewEntity> articleFavoriteNewEntities = this.getEntityListFromSimpleSP(cidAidsFromSimpleDelesteSP);
        String memberId = MemberSession.getLoginToken(activity);
        if (articleFavoriteNewEntities != null && memberId != null && !memberId.equals("")) {
            this.favoriteRepo.deleteMoreFavoriteRequest(articleFavoriteNewEntities ,memberId ,callBack);
        }else if (callBack != null){
            callBack.onError(new NullPointerException("deleteSimpleDeleteItem value is null"));
        }
    }

    /**
     * Unlike the back and leave path, the set passed in here is the full saved set, and on success
     * the repository's list LiveData is cleared.
     */
    private void favoriteDeleteAll(Activity activity ,Set<String> cidAidsSet) {
        ArticleFavoriteRepository.CallBack callBack = new ArticleFavoriteRepository.CallBack() {
            @Override
            public void onComplete(String articleInfoResponse) {
                //刪除成功後清空收藏資料 以即時更新畫面
                ArticleFavoriteRepository favoriteRepo = ArticleFavoriteViewModel.getFavoriteRepo(ArticleFavoriteViewModel.this);
                favoriteRepo.clearArticleFavoriteLiveData();


            }

            @Override
            public void onError(Throwable throwable) {
                throwable.getMessage();

            }
        };
        List<ArticleFavoriteNewEntity> entityListFromSimpleSP = this.getEntityListFromSimpleSP(cidAidsSet);
        String memberId = MemberSession.getLoginToken(activity);
        if (entityListFromSimpleSP != null && memberId != null && !memberId.equals("")) {
            this.favoriteRepo.deleteMoreFavoriteRequest(entityListFromSimpleSP ,memberId ,callBack);
        }else {
            callBack.onError(new NullPointerException("deleteSimpleDeleteItem value is null"));
        }
    }


    /**
     * Each entry is split on "::", e.g. "12::3456" gives categoryId 12 and articleId 3456, and
     * cidAid is rebuilt as "12::3456".
     */
    private List<ArticleFavoriteNewEntity> getEntityListFromSimpleSP(Set<String> cidAidsFromSimpleDelete) {
        List<ArticleFavoriteNewEntity> entityList = new ArrayList<>();
        if (cidAidsFromSimpleDelete != null) {
            for (String cidAidString:cidAidsFromSimpleDelete) {
                // An entry with no "::" throws ArrayIndexOutOfBoundsException, and a non-numeric
                // part throws NumberFormatException.
                String[] cidAid = cidAidString.split("::");
                String categoryId = cidAid[0];
                String articleId = cidAid[1];
                ArticleFavoriteNewEntity favoriteNewEntity = new ArticleFavoriteNewEntity();
                favoriteNewEntity.setCategoryId(Integer.parseInt(categoryId));
                favoriteNewEntity.setArticleId(Integer.parseInt(articleId));
                favoriteNewEntity.setCidAid(categoryId + "::"  + articleId);
                entityList.add(favoriteNewEntity);

            }
        }
        // Returns null rather than an empty list, which is what the callers' null checks test for.
        if (entityList.size() == 0) {
            return null;
        }
        return entityList;
    }


    /**
     * Sends the click analytics, records the read for metering, then opens the reader on the whole
     * favorites list at the tapped position.
     */
    public void itemClick(Context context, Activity activity, int position, ArticleFavoriteViewData arViieDatas , String articleContentFrom , ContentPageListener2 contentPageListener2) {
        ArticleFavoriteNewResponse response = arViieDatas.getResponses().get(position);
        // The upper category id is passed to the reader, while the analytics url built in
        // getFAArticleEventParameters uses the article's own category id.
        String categoryId = String.valueOf( response.getInfo().getUpperCategoryId()); //不是子階層CID 是父階層CID
        String mainCategoryName = response.getInfo().getUpperCategoryName();
        // Analytics errors are caught, so the tap still opens the article.
        try {
            SpecialEventParameters SEParam = new SpecialEventParameters("list_收藏", null, null, null,
                    null, null, null, null, null, null, null, null);
            EventCategory eventCategory = EventCategory.home_event;
            ArticleEventParameters ieParameter = getFAArticleEventParameters(response);
            AppAnalytics.sendEvent(context, "click_story", "collect_event",
                    articleContentFrom, AppAnalytics.buildTrackingPath(EventSource.app_mine, HotCategory.INSTANCE)
                    , "app_myedn",
                    AppAnalytics.getSubTypeLabel(HotCategory.INSTANCE), null, null
                    , SEParam
                    , ieParameter,
                    null);

            AppAnalytics.setPreviousPage(articleContentFrom);
        }catch (Exception e) {
            e.toString();
        }

        itemClickGAFA(context ,activity ,response);
        // The reader receives every favorite converted to a SubChannelItem, so the user can page
        // through the list from the tapped item.
        List<SubChannelItem> subChannelItems = ChannelItemHelper.getChannelItemsFromArticleFavoriteViewData(arViieDatas);

        // With no items the reader is not opened.
        if (subChannelItems.size() != 0) {

        ReaderOpener.openChannelItems(MainActivity.mainActivityInstance
                ,R.id.flFavoriteContentPage
                ,ContenMainPageFragment.TAG_FROM_FAVORITE_FRAGMENT
                ,position
                ,"ttsFavoriteNewsList"
                ,categoryId ,mainCategoryName
                ,contentPageListener2 ,"favorite"
                ,4
                ,"", subChannelItems,"" );
        }

    }

    /**
     * Builds the article analytics fields: the date has every slash replaced by a dash, the url is
     * "categoryId/articleId", and the tag names are joined with commas.
     */
    private ArticleEventParameters getFAArticleEventParameters(ArticleFavoriteNewResponse response) {

        String title = response.getEntity().getHeadline();
        String artId = String.valueOf(response.getInfo().getArticleId());
        String cId = String.valueOf(response.getInfo().getCategoryId());
        String datetime = response.getInfo().getPresentDate().replaceAll("/","-");
        String reporter = response.getInfo().getReporter();
        String memberOnly = String.valueOf(response.getInfo().getMemberOnly());



        String labelCardArray = "";
        List<ArticleFavoriteNewEntity.TagListBean> tagListBeans = response.getTagList();
        //將標籤名稱以逗號串接 最後一個不加逗號

        if (tagListBeans != null && response.getTagList().size() > 0) {
            // Tags A, B and C give "A,B,C"; a single tag gives just its name, because both the
            // empty comma and the last-index branch leave the separator out.
            String comma = "";
            if (response.getTagList().size() == 1) {
                comma = "";
            }else {
                comma =  ",";
            }
            for (int i = 0; i < response.getTagList().size(); i++) {
                if (i != response.getTagList().size() - 1) {
                    labelCardArray = PriceFormatter.newBuilder(labelCardArray)
                            .append(response.getTagList().get(i).getTagName())
                            .append(comma)
                            .toString();
                }else {
                    labelCardArray = PriceFormatter.newBuilder(labelCardArray)
                            .append(response.getTagList().get(i).getTagName())

                            .toString();

                }


            }
        }
        String url = cId + "/" + artId;


        return new ArticleEventParameters( title,
                url,
                datetime,
                reporter,
                labelCardArray,
                memberOnly,
                null,
                null,
                null,
                null
        );
    }

    /**favoriteBtnClick 的是收藏列表在列表刪除收藏點擊的點擊事件 收藏與非收藏都是
     */
    public void itemFavoriteBtnClick(Context context ,String memberId ,String cIdArtId, boolean isSelect ,int position , ArticleFavoriteViewData arVieDatas) {
        // When isSelect is true the item is taken out of the pending-delete set; when false it is
        // added, and only that branch sends the click_save_article event.
        ArticleFavoriteNewResponse response = arVieDatas.getResponses().get(position);
        if (isSelect) {
            favoriteRepo.removeCidAidFromSimpleDeleteSP(memberId ,cIdArtId);

        }else {
            favoriteRepo.addCidAidToSimpleDeleteSP(memberId ,cIdArtId);
            SpecialEventParameters SEParam = new SpecialEventParameters("list_收藏", null, null, null,
                    null, null, null, null, null, null, null, null);
            EventCategory eventCategory = EventCategory.home_event;
            ArticleEventParameters ieParameter = getFAArticleEventParameters(response);
            AppAnalytics.sendEvent(context, "click_save_article", "collect_event",
                    MainActivity.defaultShareText, AppAnalytics.buildTrackingPath(EventSource.app_mine, HotCategory.INSTANCE)
                    , "app_myedn",
                    AppAnalytics.getSubTypeLabel(HotCategory.INSTANCE), null, null
                    , SEParam
                    , ieParameter, null
            );

        }
    }
    /**
     * Only free articles (memberOnly "0") with docType "0" are recorded by MeterRuleManager, keyed
     * by article id and the favorites path.
     */
    private void itemClickGAFA(Context context ,Activity activity ,ArticleFavoriteNewResponse response) {
        // Any exception is caught and printed, so itemClick always goes on to open the reader.
        try {
            String parentId = response.getInfo().getUpperCategoryName();
            String childId = response.getInfo().getCategoryName();
            String articleId = String.valueOf(response.getInfo().getArticleId());
            String articleTitle = response.getEntity().getHeadline();
            String reporterName = response.getInfo().getReporter();
            String cust1 = ArticlePathBuilder.buildFavoritePath(response);
            String memberOnly = String.valueOf(response.getInfo().getMemberOnly());
            String docType = String.valueOf(response.getInfo().getDocType());
            MainActivity.isLoggedIn();

            if (memberOnly.equals("1")) {
                Bundle params = new Bundle();
                params.putString("category", parentId);
                params.putString("subcategory", childId);
                params.putString("item_name",cust1);
				//參數已組好 但未送出事件
            }
            if (memberOnly.equals("0") )
                if(docType.equals("0")) {

                    MeterRuleManager.recordArticle(MainActivity.mainActivityInstance, articleId, cust1, MainActivity.isLoggedIn());

            }

        }catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }



    /**
     * Shows a confirm dialog, and only "刪除" starts a delete; "再想想" just closes it.
     */
    public void favoriteDeleteAllBtn(Activity mActivity ,Context context ,View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage( "確認刪除全部收藏?");
        builder.setPositiveButton("刪除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The view is hidden as soon as the user confirms, before the server answers.
                view.setVisibility(View.GONE);
                // Sends every saved cid::aid from getCidAidsFromSimpleSP, not only the
                // pending-delete set.
                ArticleFavoriteViewModel.deleteAllFavorites(ArticleFavoriteViewModel.this ,mActivity,ArticleFavoriteViewModel.getFavoriteRepo(ArticleFavoriteViewModel.this).getCidAidsFromSimpleSP()) ;

                dialog.dismiss();
            }


        });
        builder.setNegativeButton("再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();

    }


}
