/*
 * Runs one of several MainActivity actions chosen by a task id, so a single Runnable type can be
 * posted for startup, navigation, login completion, fragment refreshes and media-bar recoloring.
 * Ids 0 to 9 each have a case, and any other id recolors the close icon for the current theme.
 * Each branch reads and writes MainActivity instance fields and static flags directly and returns
 * nothing. Most branches change views, which Android allows only on the thread that created them,
 * so the task belongs on the main thread.
 */
package com.galmebex.econdailyplus;

import android.os.Bundle;
import android.view.View;

import analytics2.AppAnalytics;
import com.galmebex.econdailyplus.helper.PushTopics;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmebex.econdailyplus.awslambda.TagSynchronizerHelper;
import app.audio.player.SettingsCache;

public final class ActivityTask implements Runnable {
    /**
     * Selects the branch in run(). It is fixed at construction, so one task instance always
     * performs the same action.
     */
    public final int taskId;
    public final MainActivity activity;

    public ActivityTask(MainActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;

        switch (this.taskId) {
            // Any id outside 0–9 lands here. Trace: themeMode 2001 sets the light icon and 2002
            // sets the dark icon. With 2003 the light icon is set unless isForcedNightMode is
            // true, in which case the second block sets the dark one. Any other mode leaves
            // closeIcon as it was.
            default: {
                if(MainActivity.themeMode == 2003){
                    // For mode 2003 with forced night mode, this block leaves the icon alone, so
                    // the dark icon set below is the only one applied.
                    if (MainActivity.themeHelper.isForcedNightMode(activity)) {

                    }
                    else
                    {
                        activity.closeIcon.setImageResource(R.mipmap.light_icon_setting_line);
                    }
                }
                else if(MainActivity.themeMode == 2001){
                    activity.closeIcon.setImageResource(R.mipmap.light_icon_setting_line);
                }

                if(MainActivity.themeMode == 2002) {
                    activity.closeIcon.setImageResource(R.mipmap.dark_icon_setting_line);
                }
                else if(MainActivity.themeMode == 2003) {
                    if (MainActivity.themeHelper.isForcedNightMode(activity)) {
                        activity.closeIcon.setImageResource(R.mipmap.dark_icon_setting_line);
                    }
                }
                break;
            }
            case 0: {
                activity.initAll();
                break;
            }
            case 1: {
                activity = this.activity;
                activity.openSection("dynamic");
                break;
            }
            case 2: {
                // Resets the back-press counter and does nothing else.
                this.activity.backPressCount = 0;
                return;
            }
            case 3: {
                // When isTablet is set, it is cleared and the collapsed media layout is shown with
                // setMediaFrameMargin(true), before the ad is re-shown and the index tab is
                // selected. When it is clear, only those last steps run.
                if (this.activity.isTablet) {
                    this.activity.isTablet = false;
                    this.activity.mediaCollapseLayout.setVisibility(View.VISIBLE);
                    this.activity.setMediaFrameMargin(true);
                }

                this.activity.setAdVisible(true);
                activity = this.activity;
                // Clears the current bottom-navigation selection before selecting the "index" tab.
                activity.bottomNavController.resetSelection();
                activity.bottomNavController.selectTab("index");
                break;
            }
            case 4: {
                this.activity.updateMemberViews(true);
                this.activity.refreshMemberMenu();
                break;
            }
            case 5: {
                // Post-login sequence: Firebase setup, member data loading, the notification list,
                // the account refresh and the member info update all run before the analytics
                // identity is set.
                this.activity.initFirebase();
                this.activity.loadWebMemberData();
                this.activity.notificationViewModel.getNotifyListData(this.activity);
                this.activity.accountManager.refresh(this.activity);
                this.activity.updateMemberInfo();
                // With no stored member id (null or empty), the block below is skipped, so neither
                // memberFrom nor the analytics user id is written. Everything after the block
                // still runs.
                String trackingId = MemberSession.getMemberId(MainActivity.appContext);
                if (trackingId != null && !trackingId.equals("")) {
                    //set userId
                    Bundle data = new Bundle();

                    // Derives the sign-in method from the token-business string, using
                    // case-sensitive comparisons. With a colon, the part after the first colon is
                    // tested: "x:FB" gives "fb", "x:google" gives "google", "x:Line" gives "Line",
                    // and anything else gives "site". Without a colon, the whole string is tested
                    // against "fb", "google" and "Line". With no current member or a null token,
                    // from stays empty.
                    String from = "";
                    if (MainActivity.currentMember != null &&
                            MainActivity.currentMember.getTokenBusiness() != null) {
                        if (MainActivity.currentMember.getTokenBusiness().contains(":")) {
                            if (!MainActivity.currentMember.getTokenBusiness().split(":")[1].equals("FB")) {
                                if (MainActivity.currentMember.getTokenBusiness().split(":")[1].equals("google")) {
                                    from = "google";
                                } else if (MainActivity.currentMember.getTokenBusiness().split(":")[1].equals("Line")) {
                                    from = "Line";
                                } else {
                                    from = "site";
                                }
                            } else {
                                from = "fb";
                            }
                        } else {
                            if (!MainActivity.currentMember.getTokenBusiness().equals("fb")) {
                                if (MainActivity.currentMember.getTokenBusiness().equals("google")) {
                                    from = "google";
                                } else if (MainActivity.currentMember.getTokenBusiness().equals("Line")) {
                                    from = "Line";
                                } else {
                                    from = "site";
                                }
                            } else {
                                from = "fb";
                            }
                        }
                    }

                    // Maps from to the "method" value put in data. "fb" and "google" stay as they
                    // are, "Line" becomes lowercase "line", and an empty or any other value
                    // becomes "site".
                    if (from.equals("fb")) {
                        String token = MainActivity.currentMember.getTokenBusiness();
                        from = "fb";
                        data.putString("method", from);
                    } else if (from.equals("Line")) {
                        String token = MainActivity.currentMember.getTokenBusiness();
                        from = "line";
                        data.putString("method", from);
                    } else if (from.equals("google")) {
                        String token = MainActivity.currentMember.getTokenBusiness();
                        from = "google";
                        data.putString("method", from);
                    } else {
                        from = "site";
                        data.putString("method", from);
                    }

                    // memberFrom keeps the raw token-business string rather than the derived
                    // method. With no current member it is null, and putString with a null value
                    // removes the key.
                    String memberFrom = MainActivity.currentMember != null
                            ? MainActivity.currentMember.getTokenBusiness() : null;

                    // Mode 0 is MODE_PRIVATE, and apply() writes asynchronously.
                    activity.getSharedPreferences("udnAccountData", 0)
                            .edit()
                            .putString("memberFrom", memberFrom)
                            .apply();

                    // Reads the same member id as trackingId. AppAnalytics receives the instance
                    // before setUserId is called on it.
                    String userId = MemberSession.getMemberId(MainActivity.appContext);
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
                    AppAnalytics.setAnalytics(analytics);
                    if (analytics != null) {
                        analytics.setUserId(userId);
                    }
                }

                // Runs whether or not a member id was found: the open counter is reset to 0 and
                // hasSeedId is set.
                MainActivity.firstInPrefs.edit().putInt("open_count", 0).apply();
                MainActivity.hasSeedId = true;

                // 同步tag
                TagSynchronizerHelper.synchronizerTagDate(activity, activity, true);

                // Posts exactly one UI message, taken from the first flag that is true in this
                // order: showNotifyPermission 109, isLoading 110, loginHintShown 108,
                // showAddChannelNotify 103, showAddAccountNotify 104, showVideoRateNotify 107,
                // reLoginRequired 105. When none is set, it posts 100.
                if (MainActivity.showNotifyPermission) {
                    activity.postUiMessage(109);
                } else if (MainActivity.isLoading) {
                    try {
                        // When the cache has no non-null entry for this member id and isLoggedIn()
                        // is true, false is stored, and an existing non-null entry is kept. Any
                        // exception here is printed, and message 110 is still posted.
                        if (SettingsCache.cacheMap.get(MemberSession.getMemberId(activity)) == null &&
                                MainActivity.isLoggedIn()) {
                            SettingsCache.cacheMap.put(MemberSession.getMemberId(activity), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    activity.postUiMessage(110);
                } else if (MainActivity.loginHintShown) {
                    activity.postUiMessage(108);
                } else if (MainActivity.showAddChannelNotify) {
                    activity.postUiMessage(103);
                } else if (MainActivity.showAddAccountNotify) {
                    activity.postUiMessage(104);
                } else if (MainActivity.showVideoRateNotify) {
                    activity.postUiMessage(107);
                } else if (MainActivity.reLoginRequired) {
                    activity.postUiMessage(105);
                } else {
                    activity.postUiMessage(100);
                }

                // Subscribes to the topic named by this escaped string, then sets
                // SettingsCache.flagFour and calls finishLogin as the last step of the sequence.
                PushTopics.subscribe(activity, activity, "\u6703\u54e1", true);
                SettingsCache.flagFour = true;
                activity.finishLogin();
                break;
            }
            case 6: {
                // Applies refreshBannerFragment to each of the seven fragment tags in turn. Case 7
                // repeats the same tags with reloadArticleFragment.
                MainActivity.refreshBannerFragment(this.activity, ContenMainPageFragment.TAG_FROM_NEWS_LIST);
                MainActivity.refreshBannerFragment(this.activity, ContenMainPageFragment.TAG_FROM_TAG_TRACKING_FRAGMENT);
                MainActivity.refreshBannerFragment(this.activity, ContenMainPageFragment.TAG_FROM_PUSH_LIST);
                MainActivity.refreshBannerFragment(this.activity, ContenMainPageFragment.TAG_FROM_Search_LIST);
                MainActivity.refreshBannerFragment(this.activity, ContenMainPageFragment.TAG_FROM_FAVORITE_FRAGMENT);
                MainActivity.refreshBannerFragment(this.activity, ContenMainPageFragment.TAG_FROM_NOTIFICATION_FRAGMENT);
                MainActivity.refreshBannerFragment(this.activity, ContenMainPageFragment.TAG_FROM_PAPER_LIST);
                break;
            }
            case 7: {
                MainActivity.reloadArticleFragment(this.activity, ContenMainPageFragment.TAG_FROM_NEWS_LIST);
                MainActivity.reloadArticleFragment(this.activity, ContenMainPageFragment.TAG_FROM_TAG_TRACKING_FRAGMENT);
                MainActivity.reloadArticleFragment(this.activity, ContenMainPageFragment.TAG_FROM_PUSH_LIST);
                MainActivity.reloadArticleFragment(this.activity, ContenMainPageFragment.TAG_FROM_Search_LIST);
                MainActivity.reloadArticleFragment(this.activity, ContenMainPageFragment.TAG_FROM_FAVORITE_FRAGMENT);
                MainActivity.reloadArticleFragment(this.activity, ContenMainPageFragment.TAG_FROM_NOTIFICATION_FRAGMENT);
                MainActivity.reloadArticleFragment(this.activity, ContenMainPageFragment.TAG_FROM_PAPER_LIST);
                break;
            }
            case 8: {
                // Light media-bar styling: the arrow, close, previous and next icons and the
                // setting background switch to light resources, and the seven text views take the
                // Light_DeepGray_media color. This case has no try, so an exception propagates out
                // of run().
                this.activity.mediaArrowExpandButton.setImageResource(R.mipmap.light_icon_up_s);
                this.activity.mediaArrowCollapseImage.setImageResource(R.mipmap.light_icon_playerarrow_down);
                this.activity.mediaCloseImage.setImageResource(R.mipmap.light_icon_playerclose);

                this.activity.mediaSettingImage.setBackground(null);
                this.activity.mediaSettingImage.setBackground(this.activity.getDrawable(R.mipmap.light_icon_playercontinue));

                this.activity.mediaPreviousButton.setImageResource(R.mipmap.light_icon_playerprevious);
                this.activity.mediaNextButton.setImageResource(R.mipmap.light_icon_playernext);
                this.activity.mediaTitle.setTextColor(this.activity.getResources().getColor(R.color.Light_DeepGray_media));
                this.activity.mediaProgressNowTime.setTextColor(this.activity.getResources().getColor(R.color.Light_DeepGray_media));
                this.activity.mediaProgressTotalTime.setTextColor(this.activity.getResources().getColor(R.color.Light_DeepGray_media));
                this.activity.mediaCloseText.setTextColor(this.activity.getResources().getColor(R.color.Light_DeepGray_media));
                this.activity.mediaSettingText.setTextColor(this.activity.getResources().getColor(R.color.Light_DeepGray_media));
                this.activity.mediaRadioSpeedText.setTextColor(this.activity.getResources().getColor(R.color.Light_DeepGray_media));
                this.activity.mediaSpeedText.setTextColor(this.activity.getResources().getColor(R.color.Light_DeepGray_media));
                break;
            }
            case 9: {
                // Dark counterpart of case 8, but inside a try. An exception partway is printed
                // and stops the remaining calls, leaving earlier views dark and later ones
                // unchanged.
                try {
                    this.activity.mediaArrowExpandButton.setImageResource(R.mipmap.dark_icon_up_s);
                    this.activity.mediaArrowCollapseImage.setImageResource(R.mipmap.dark_icon_playerarrow_down);
                    this.activity.mediaCloseImage.setImageResource(R.mipmap.dark_icon_playerclose);

                    this.activity.mediaSettingImage.setBackground(null);
                    this.activity.mediaSettingImage.setBackground(this.activity.getDrawable(R.mipmap.dark_icon_playercontinue));

                    this.activity.mediaPreviousButton.setImageResource(R.mipmap.dark_icon_playerprevious);
                    this.activity.mediaNextButton.setImageResource(R.mipmap.dark_icon_playernext);
                    this.activity.mediaTitle.setTextColor(this.activity.getResources().getColor(R.color.Dark_Gray_media));
                    this.activity.mediaProgressNowTime.setTextColor(this.activity.getResources().getColor(R.color.Dark_Gray_media));
                    this.activity.mediaProgressTotalTime.setTextColor(this.activity.getResources().getColor(R.color.Dark_Gray_media));
                    this.activity.mediaCloseText.setTextColor(this.activity.getResources().getColor(R.color.Dark_Gray_media));
                    this.activity.mediaSettingText.setTextColor(this.activity.getResources().getColor(R.color.Dark_Gray_media));
                    this.activity.mediaRadioSpeedText.setTextColor(this.activity.getResources().getColor(R.color.Dark_Gray_media));
                    this.activity.mediaSpeedText.setTextColor(this.activity.getResources().getColor(R.color.Dark_Gray_media));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

}
