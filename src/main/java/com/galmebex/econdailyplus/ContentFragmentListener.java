/*
 * Feeds the audio player's step callbacks and the floating action menu of a ContenMainPageFragment
 * back into that fragment through its static accessors. onPairResult stores the music type, and
 * the step handlers act only when it is "content" and both the TTS and data lists are non-empty.
 * onStepO and onStepK copy the music tool's current item into the previous or next slot and light
 * the earphone icon if it matches the data entry at nowPos. Each sets its own click flag, clears
 * the other two, and saves the article id and title to mediaSP; onStepR acts on whichever flags
 * are set. setPresenter starts the recommendation request.
 */
package com.galmebex.econdailyplus;

import com.github.clans.fab.FloatingActionMenu;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.helper.DeviceHelper;
import com.galmebex.econdailyplus.retrofit.ApiHelper;

import java.util.HashMap;
import java.util.Objects;

import app.audio.player.LifecycleActions;
import app.audio.player.PairResultCallback;
import recommend.RecommendCallback;
import recommend.RecommendDataPresenter;
import app.encoding.ApiCallHolderP;

/**
 * 内容片段的监听器，负责处理各种事件回调。
 */
public final class ContentFragmentListener implements PairResultCallback,
        LifecycleActions,
        FloatingActionMenu.OnMenuToggleListener {
    /**
     * Every value read or written here lives on this fragment, so one listener serves one
     * fragment.
     */
    public final ContenMainPageFragment fragment;

    public ContentFragmentListener(ContenMainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuToggle(boolean opened) {
        if (opened) {
            //选单展开，显示关闭图示
            ContenMainPageFragment.getFloatingActionMenu(fragment).getMenuIconView().setImageResource(R.drawable.icon_fab_normalsize_close);
        } else {
            //选单收起，显示更多图示
            ContenMainPageFragment.getFloatingActionMenu(fragment).getMenuIconView().setImageResource(R.drawable.icon_fab_normalsize_more);
        }

    }

    @Override
    public void onStepG() {
    }

    @Override
    public void onStepD() {
    }

    /**
     * Acts only for music type "content" with non-empty TTS and data lists. For each click flag
     * that is set, it passes the first data entry whose articleId matches the stored id to AppUtils.toJson.
     * The result is discarded here.
     */
    @Override
    public void onStepR() {
        try {
            // All three values are checked for null before equals and size are called, so a
            // missing music type or list simply ends the call.
            if (ContenMainPageFragment.getMusicType(fragment) != null && ContenMainPageFragment.getTtsNewsItems(fragment) != null && ContenMainPageFragment.getDataList(fragment) != null) {
                if (ContenMainPageFragment.getMusicType(fragment).equals("content") && ContenMainPageFragment.getTtsNewsItems(fragment).size() != 0 && ContenMainPageFragment.getDataList(fragment).size() != 0) {
                    if (ContenMainPageFragment.isClickMedia(fragment)) {
                        // The loop runs to the TTS list's size but indexes dataList, so dataList
                        // needs at least that many entries; a shorter one makes get throw, which
                        // the catch below handles.
                        for (int i = 0; i < ContenMainPageFragment.getTtsNewsItems(fragment).size(); ++i) {
                            // Objects.equals also matches when both ids are null, so an entry
                            // without articleId matches an unset stored id.
                            if (Objects.equals(ContenMainPageFragment.getDataList(fragment).get(i).get("articleId"), ContenMainPageFragment.getCurrentItemArticleId(fragment))) {
                                AppUtils.toJson((HashMap) ContenMainPageFragment.getDataList(fragment).get(i));

                                // Only the first matching entry is converted.
                                break;
                            }
                        }
                    }

                    if (ContenMainPageFragment.isClickMediaNext(fragment)) {
                        for (int i = 0; i < ContenMainPageFragment.getTtsNewsItems(fragment).size(); ++i) {
                            if (Objects.equals(ContenMainPageFragment.getDataList(fragment).get(i).get("articleId"), ContenMainPageFragment.getNextItemArticleId(fragment))) {
                                AppUtils.toJson((HashMap) ContenMainPageFragment.getDataList(fragment).get(i));

                                break;
                            }
                        }
                    }

                    if (ContenMainPageFragment.isClickMediaPrevious(fragment)) {
                        for (int i = 0; i < ContenMainPageFragment.getTtsNewsItems(fragment).size(); ++i) {
                            if (Objects.equals(ContenMainPageFragment.getDataList(fragment).get(i).get("articleId"), ContenMainPageFragment.getPreviousItemArticleId(fragment))) {
                                AppUtils.toJson((HashMap) ContenMainPageFragment.getDataList(fragment).get(i));

                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure above, including a ClassCastException for an entry that is not a
            // HashMap, is printed and the remaining flags are not processed.
            e.printStackTrace();
        }
    }

    @Override
    public void onStepP() {

        try {
            if (ContenMainPageFragment.getMusicType(fragment) != null && ContenMainPageFragment.getTtsNewsItems(fragment) != null && ContenMainPageFragment.getDataList(fragment) != null) {
                if (ContenMainPageFragment.getMusicType(fragment).equals("content") && ContenMainPageFragment.getTtsNewsItems(fragment).size() != 0) {

                    if (ContenMainPageFragment.getDataList(fragment).size() != 0) {
                        return;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reader hands its recommendation presenter in: the recommendations are asked for at
     * once, and the call is kept on the presenter's model.
     */
    public void setPresenter(RecommendDataPresenter receiver) {
        String deviceId = DeviceHelper.getDeviceId(fragment.getContext());
        // The new call is stored in repository.call by the assignment inside the enqueue
        // statement, before enqueue runs; enqueue returns at once and the result arrives on the
        // callback.
        ApiCallHolderP repository = receiver.model;
        // The enqueued callback, code 4, holds this one, code 13, which holds the presenter.
        RecommendCallback resultCallback = new RecommendCallback(13, receiver);
        // Domain and path are taken from the same URL, the domain becoming the Retrofit base.
        String urlDomain = ApiHelper.getUrlDomain("https://a.a-p-i.io/get_pio_rec");
        String urlPath = ApiHelper.getUrlPath("https://a.a-p-i.io/get_pio_rec");
        (repository.call = new ApiHelper.Load().initRetrofit(urlDomain).getRecommendDataResultCall(urlPath, deviceId, 15))
                .enqueue(new RecommendCallback(4, resultCallback));
    }

    @Override
    public void onStepO() {
        try {
            if (ContenMainPageFragment.getMusicType(fragment) != null && ContenMainPageFragment.getTtsNewsItems(fragment) != null && ContenMainPageFragment.getDataList(fragment) != null) {
                if (ContenMainPageFragment.getMusicType(fragment).equals("content") && ContenMainPageFragment.getTtsNewsItems(fragment).size() != 0 && ContenMainPageFragment.getDataList(fragment).size() != 0) {
                    // The three fields are read from the music tool's current item; if it is null
                    // the NullPointerException is caught below and no flags change.
                    ContenMainPageFragment.setPreviousItemCategoryId(fragment, ContenMainPageFragment.getMusicTool(fragment).getCurrentItem().categoryId);
                    ContenMainPageFragment.setPreviousItemArticleId(fragment, ContenMainPageFragment.getMusicTool(fragment).getCurrentItem().articleId);
                    ContenMainPageFragment.setPreviousItemTitle(fragment, ContenMainPageFragment.getMusicTool(fragment).getCurrentItem().headline);

                    // ListCheck is evaluated first and && stops before get when it is false. The
                    // icon is lit only when both categoryId and articleId at nowPos match; e.g.
                    // the same article id under another category leaves the plain icon.
                    if (ContenMainPageFragment.ListCheck(ContenMainPageFragment.getDataList(fragment), ContenMainPageFragment.nowPos) && Objects.equals(ContenMainPageFragment.getDataList(fragment).get(ContenMainPageFragment.nowPos).get("categoryId"), ContenMainPageFragment.getPreviousItemCategoryId(fragment)) && Objects.equals(ContenMainPageFragment.getDataList(fragment).get(ContenMainPageFragment.nowPos).get("articleId"), ContenMainPageFragment.getPreviousItemArticleId(fragment))) {
                        ContenMainPageFragment.getContentListenTest(fragment).setBackgroundResource(R.mipmap.icon_earphone_active);

                    } else {
                        ContenMainPageFragment.getContentListenTest(fragment).setBackgroundResource(R.mipmap.icon_earphone);

                    }

                    // Exactly one flag stays set, so a later onStepR converts only the previous
                    // entry, unless the flags change in between.
                    ContenMainPageFragment.setIsClickMediaPrevious(fragment, true);
                    ContenMainPageFragment.setIsClickMedia(fragment, false);
                    ContenMainPageFragment.setIsClickMediaNext(fragment, false);
                    for (int i = 0; i < ContenMainPageFragment.getTtsNewsItems(fragment).size(); ++i) {
                        if (Objects.equals(ContenMainPageFragment.getDataList(fragment).get(i).get("articleId"), ContenMainPageFragment.getPreviousItemArticleId(fragment))) {

                            // The converted JSON is not kept here, unlike onStepK, which stores
                            // it.
                            AppUtils.toJson((HashMap) ContenMainPageFragment.getDataList(fragment).get(i));
                            break;
                        }
                    }

                    // apply writes in the background; the saved articleId and title are replaced
                    // by the previous item's.
                    ContenMainPageFragment.getMediaSP(fragment).edit().putString("articleId", ContenMainPageFragment.getPreviousItemArticleId(fragment)).putString("title", ContenMainPageFragment.getPreviousItemTitle(fragment)).apply();
                    return;
                }
            }
        } catch (Exception e) {
            // Failures are printed and the rest of the step is skipped; the shared preferences
            // then keep their last values.
            e.printStackTrace();
        }

    }

    @Override
    public void onPairResult(String fromWhichFragment,
                                   String music_type) {
        // Only music_type is stored; fromWhichFragment is not read. Any value other than "content"
        // makes the step handlers do nothing.
        ContenMainPageFragment.setMusicType(fragment, music_type);
    }

    @Override
    public void onStepK() {
        try {
            if (ContenMainPageFragment.getMusicType(fragment) != null && ContenMainPageFragment.getTtsNewsItems(fragment) != null && ContenMainPageFragment.getDataList(fragment) != null) {
                if (ContenMainPageFragment.getMusicType(fragment).equals("content") && ContenMainPageFragment.getTtsNewsItems(fragment).size() != 0 && ContenMainPageFragment.getDataList(fragment).size() != 0) {
                    // Same as onStepO but filling the next slot from the music tool's current
                    // item.
                    ContenMainPageFragment.setNextItemCategoryId(fragment, ContenMainPageFragment.getMusicTool(fragment).getCurrentItem().categoryId);
                    ContenMainPageFragment.setNextItemArticleId(fragment, ContenMainPageFragment.getMusicTool(fragment).getCurrentItem().articleId);
                    ContenMainPageFragment.setNextItemTitle(fragment, ContenMainPageFragment.getMusicTool(fragment).getCurrentItem().headline);

                    // Same match rule as onStepO: the icon is active only if category and article
                    // id at nowPos both equal the next item's.
                    if (ContenMainPageFragment.ListCheck(ContenMainPageFragment.getDataList(fragment), ContenMainPageFragment.nowPos) && Objects.equals(ContenMainPageFragment.getDataList(fragment).get(ContenMainPageFragment.nowPos).get("categoryId"), ContenMainPageFragment.getNextItemCategoryId(fragment)) && Objects.equals(ContenMainPageFragment.getDataList(fragment).get(ContenMainPageFragment.nowPos).get("articleId"), ContenMainPageFragment.getNextItemArticleId(fragment))) {
                        ContenMainPageFragment.getContentListenTest(fragment).setBackgroundResource(R.mipmap.icon_earphone_active);

                    } else {
                        ContenMainPageFragment.getContentListenTest(fragment).setBackgroundResource(R.mipmap.icon_earphone);

                    }

                    // Only the next flag stays set for onStepR.
                    ContenMainPageFragment.setIsClickMediaNext(fragment, true);
                    ContenMainPageFragment.setIsClickMedia(fragment, false);
                    ContenMainPageFragment.setIsClickMediaPrevious(fragment, false);
                    for (int i = 0; i < ContenMainPageFragment.getTtsNewsItems(fragment).size(); ++i) {
                        if (Objects.equals(ContenMainPageFragment.getDataList(fragment).get(i).get("articleId"), ContenMainPageFragment.getNextItemArticleId(fragment))) {
                            // The JSON of the first matching entry goes into the static
                            // jsonObject, shared by all instances; with no match the old value
                            // stays.
                            ContenMainPageFragment.jsonObject = AppUtils.toJson((HashMap) ContenMainPageFragment.getDataList(fragment).get(i));
                            break;
                        }
                    }


                    // Overwrites the same articleId and title keys that onStepO writes, so the
                    // last step to run wins.
                    ContenMainPageFragment.getMediaSP(fragment).edit().putString("articleId", ContenMainPageFragment.getNextItemArticleId(fragment)).putString("title", ContenMainPageFragment.getNextItemTitle(fragment)).apply();
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
