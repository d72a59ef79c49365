/*
 * Exposes StartClick to page JavaScript; each call starts a new thread running UiActionRunnable
 * with code 4 and this bridge.
 */
package com.galmebex.econdailyplus;

import android.webkit.JavascriptInterface;

public final class JsBridge2 {
    public JsBridge2(ExplanationPagerAdapter host) {
        this.host = host;
    }

    public final ExplanationPagerAdapter host;

    @JavascriptInterface
    public void StartClick() {
        new Thread(new UiActionRunnable(4, this)).start();
    }
}
