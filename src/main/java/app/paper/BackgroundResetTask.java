/*
 * Repaints one of three panels of the paper fragment white, chosen by the type code: 0 the right
 * layout, 1 the left layout, any other value the constraint container. DelayTimer posts one task
 * of each type to the view it repaints, so every repaint runs later on that view's message queue
 * and not inside the timer callback.
 */
package app.paper;

import app.binding.AbstractMainBinding;

import com.galmebex.econdailyplus.R;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundResetTask implements Runnable {
    public final int type;
    public final PaperFragment fragment;

    /**
     * Holds the fragment rather than its binding, so the binding is read when the task runs, not
     * when it is posted.
     */
    public BackgroundResetTask(PaperFragment paperFragment, int i) {
        this.type = i;
        this.fragment = paperFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                PaperFragment paperFragment = this.fragment;
                AbstractMainBinding abstractMainBinding = paperFragment.binding;
                // A null binding means the layout was never set up or was cleared; the else branch
                // then reports the uninitialized binding property instead of repainting.
                if (abstractMainBinding != null) {
                    // requireContext also needs the fragment to still be attached when the posted
                    // task finally runs.
                    abstractMainBinding.rightLayout.setBackgroundColor(paperFragment.requireContext().getColor(R.color.white));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                PaperFragment paperFragment2 = this.fragment;
                AbstractMainBinding abstractMainBinding2 = paperFragment2.binding;
                if (abstractMainBinding2 != null) {
                    abstractMainBinding2.leftLayout.setBackgroundColor(paperFragment2.requireContext().getColor(R.color.white));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                PaperFragment paperFragment3 = this.fragment;
                AbstractMainBinding abstractMainBinding3 = paperFragment3.binding;
                if (abstractMainBinding3 != null) {
                    abstractMainBinding3.constraintContainer.setBackgroundColor(paperFragment3.requireContext().getColor(R.color.white));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
