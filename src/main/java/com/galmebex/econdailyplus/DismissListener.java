/*
 * Declares one no-argument callback, onDismiss, for implementers to react to.
 */
package com.galmebex.econdailyplus;

public interface DismissListener {
    void onDismiss();
}
