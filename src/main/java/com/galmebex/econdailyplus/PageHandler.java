package com.galmebex.econdailyplus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Timer;

/**
 * The main-thread handler of a page; kind tells which page (owner) it serves: 1 the article reader's
 * underlay page change, 3 an ad row, 4 and 5 the older article page and its pager.
 */
public final class PageHandler extends Handler {
    // The article reader's underlay messages.
    static final int START_CHECK = 5000;
    static final int STOP_CHECK = 5001;

    public final int kind;
    public final Object owner;

    public PageHandler(int kind, Object owner) {
        super(Looper.getMainLooper());
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * For the article reader: START_CHECK, sent when a swipe starts, polls every second
     * (UnderlayTimerTask) until the page swiped away is stopped; STOP_CHECK ends the polling.
     */
    @Override
    public final void handleMessage(Message msg) {
        if (kind != 1) {
            return;
        }
        ContenMainPageFragment fragment = (ContenMainPageFragment) owner;
        switch (msg.what) {
            case START_CHECK: {
                ContenMainPageFragment.setCallUnderlayHandler(fragment, true);
                Timer timer = new Timer();
                ContenMainPageFragment.setUnderlayTimer(fragment, timer);
                timer.schedule(new UnderlayTimerTask(this), 1000L, 1000L);
                break;
            }
            case STOP_CHECK: {
                // The page-change flag is cleared only when polling was running.
                Timer timer = ContenMainPageFragment.getUnderlayTimer(fragment);
                if (timer != null) {
                    timer.cancel();
                    ContenMainPageFragment.setUnderlayTimer(fragment, null);
                    ContenMainPageFragment.setUnderlayChangePage(fragment, false);
                }
                break;
            }
        }
    }
}
