package app.meter;

import android.view.View;
import android.view.animation.AnimationUtils;

import ag.PopupViewState;

/**
 * The meter prompt's close icon and the prompt itself share this listener: either tap slides the
 * prompt down and hides it; a tap on the prompt also opens the member login.
 */
public final class MeterPopupClickListener implements View.OnClickListener {
    public final PopupViewState state;

    public MeterPopupClickListener(PopupViewState state) {
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        View root = state.root;
        root.startAnimation(AnimationUtils.loadAnimation(state.activity, state.slideDownAnim));
        // Hidden once the slide-down (300 ms) has run.
        state.handler.postDelayed(() -> root.setVisibility(View.GONE), 300L);
        if (view == state.loginOrRegisteredLayout) {
            state.activity.openMemberPage("", null);
        }
    }
}
