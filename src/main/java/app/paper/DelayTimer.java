/*
 * A very short CountDownTimer whose behaviour depends on the type code. Type 0 posts three
 * BackgroundResetTask runs when it finishes, whitening the right, left and container panels. Any
 * other type sets the fragment's isNetworkAvailable to true on a tick and back to false on finish.
 * FadeListener starts such a timer at the end of each fade animation.
 */
package app.paper;

import app.binding.AbstractMainBinding;

import android.os.CountDownTimer;

import kotlin.jvm.internal.Intrinsics;

public final class DelayTimer extends CountDownTimer {
    public final int type;
    public final PaperFragment fragment;

    public DelayTimer(PaperFragment paperFragment, int i) {
        // The 100 ms total is shorter than the 1000 ms interval, so onTick fires at most once and
        // onFinish follows about 100 ms after start.
        super(100L, 1000L);
        this.type = i;
        this.fragment = paperFragment;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.type) {
            case 0:
                PaperFragment paperFragment = this.fragment;
                AbstractMainBinding abstractMainBinding = paperFragment.binding;
                if (abstractMainBinding != null) {
                    // Each reset is posted to the view it repaints, so it runs on the UI thread
                    // after that view's pending work.
                    abstractMainBinding.rightLayout.post(new BackgroundResetTask(paperFragment, 0));
                    AbstractMainBinding abstractMainBinding2 = paperFragment.binding;
                    if (abstractMainBinding2 != null) {
                        abstractMainBinding2.leftLayout.post(new BackgroundResetTask(paperFragment, 1));
                        AbstractMainBinding abstractMainBinding3 = paperFragment.binding;
                        if (abstractMainBinding3 != null) {
                            abstractMainBinding3.constraintContainer.post(new BackgroundResetTask(paperFragment, 2));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                // Closes the window that onTick opened, so the flag is only briefly true.
                this.fragment.isNetworkAvailable = false;
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        switch (this.type) {
            case 0:
                tickHook(j);
                return;
            default:
                this.fragment.isNetworkAvailable = true;
                return;
        }
    }

    private void tickHook(long j) {}
}
