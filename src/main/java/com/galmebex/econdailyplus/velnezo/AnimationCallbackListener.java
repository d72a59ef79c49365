/*
 * Reacts only to the end of an Animation, choosing an action by kind and applying it to the
 * payload given at construction. Kind 0 hides the view whose id the fragment holds in hideViewId.
 * Kind 2 runs a Runnable. Any kind other than 0, 1 or 2 hides the audio player's container and
 * clears its animation. The start and repeat callbacks take no action.
 */
package com.galmebex.econdailyplus.velnezo;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import app.article.ArticleFragment;
import app.audio.player.AudioPlayerManager;

/**
 * kind selects the payload type: 0 is VelneZoFragment, 1 is ArticleFragment, 2 is a Runnable
 * that may be null, and any other value is AudioPlayerManager. A mismatched payload throws
 * ClassCastException when the animation ends.
 */
public final class AnimationCallbackListener implements Animation.AnimationListener {
    /**
     * Fixed per instance; it picks the onAnimationEnd branch, so it must match the type of the
     * payload.
     */
    public final int kind;
    public final Object payload;

    public AnimationCallbackListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 1:
                ArticleFragment fragment = (ArticleFragment) this.payload;
                break;
            case 2:
                Runnable block = (Runnable) this.payload;
                if (block != null) {
                    block.run();
                    break;
                }
                break;
            case 0:
                // 隱藏 fragment 指定的 view
                VelneZoFragment player = (VelneZoFragment) this.payload;
                // A hideViewId of zero or less means there is nothing to hide. The activity is
                // null once the fragment is detached, so both are checked before the view lookup.
                if (player.hideViewId > 0 ) {
                    Activity ac = player.getActivity();
                    if (ac!=null) {
                        if (ac.findViewById(player.hideViewId)!=null) {
                            ac.findViewById(player.hideViewId).setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                AudioPlayerManager audioPlayer = (AudioPlayerManager) this.payload;
                // 隱藏播放器容器並清除動畫
                audioPlayer.playerContainer.setVisibility(View.GONE);
                // Besides hiding the container, this removes the finished animation from it.
                audioPlayer.playerContainer.clearAnimation();
                break;

        }
    }

    private void onTagAnimationRepeat(Animation animation) {}

    private void onTagAnimationStart(Animation animation) {}

    private void onArticleAnimationRepeat(Animation animation) {}

    private void onArticleAnimationStart(Animation animation) {}

    private void onRunnableAnimationRepeat(Animation animation) {}

    private void onRunnableAnimationStart(Animation animation) {}

    private void onPlayerAnimationRepeat(Animation animation) {}

    private void onPlayerAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Start and repeat read kind but do nothing for any value.
        int kind = this.kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int kind = this.kind;
    }
}
