package com.galmebex.econdailyplus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the member at the tag limit chooses to manage the tracked tags after following an
 * article's tag (ArticleJsBridge.tagClick): opens the tag tracking page, as the reader's tag button does.
 */
public final class ArticleManageTagsCallback implements Function0<Unit> {
    public final ArticleJsBridge bridge;

    public ArticleManageTagsCallback(ArticleJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Unit invoke() {
        MainActivity.requireTagLogin(this.bridge.contentFragment.requireContext(), MainActivity.instance, R.id.flVelneZoFragment, com.galmebex.econdailyplus.velnezo.VelneZoFragment.FRAGMENT_TAG);
        return Unit.INSTANCE;
    }
}
