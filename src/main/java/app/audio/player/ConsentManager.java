/*
 * Starts a consent information request for the main activity and rebuilds the news tabs once
 * consent handling allows it. requestConsentInfo stores the consent object in the static
 * consentInformation field and submits an update task to that object's executor. It then either
 * calls refreshTabs at once or sets consentReady. refreshTabs needs consentReady to be true, and
 * the first call to pass that check sets the static initStarted flag; every later call, from any
 * ConsentManager instance, stops at that flag while it stays set.
 */
package app.audio.player;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.consent_sdk.f7_2;
import com.google.android.gms.internal.consent_sdk.i7_2;
import com.google.android.gms.internal.consent_sdk.x2_2;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.MainActivityListener;
import com.galmebex.econdailyplus.MainNewsRecyclerFragment;

import dismiss.DismissCallback;
import mlcommon.ActionCallback;
import updates.ConsentUpdateCallback;

import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentManager {
    public static final AtomicBoolean initStarted = new AtomicBoolean(false);
    public static x2_2 consentInformation;
    public static boolean consentReady;
    public final MainActivity activity;
    public MainActivityListener newsPager;

    public ConsentManager(MainActivity activity) {
        this.activity = activity;
    }

    public final void refreshTabs() {
        if (!consentReady) {
            return;
        }

        // Only the first call made once consent is ready gets past this point.
        if (initStarted.getAndSet(true)) {
            return;
        }

        // initStarted is already set by now, so when newsPager is null the refresh is skipped, and
        // later calls stop at the initStarted check without retrying it.
        MainActivityListener pager = this.newsPager;
        if (pager != null) {
            MainActivity mainActivity = pager.activity;
            try {
                // The refresh runs only with a page adapter and when the current page's fragment
                // is a MainNewsRecyclerFragment; updateTabStyle is then applied to each index from
                // 0 up to tabList.size(), using getTabAt(i) for each tab.
                if (MainActivity.pagerAdapter != null && String.valueOf(MainActivity.currentPage) != null
                        && !"".equals(String.valueOf(MainActivity.currentPage))) {
                    Fragment fragment = MainActivity.pagerAdapter.getFragment(MainActivity.currentPage);
                    if (fragment != null && fragment instanceof MainNewsRecyclerFragment) {
                        MainActivity.viewPager.getAdapter().h();
                        mainActivity.tabLayout.notifyDataSetChanged();
                        for (int i = 0; i < mainActivity.tabList.size(); i++) {
                            mainActivity.updateTabStyle(mainActivity.tabLayout.getTabAt(i), false, MainActivity.tabStyle, false);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure during the refresh is printed and swallowed, so refreshTabs does not
                // throw from this block.
                try {
                    e.printStackTrace();
                    e.toString();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public final void requestConsentInfo() {
        ActionCallback requestParameters = new ActionCallback(12);
        x2_2 info = (x2_2) ((f7_2) com.google.android.gms.internal.consent_sdk.c_2.w(this.activity).h).b();
        consentInformation = info;
        MainActivity activity = this.activity;
        ConsentUpdateCallback onUpdated = new ConsentUpdateCallback(12, this);
        DismissCallback onFailure = new DismissCallback(26);
        synchronized (info.c) {
            info.e = true;
        }
        ((Queue) info.d.f.get()).add(System.currentTimeMillis());
        com.google.android.gms.internal.consent_sdk.c_2 consentClient = info.b;
        i7_2 updateTask = new i7_2(consentClient, activity, requestParameters, onUpdated, onFailure, 0);
        ((Executor) consentClient.c).execute(updateTask);

        // This check runs right after execute. When a() is already true, refreshTabs is called,
        // but it only proceeds if an earlier call set consentReady, because this path returns
        // before setting consentReady.
        if (consentInformation.a()) {
            refreshTabs();
            return;
        }
        // This line is only reached when a() returned false. From here on, refreshTabs can pass
        // its first check, whether it is called from this class or from ConsentErrorHandler.
        consentReady = true;
    }
}
