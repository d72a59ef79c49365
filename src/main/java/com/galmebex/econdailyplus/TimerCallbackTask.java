/*
 * A TimerTask that performs one of several timer actions, chosen by kind, on a target whose type
 * depends on that kind. The kinds cover page-stay tracking, a TimerHandler page counter, a
 * ViewPagerFragment error count, a banner timer, an audio position clock and scroll-stop detection
 * for three custom scroll views. TimerTask runs on the Timer's own thread, and only kind 5
 * switches to the UI thread. Every other kind writes its fields from the timer thread.
 */
package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.util.MyCustomNestedScrollView;
import com.galmebex.econdailyplus.util.MyCustomScrollView;
import com.galmebex.econdailyplus.util.MyCustomWebview;

import java.util.Timer;
import java.util.TimerTask;

import article.ViewPagerFragment;
import app.audio.player.AudioPlayerManager;
import app.audio.player.BannerSlideController;
import tasks.DelayedDismissTask;

public final class TimerCallbackTask extends TimerTask {

    /**
     * Kinds 0, 1, 3, 5, 6, 7 and 8 have their own branch, while 2, 4 and any other value fall
     * through to the MyCustomWebview branch. The target must match the kind, or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public TimerCallbackTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ContenMainPageFragment gestureListener = (ContenMainPageFragment) ((PageHandler) this.target).owner;
                // Tracking fires only while a page change is under way and either this is not the
                // first change, or the last position is valid and differs from the temp position.
                // For example, on the first change lastPos 2 with tempPos 3 qualifies, but lastPos
                // -1 does not.
                if (ContenMainPageFragment.isUnderlayChangePage(gestureListener)
                        && (!ContenMainPageFragment.isFirstChangePage(gestureListener)
                        || ContenMainPageFragment.getLastPos(gestureListener) >= 0
                        && ContenMainPageFragment.getLastPos(gestureListener) != ContenMainPageFragment.getTempPos(gestureListener))) {
                    // Stay time is sent for the page that was left, taken from the adapter's
                    // cache, and nothing is sent when that page is not cached.
                    ArticleFragment articleFragment = ((ContentPagerAdapter) gestureListener.mPager.getAdapter())
                            .getCachedFragment(ContenMainPageFragment.getLastPos(gestureListener));
                    if (articleFragment != null) {
                        articleFragment.sendStaySecond();
                    }
                    // Once the first change is marked, later runs skip the position comparison.
                    ContenMainPageFragment.markFirstChangePage(gestureListener);
                    if (ContenMainPageFragment.getUnderlayChangePageHandler(gestureListener) != null) {
                        ContenMainPageFragment.getUnderlayChangePageHandler(gestureListener).sendEmptyMessage(PageHandler.STOP_CHECK);
                    }
                }
                return;
            }
            case 1:
                ((TimerHandler) this.target).host.pageIndex++;
                return;
            case 3:
                ((ViewPagerFragment) ((PageHandler) this.target).owner).errorCount++;
                return;
            case 5: {
                BannerSlideController host = (BannerSlideController) this.target;
                // timerRunning is set before stopTimer is called, and the remaining work is posted
                // to the UI thread as DelayedDismissTask kind 20.
                host.timerRunning = true;
                host.stopTimer();
                host.activity.runOnUiThread(new DelayedDismissTask(20, this));
                return;
            }
            case 6: {
                AudioPlayerManager host = (AudioPlayerManager) this.target;
                // One second is added per tick and the total is rounded to whole seconds. For
                // example, 41.0 becomes 42.0 and playPosition becomes 42.
                host.elapsedSeconds = host.elapsedSeconds + 1.0;

                host.playPosition = (int) Math.round(host.elapsedSeconds);
                int position = host.playPosition;
                return;
            }
            case 7: {
                MyCustomNestedScrollView gestureListener2 = (MyCustomNestedScrollView) this.target;
                // Equal lastY and currentY since the previous tick mean scrolling has stopped. The
                // timer is cancelled at most once, guarded by timerActive, and
                // MainActivity.refreshPlayer runs.
                if (gestureListener2.lastY == gestureListener2.currentY) {
                    Timer timer = gestureListener2.scrollTimer;
                    if (timer != null && gestureListener2.timerActive) {
                        timer.cancel();
                        gestureListener2.timerActive = false;
                    }
                    MainActivity.refreshPlayer();
                } else {
                    // While still moving, the new position is recorded for the next comparison.
                    // With trackScroll set, the timer is stopped and the player refreshed at once
                    // rather than after the scroll stops.
                    gestureListener2.lastY = gestureListener2.currentY;
                    if (gestureListener2.trackScroll) {
                        Timer timer = gestureListener2.scrollTimer;
                        if (timer != null && gestureListener2.timerActive) {
                            timer.cancel();
                            gestureListener2.timerActive = false;
                        }
                        MainActivity.refreshPlayer();
                    }
                }
                return;
            }
            case 8: {
                // Uses the same stop detection as kind 7, applied to MyCustomScrollView.
                MyCustomScrollView gestureListener2 = (MyCustomScrollView) this.target;
                if (gestureListener2.lastY == gestureListener2.currentY) {
                    Timer timer = gestureListener2.scrollTimer;
                    if (timer != null && gestureListener2.timerActive) {
                        timer.cancel();
                        gestureListener2.timerActive = false;
                    }
                    MainActivity.refreshPlayer();
                } else {
                    gestureListener2.lastY = gestureListener2.currentY;
                    if (gestureListener2.trackScroll) {
                        Timer timer = gestureListener2.scrollTimer;
                        if (timer != null && gestureListener2.timerActive) {
                            timer.cancel();
                            gestureListener2.timerActive = false;
                        }
                        MainActivity.refreshPlayer();
                    }
                }
                return;
            }
            default: {
                // Uses the same stop detection for MyCustomWebview and is reached by every kind
                // that lacks its own case.
                MyCustomWebview gestureListener2 = (MyCustomWebview) this.target;
                if (gestureListener2.lastY == gestureListener2.currentY) {
                    Timer timer = gestureListener2.scrollTimer;
                    if (timer != null && gestureListener2.timerActive) {
                        timer.cancel();
                        gestureListener2.timerActive = false;
                    }
                    MainActivity.refreshPlayer();
                    return;
                }
                gestureListener2.lastY = gestureListener2.currentY;
                if (gestureListener2.trackScroll) {
                    Timer timer = gestureListener2.scrollTimer;
                    if (timer != null && gestureListener2.timerActive) {
                        timer.cancel();
                        gestureListener2.timerActive = false;
                    }
                    MainActivity.refreshPlayer();
                }
            }
        }
    }
}
