package com.galmebex.econdailyplus.helper;

import points.PointRequest;

/**
 * The member-point collection the open article page started (ArticleJsBridge.CollectPointClick);
 * the page cancels its request when it closes.
 */
public final class PointCollection {
    public static PointRequest request;

    private PointCollection() {
    }
}
