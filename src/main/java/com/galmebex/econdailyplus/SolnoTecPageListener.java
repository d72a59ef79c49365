/*
 * Reacts to purchase results and to SolnoTec player events for the MainActivity held in the
 * DispatchAdapter's extra field. Both player events schedule a HideSolnoTecPageTask 700 ms later
 * and open the solnoTec subscription page. release opens that page only when flIabPage is not
 * already shown.
 */
package com.galmebex.econdailyplus;

import android.os.Handler;
import android.view.View;

import iab.OnResultListener;
import app.support.DispatchAdapter;
import app.solnotec.SchoolPlayer;

public final class SolnoTecPageListener
    implements OnResultListener, SchoolPlayer {

    public final DispatchAdapter owner;

    public SolnoTecPageListener(DispatchAdapter dispatchAdapter) {
        this.owner = dispatchAdapter;
    }

    @Override
    public void onResult(boolean z) {
        MainActivity mainActivity = (MainActivity) this.owner.extra;
        Boolean bool = MainActivity.isMember;
        mainActivity.popIabQuestionFragment();
        // The question fragment is always popped, and a true result also pops the back fragment
        // and clears isNavigating.
        if (z) {
            mainActivity.popBackFragment();
            mainActivity.isNavigating = false;
        }
    }

    @Override
    public void stop() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        new Handler().postDelayed(new HideSolnoTecPageTask(this, 1), 700L);
        ((MainActivity) this.owner.extra).openSubscriptionPage("solnoTec");
    }

    @Override
    public void release() {
        new Handler().postDelayed(new HideSolnoTecPageTask(this, 0), 700L);
        View v = MainActivity.instance.findViewById(R.id.flIabPage);
        if (!v.isShown()) {
            ((MainActivity) this.owner.extra).openSubscriptionPage("solnoTec");
        }
    }
}
