package com.galmebex.econdailyplus;

import news.PageListener;

/**
 * 内容适配器的监听器，处理与内容页面相关的事件。
 */
public final class ContentAdapterListener implements PageListener {
    /**
     * Keeps a reference to the adapter it was created for.
     */
    public final ChannelPageController owner;

    public ContentAdapterListener(ChannelPageController adapter) {
        this.owner = adapter;
    }
}
