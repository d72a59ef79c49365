/*
 * Callback for a view that, besides result callbacks, can show a message and be told to refresh.
 */
package listener;

import callbacks.ResultCallback;

public interface ViewListener extends ResultCallback {

    void showMessage(String message);

    void refresh();
}
