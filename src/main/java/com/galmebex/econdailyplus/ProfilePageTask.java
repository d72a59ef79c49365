/*
 * Shows the profile container and slides the ProfileFragment held in context into it, on the
 * MainActivity held in payload.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import profile.ProfileFragment;

/**
 * Shows an author's profile page over the main screen (app.dispatch.TaskRunnable's kind 12, moved
 * here): payload is the MainActivity, context the ProfileFragment.
 */
public final class ProfilePageTask implements Runnable {
    public final Object payload;
    public final Object context;

    public ProfilePageTask(Object payload, Object context) {
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final void run() {
                MainActivity mainActivity = (MainActivity) this.payload;
                // The container is made visible before the replace so the slide-in is seen.
                mainActivity.findViewById(R.id.flProfilePage).setVisibility(View.VISIBLE);
                FragmentManager fragmentManager = ((MainActivity) this.payload).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_right_to_left, R.anim.nomove);
                // Replacing rather than adding keeps one profile fragment in the container, tagged
                // by its class name.
                transaction.replace(R.id.flProfilePage, (ProfileFragment) this.context, ProfileFragment.class.getName());
                // Allowing state loss lets the commit go through even after the activity saved its
                // state.
                transaction.commitAllowingStateLoss();
    }
}
