/*
 * Wraps the base message handler so failures are handled. In processMessage, any Throwable is
 * caught, a flag is read when error-reporter settings exist, and the original Throwable is
 * rethrown. In handleMessage, an Exception is passed to the error reporter and then dropped, so it
 * never leaves the handler.
 */
package app.handlers;

import android.os.Looper;
import android.os.Message;

import ad.MessageHandler;
import com.google.android.gms.internal.ads.ul_2;
import core.AppContext;

public final class SafeHandler extends MessageHandler {
    public SafeHandler(Looper looper, int i) {
        super(looper, i);
    }

    @Override // ad.MessageHandler
    public final void processMessage(Message message) {
        try {
            super.processMessage(message);
        } catch (Throwable th) {
            AppContext appContext = AppContext.instance;
            AdHelper adHelper = appContext.adHelper;
            if (appContext.errorReporter.settings != null) {
                try {
                    ((Boolean) ul_2.b.r()).booleanValue();
                } catch (IllegalStateException e) {
                    // the flag may not be readable yet; the original error is rethrown below
                }
            }
            // The caller still receives the original failure unchanged.
            throw th;
        }
    }

    @Override // ad.MessageHandler, android.os.Handler
    public final void handleMessage(Message message) {
        try {
            super.handleMessage(message);
        } catch (Exception e) {
            // After reporting, the exception is not rethrown; Errors are not caught here and still
            // propagate.
            AppContext.instance.errorReporter.report("AdMobHandler.handleMessage", e);
        }
    }
}
