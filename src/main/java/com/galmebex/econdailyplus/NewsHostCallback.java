/*
 * Wraps a ChannelPageController as an ItemCallback without adding any methods of its own.
 */
package com.galmebex.econdailyplus;

import app.callback.ItemCallback;

public final class NewsHostCallback implements ItemCallback {

    public final ChannelPageController host;

    public NewsHostCallback(ChannelPageController host2) {
        this.host = host2;
    }
}
