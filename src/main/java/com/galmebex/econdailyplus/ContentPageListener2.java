/*
 * Declares two no-argument callbacks, onClose and onContentPageAnimEnd, which every implementer
 * must provide.
 */
package com.galmebex.econdailyplus;

public interface ContentPageListener2 {
    void onClose();

    void onContentPageAnimEnd();
}
