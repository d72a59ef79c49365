/*
 * Applies the gesture mode picked in a choice dialog when it differs from lastValue, then closes
 * the ShareDialogHandler. It reads the AtomicInteger that records the selected item and compares
 * it with three given indices to pick SHAKE, FLICK or NONE for the handler's gestureSettings.
 */
package app.handlers;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.pd0;
import com.google.android.gms.internal.ads.sd0;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShakeModeClickListener implements DialogInterface.OnClickListener {
    public final ShareDialogHandler handler;
    public final AtomicInteger selection;
    /**
     * If the selection still equals this, nothing is written.
     */
    public final int lastValue;
    public final int shakeValue;
    public final int flickValue;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ShareDialogHandler shareDialogHandler = this.handler;
        sd0 settings = shareDialogHandler.gestureSettings;
        AtomicInteger atomicInteger = this.selection;
        // With lastValue 0, shakeValue 1 and flickValue 2, a selection of 2 writes FLICK and a
        // selection of 0 writes nothing; any index matching none of the three writes NONE.
        if (atomicInteger.get() != this.lastValue) {
            if (atomicInteger.get() == this.shakeValue) {
                settings.h(pd0.SHAKE, true);
            } else {
                if (atomicInteger.get() == this.flickValue) {
                    settings.h(pd0.FLICK, true);
                } else {
                    settings.h(pd0.NONE, true);
                }
            }
        }
        // Runs whether or not a setting was written.
        shareDialogHandler.close();
    }

    /**
     * Parameter order is lastValue, shakeValue, flickValue; swapping them silently changes which
     * mode each index selects.
     */
    public ShakeModeClickListener(ShareDialogHandler shareDialogHandler, AtomicInteger atomicInteger, int i, int i2, int i3) {
        this.handler = shareDialogHandler;
        this.selection = atomicInteger;
        this.lastValue = i;
        this.shakeValue = i2;
        this.flickValue = i3;
    }
}
