/*
 * Cancels one callback's registration with the back-press dispatcher: it drops the callback from
 * the dispatcher, cancels it if it is in progress, detaches this handle, and triggers and then
 * clears the enabled-changed callback.
 */
package androidx.activity;

public final class f0_2 implements Cancellable {
    public final OnBackPressedDispatcher b;
    public final OnBackPressedCallback a;

    public f0_2(OnBackPressedDispatcher onBackPressedDispatcher, OnBackPressedCallback onBackPressedCallback) {
        intrinsics.Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
        this.b = onBackPressedDispatcher;
        this.a = onBackPressedCallback;
    }

    @Override // androidx.activity.Cancellable
    public final void cancel() {
        collections.ArrayDeque callbacks = this.b.b;
        OnBackPressedCallback onBackPressedCallback = this.a;
        callbacks.remove(onBackPressedCallback);
        // If the dispatcher's c field refers to this callback, the callback is told first that the
        // back action was cancelled, and only then is c cleared.
        if (intrinsics.Intrinsics.areEqual(this.b.c, onBackPressedCallback)) {
            onBackPressedCallback.handleOnBackCancelled();
            this.b.c = null;
        }
        onBackPressedCallback.removeCancellable(this);
        // The enabled-changed callback is invoked once and then cleared, so later changes do not
        // reach this dispatcher.
        functions.Function0 enabledChangedCallback = onBackPressedCallback.getEnabledChangedCallback$activity_release();
        if (enabledChangedCallback != null) {
            enabledChangedCallback.invoke();
        }
        onBackPressedCallback.setEnabledChangedCallback$activity_release(null);
    }
}
