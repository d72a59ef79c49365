/*
 * Routes the system back press for two kinds of host activity, chosen by the int given at
 * construction. For type 0 the host is a MainActivity. Its close methods are tried in a fixed
 * order, then two overlay frames that hold a ContenMainPageFragment, then more pages. The
 * two-press exit, which counts presses in the activity's backPressCount, runs only when none of
 * these handled the press. Any other type casts the host to SortActivity and finishes it with its
 * current position.
 */
package com.galmebex.econdailyplus;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galmebex.econdailyplus.helper.ReaderOpener;
import com.galmebex.econdailyplus.sort.SortActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    /**
     * 0 selects the MainActivity chain. Any other value treats the host as a SortActivity, and a
     * mismatched host fails at the cast.
     */
    public final int type;
    public final AppCompatActivity activity;

    public BackPressCallback(AppCompatActivity appCompatActivity, int i) {
        // Passing true creates the callback already enabled, so it takes back presses as soon as
        // it is added to a dispatcher.
        super(true);
        this.type = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        int i = this.type;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                {
                    MainActivity mainActivity = (MainActivity) appCompatActivity;
                    Boolean member = MainActivity.isMember;
                    // each page closes itself and reports whether it consumed the back press
                    if (!mainActivity.closeWebViewPage() && !mainActivity.closeSearchPage() && !mainActivity.closeArticlePage(true)
                            && !mainActivity.closeSolnoTecPage() && !mainActivity.closeContentPage(true)
                            && !mainActivity.closeAudioPage() && !mainActivity.closeAudioPlayer() && !mainActivity.closeCollectPage()
                            && !mainActivity.closeTrackPage() && !mainActivity.closeSettingPage()
                            && !mainActivity.closeAccountPage(true) && !mainActivity.closeEventPage() && !mainActivity.closeVipPage()
                            && !mainActivity.closeReadPage()) {
                        View notificationPage = (FrameLayout) mainActivity.findViewById(R.id.flNotificationContentPage);
                        // Visibility 0 is View.VISIBLE. The frame only handles the press when it
                        // is shown and holds a ContenMainPageFragment; otherwise the chain goes on
                        // to closeSelbeLorPage.
                        if (notificationPage != null && notificationPage.getVisibility() == 0) {
                            Fragment fragment = mainActivity.fragmentManager.findFragmentById(R.id.flNotificationContentPage);
                            if (fragment instanceof ContenMainPageFragment) {
                                ((ContenMainPageFragment) fragment).close(true);
                                return;
                            }
                        }
                        if (!mainActivity.closeSelbeLorPage()) {
                            View vipSharePage = (FrameLayout) mainActivity.findViewById(R.id.flVipShareContentPage);
                            if (vipSharePage != null && vipSharePage.getVisibility() == 0) {
                                Fragment fragment = mainActivity.fragmentManager.findFragmentById(R.id.flVipShareContentPage);
                                if (fragment instanceof ContenMainPageFragment) {
                                    ((ContenMainPageFragment) fragment).close(true);
                                    return;
                                }
                            }
                            if (!mainActivity.closeSpecialPage() && !mainActivity.closeTopicPage() && !mainActivity.closeMenuPage(false)) {
                                // a second back press within two seconds exits the app
                                if (mainActivity.backPressCount < 1) {
                                    // The first press only shows the close toast and raises the
                                    // counter. The posted BackPressResetTask clears it 2000 ms later.
                                    Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.close), Toast.LENGTH_SHORT)
                                            .show();
                                    mainActivity.backPressCount++;
                                    new Handler().postDelayed(new BackPressResetTask(mainActivity), 2000L);
                                } else {
                                    // The last-read key is cleared before killProcess, because
                                    // nothing after that call runs in this process.
                                    ReaderOpener.lastReadKey = "";
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    SortActivity sortActivity = (SortActivity) appCompatActivity;
                    // The sort screen returns its current position as the result when it closes.
                    sortActivity.finishWithResult(sortActivity.currentPosition);
                    return;
                }
        }
    }
}
