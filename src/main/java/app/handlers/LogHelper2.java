/*
 * Gates verbose logging on two conditions and walks long messages through the logger sink's
 * iterator piece by piece.
 */
package app.handlers;

import com.google.android.gms.internal.ads.c11;
import com.google.android.gms.internal.ads.d11;
import com.google.android.gms.internal.ads.nl_2;
import com.google.android.gms.internal.ads.wn0;

import logging.BaseLogger;

import java.util.Iterator;

public abstract class LogHelper2 extends BaseLogger {
    public static boolean isLoggable() {
        // Logging needs level 2 enabled; only then is the flag read, so a disabled level never
        // reads it.
        if (!BaseLogger.isLevelEnabled(2)) {
            return false;
        }
        return ((Boolean) nl_2.a.r()).booleanValue();
    }

    public static void logLong(String str) {
        // Null input, or logging turned off, returns at once.
        if (isLoggable() && str != null) {
            int length = str.length();
            // Only text longer than 4000 characters is walked: 4001 characters goes through the
            // iterator, while exactly 4000 returns without it.
            if (length > 4000) {
                wn0 logSink = BaseLogger.sink;
                Iterator it = ((d11) logSink.b).f(logSink, str);
                while (true) {
                    c11 logIterator = (c11) it;
                    if (logIterator.hasNext()) {
                        String str2 = (String) logIterator.next();
                    } else {
                        return;
                    }
                }
            }
        }
    }
}
