/*
 * Hides the player cover and music frames, both static views on MainActivity, when an animation
 * ends. The type code given at construction chooses which of them to hide. Start and repeat
 * callbacks do nothing for any type code, so only the end of the animation changes the UI.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.view.animation.Animation;

/**
 * 播放器相关动画结束监听器。
 * 此监听器负责在动画结束后，隐藏相应的 UI 容器。
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    /**
     * Fixed per instance. Only 1 is treated differently; every other value, including values
     * outside 0 to 5, hides both frames.
     */
    public final int type;

    public AnimationEndListener(int type) {
        this.type = type;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            default:
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Example: type 1 hides only musicFrame and leaves playerCoverFrame as it was, while type
        // 0 and type 9 give the same result, both frames gone.
        switch (type) {
            case 0:
                MainActivity.playerCoverFrame.setVisibility(View.GONE);
                MainActivity.musicFrame.setVisibility(View.GONE);
                break;
            case 1:
                MainActivity.musicFrame.setVisibility(View.GONE);
                break;
            default:
                MainActivity.playerCoverFrame.setVisibility(View.GONE);
                MainActivity.musicFrame.setVisibility(View.GONE);
                break;

        }
    }

    private void onCloseAnimationRepeat(Animation animation) {
    }

    private void onMusicAnimationStart(Animation animation) {
    }

    private void onMusicAnimationRepeat(Animation animation) {
    }

    private void onDefaultAnimationStart(Animation animation) {
    }

    private void onCloseAnimationStart(Animation animation) {
    }

    private void onDefaultAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            default:
                break;
        }
    }
}
