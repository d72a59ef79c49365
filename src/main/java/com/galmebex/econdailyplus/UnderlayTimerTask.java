/*
 * A TimerTask that reaches the reader fragment through the owner of its PageHandler target. When
 * an underlay page change is pending and the page has moved, it calls sendStaySecond on the cached
 * article of the last page and sends STOP_CHECK to the handler.
 */
package com.galmebex.econdailyplus;

import java.util.TimerTask;

/**
 * The reader's underlay check, each second while it polls: kind 0 of TimerCallbackTask, moved here
 * unchanged since that merged class can't compile whole. target is the page's PageHandler handler.
 */
public final class UnderlayTimerTask extends TimerTask {

    public final Object target;

    public UnderlayTimerTask(Object obj) {
        this.target = obj;
    }

    @Override
    public final void run() {
                ContenMainPageFragment gestureListener = (ContenMainPageFragment) ((PageHandler) this.target).owner;
                // && binds tighter than ||, so this fires when this is not the first change, or
                // when lastPos is at least 0 and differs from tempPos; for example, lastPos 3 and
                // tempPos 3 on the first change does nothing.
                if (ContenMainPageFragment.isUnderlayChangePage(gestureListener)
                        && (!ContenMainPageFragment.isFirstChangePage(gestureListener)
                        || ContenMainPageFragment.getLastPos(gestureListener) >= 0
                        && ContenMainPageFragment.getLastPos(gestureListener) != ContenMainPageFragment.getTempPos(gestureListener))) {
                    ArticleFragment articleFragment = ((ContentPagerAdapter) gestureListener.mPager.getAdapter())
                            .getCachedFragment(ContenMainPageFragment.getLastPos(gestureListener));
                    // The adapter may hold no fragment for that position, and null skips the call.
                    if (articleFragment != null) {
                        articleFragment.sendStaySecond();
                    }
                    ContenMainPageFragment.markFirstChangePage(gestureListener);
                    // A null handler means there is no check to stop.
                    if (ContenMainPageFragment.getUnderlayChangePageHandler(gestureListener) != null) {
                        ContenMainPageFragment.getUnderlayChangePageHandler(gestureListener).sendEmptyMessage(PageHandler.STOP_CHECK);
                    }
                }
    }
}
