package com.galmebex.econdailyplus;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galmebex.econdailyplus.helper.ReaderOpener;

/**
 * MainActivity's back key (BackPressCallback's type 0, moved here unchanged since that class's
 * other type needs SortActivity): closes the open pages one by one, then asks a second press to leave.
 */
public final class MainBackPressCallback extends OnBackPressedCallback {
    public final AppCompatActivity activity;

    public MainBackPressCallback(AppCompatActivity appCompatActivity) {
        super(true);
        this.activity = appCompatActivity;
    }

    /** The page on top (the last page added to a shown page container) closes first: closePage keeps the others, in the order below. */
    @Override
    public final void handleOnBackPressed() {
        MainActivity main = (MainActivity) this.activity;
        for (Fragment page : main.fragmentManager.getFragments()) {
            View container = page.getView() == null ? null : (View) page.getView().getParent();
            if (container instanceof FrameLayout && container.getParent() == main.findViewById(R.id.main_layout) && container.getVisibility() == View.VISIBLE) {
                main.topPage = container.getId();
            }
        }
        try {
            closeNextPage();
        } finally {
            main.topPage = 0;
        }
    }

    public final void closeNextPage() {
        AppCompatActivity appCompatActivity = this.activity;
        // Pages are tried in a fixed order, and the first one that closes ends the handling. Only
        // when none is open does the exit prompt run.
        MainActivity mainActivity = (MainActivity) appCompatActivity;
        Boolean member = MainActivity.isMember;
        // each page closes itself and reports whether it consumed the back press
        if (!mainActivity.closeWebViewPage() && !mainActivity.closeSearchPage() && !mainActivity.closeArticlePage(true)
                && !mainActivity.closeSolnoTecPage() && !mainActivity.closeContentPage(true)
                && !mainActivity.closeAudioPage() && !mainActivity.closeAudioPlayer() && !mainActivity.closeCollectPage()
                && !mainActivity.closeTrackPage() && !mainActivity.closeSettingPage()
                && !mainActivity.closeAccountPage(true) && !mainActivity.closeEventPage() && !mainActivity.closeVipPage()
                && !mainActivity.closeReadPage()) {
            // The notification and VIP share pages close here only when their
            // container is visible and holds a ContenMainPageFragment. Otherwise the
            // chain goes on.
            View notificationPage = (FrameLayout) mainActivity.findViewById(R.id.flNotificationContentPage);
            if (notificationPage != null && notificationPage.getVisibility() == 0) {
                Fragment fragment = mainActivity.fragmentManager.findFragmentById(R.id.flNotificationContentPage);
                if (fragment instanceof ContenMainPageFragment) {
                    ((ContenMainPageFragment) fragment).close(true);
                    return;
                }
            }
            // The morning record page is checked between the notification and VIP
            // share containers, so it takes precedence over the latter.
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
                        ReaderOpener.lastReadKey = "";
                        // Exiting kills the process outright instead of finishing the
                        // activity.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            }
        }
        return;
    }
}
