/*
 * Shows an interstitial screen, handing the intent's "parameter" extra to h0_2.v on create. While
 * resumed, it registers itself in ActivityTracker.currentActivity and clears that on pause. Back
 * presses first hide the progress bar, then finish with RESULT_CANCELED, sliding out if "useAnim"
 * was set.
 */
package com.galmebex.lib.hybridad.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.internal.play_billing.h0_2;
import com.galmebex.lib.hybridad.R;

import java.lang.ref.WeakReference;

import v3.ActivityTracker;

public class InterstitialActivity extends Activity {

	public ProgressBar progressBar;

	public boolean useAnimation;

	@Override
    public final void onBackPressed() {
    	// A visible progress bar is dismissed first instead of leaving the screen
    	if (progressBar != null) {
    		progressBar.setVisibility(View.GONE);
			// Nulling the field makes the next back press take the finish branch.
			progressBar = null;
    	}
    	else {
    		// Zero marks no animation: with useAnim false the id stays 0 and the default
    		// transition is kept.
    		int exitAnimationId = useAnimation ? R.anim.slide_exit : 0;

    		setResult(RESULT_CANCELED);
    		finish();

    		if (exitAnimationId != 0) {
	            overridePendingTransition(0, exitAnimationId);
	        }
    	}
    }

	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hybridad_activity_interstitial);
        Intent intent = getIntent();
        useAnimation = intent.getBooleanExtra("useAnim", false);

        h0_2.v(intent.getSerializableExtra("parameter"));
	}

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
    	ActivityTracker.currentActivity.clear();
    	ActivityTracker.currentActivity = null;

    	super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A weak reference lets the tracker point here without keeping a finished activity in
        // memory.
        ActivityTracker.currentActivity = new WeakReference<>(this);
    }
}
