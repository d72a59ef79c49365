/*
 * One click listener class that ContenMainPageFragment reuses for several controls, with the
 * behavior chosen by the action index given at construction. Actions 0 to 4 forward to the
 * fragment's share, menu, VIP share, floating button and back handlers. Any other index starts
 * text to speech playback of the article list. Playback copies the last article analytics context
 * from ArticleFragment's static fields into the fragment's music tool and plays from the pager's
 * current article. It then syncs the fragment's current item fields, the earphone icon, the media
 * click flags and the media preferences from what the tool reports.
 */
package com.galmebex.econdailyplus;

import android.view.View;

import analytics2.AppAnalytics;

import app.audio.player.StatusDialogFragment;

import java.util.Objects;

public final class ContentPageClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; each control gets its own listener carrying the index of its action.
     */
    public final int action;
    public final ContenMainPageFragment fragment;

    public ContentPageClickListener(ContenMainPageFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ContenMainPageFragment.callOnIvShare(fragment);
                break;
            case 1:
                // The popup is anchored to the fragment's ivMore view, not to the clicked view.
                ContenMainPageFragment.callShowMoreVertPopupMenu(fragment, fragment.ivMore);
                break;
            case 2:
                fragment.onIvVipShare();
                break;
            case 3:
                // The floating buttons all share action 3, so the clicked view's id picks the
                // handler. An id outside these three does nothing.
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.floating_btn_item_favorite:
                        ContenMainPageFragment.callFabFavorite(fragment);
                        break;
                    case R.id.floating_btn_item_look_stoke:
                        ContenMainPageFragment.callFabLookStokeClick(fragment);
                        break;
                    case R.id.floating_btn_item_tag:
                        ContenMainPageFragment.callFabTag(fragment);
                }
                break;
            case 4:
                // When pageFrom is 1, back closes the search's reader page (MainActivity.closeArticlePage), and the cast requires
                // a MainActivity host.
                if (ContenMainPageFragment.pageFrom == 1) {
                    ((MainActivity) fragment.getActivity()).closeArticlePage(true);
                } else {
                    ContenMainPageFragment.callOnIvBack(fragment);
                }
                break;
            default:
                // Playback is tried only when ListCheck accepts the data list and nowPos;
                // otherwise the click does nothing.
                if (ContenMainPageFragment.ListCheck(ContenMainPageFragment.getDataList(fragment), ContenMainPageFragment.nowPos)) {

                    // For non members, an article whose memberOnly value is "2" is blocked with a
                    // VIP info dialog, shown through MainActivity.instance's fragment manager.
                    if (ContenMainPageFragment.getMemberOnly(fragment).equals("2") && !MainActivity.isMember) {
                        StatusDialogFragment.newImageInstance(R.drawable.toast_icon_info, fragment.getString(R.string.uniqueness_vip)).show(MainActivity.instance.getSupportFragmentManager(), "dialog");

                    } else {

                        // Any exception in the playback steps is printed and stops the steps after
                        // it, so the icon, flags and preferences can keep their old values.
                        try {

                            // A null or empty TTS list means nothing is played and nothing else
                            // changes.
                            if (ContenMainPageFragment.getTtsNewsItems(fragment) != null && ContenMainPageFragment.getTtsNewsItems(fragment).size() != 0) {

                                if (fragment.getActivity() != null && fragment.getActivity() instanceof MainActivity) {
                                    ((MainActivity) fragment.getActivity()).setTitleVisible(false);
                                }

                                MainActivity.initialized = true;
                                // These analytics values are set on the music tool before show and
                                // trackItemClick, so the player gets the context the last article
                                // page used.
                                ContenMainPageFragment.getMusicTool(fragment).eventData = ArticleFragment.lastEventData;
                                ContenMainPageFragment.getMusicTool(fragment).previousPage = AppAnalytics.getPreviousPage();
                                ContenMainPageFragment.getMusicTool(fragment).eventParams = ArticleFragment.lastEventParams;
                                ContenMainPageFragment.getMusicTool(fragment).eventSource = ArticleFragment.lastEventSource;
                                ContenMainPageFragment.getMusicTool(fragment).eventOrigin = ArticleFragment.eventOrigin;
                                ContenMainPageFragment.getMusicTool(fragment).eventChannel = ArticleFragment.eventChannel;
                                ContenMainPageFragment.getMusicTool(fragment).eventPlacement = ArticleFragment.eventPlacement;

                                ContenMainPageFragment.getMusicTool(fragment).show();
                                // The article to play comes from the pager's current page: that
                                // data map's articleId entry, read as a string.
                                ContenMainPageFragment.getMusicTool(fragment).playItemById(ContenMainPageFragment.getTtsNewsItems(fragment), ContenMainPageFragment.getDataList(fragment).get(fragment.mPager.getCurrentItem()).get("articleId").toString());
                                ContenMainPageFragment.getMusicTool(fragment).trackItemClick();

                                // The current item fields are read back from the music tool after
                                // playItemById, so they describe what the tool actually selected.
                                ContenMainPageFragment.setCurrentItemTitle(fragment, ContenMainPageFragment.getMusicTool(fragment).getCurrentItem().headline);
                                ContenMainPageFragment.setCurrentItemCategoryId(fragment, ContenMainPageFragment.getMusicTool(fragment).getCurrentItem().categoryId);
                                ContenMainPageFragment.setCurrentItemArticleId(fragment, ContenMainPageFragment.getMusicTool(fragment).getCurrentItem().articleId);
                                Objects.toString(ContenMainPageFragment.getDataList(fragment).get(ContenMainPageFragment.nowPos).get("categoryId"));
                                Objects.toString(ContenMainPageFragment.getDataList(fragment).get(ContenMainPageFragment.nowPos).get("articleId"));

                                // The row at nowPos must match the playing item on both categoryId
                                // and articleId, compared as strings. For example, row category
                                // "5" and article "123" against a playing item 5/123 gives the
                                // active earphone icon; any mismatch gives the plain one.
                                if (Objects.equals(ContenMainPageFragment.getDataList(fragment).get(ContenMainPageFragment.nowPos).get("categoryId").toString(), ContenMainPageFragment.getCurrentItemCategoryId(fragment)) &&
                                        Objects.equals(ContenMainPageFragment.getDataList(fragment).get(ContenMainPageFragment.nowPos).get("articleId").toString(), ContenMainPageFragment.getCurrentItemArticleId(fragment))) {
                                    ContenMainPageFragment.getContentListenTest(fragment).setBackgroundResource(R.mipmap.icon_earphone_active);
                                } else {
                                    ContenMainPageFragment.getContentListenTest(fragment).setBackgroundResource(R.mipmap.icon_earphone);
                                }

                                // Marks this start as a direct media click and clears the next and
                                // previous flags.
                                ContenMainPageFragment.setIsClickMedia(fragment, true);
                                ContenMainPageFragment.setIsClickMediaNext(fragment, false);
                                ContenMainPageFragment.setIsClickMediaPrevious(fragment, false);
                                // Stores the playing article's id and title under the keys
                                // articleId and title; apply writes them to disk in the
                                // background.
                                ContenMainPageFragment.getMediaSP(fragment).edit().putString("articleId", ContenMainPageFragment.getCurrentItemArticleId(fragment)).putString("title", ContenMainPageFragment.getCurrentItemTitle(fragment)).apply();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        }
    }
}
