package app.ui.callback;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The click listener that a binding sets on its views: it hands the click, with the id of its
 * source, back to the binding. It is the binding body of com.galmebex.econdailyplus.ActionClickListener
 * (kind 2), which can't build whole.
 */
public final class CallbackClickListener implements View.OnClickListener {
    public final Object target;

    public final int position;

    public CallbackClickListener(ClickCallback clickCallback, int i) {
        this.target = (ViewDataBinding) clickCallback;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.position;
        Object obj = this.target;
        ((ClickCallback) ((ViewDataBinding) obj))._internalCallbackOnClick(i2, view);
    }
}
