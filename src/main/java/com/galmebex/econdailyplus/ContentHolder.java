/*
 * Wraps one ChannelPageController in a final field set by the constructor.
 */
package com.galmebex.econdailyplus;

public final class ContentHolder {
    public final ChannelPageController item;

    public ContentHolder(ChannelPageController item) {
        this.item = item;
    }
}
