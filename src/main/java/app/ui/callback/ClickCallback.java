package app.ui.callback;

import android.view.View;

/**
 * Click callback invoked with the id of the clicked source view.
 */
public interface ClickCallback {
    /**
     * Receives the id of the view that was clicked, together with that view.
     */
    void _internalCallbackOnClick(int sourceId, View view);
}
