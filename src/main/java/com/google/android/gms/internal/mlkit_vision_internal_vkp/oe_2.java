package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import points.PointRequest;

/**
 * The member-point collection the open article page started (ArticleJsBridge.CollectPointClick);
 * the page cancels its request when it closes.
 */
public final class oe_2 {
    public static PointRequest a;

    private oe_2() {
    }
}
