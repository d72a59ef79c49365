/*
 * Thread whose only work is to post an IabFragmentTask for its fragment, built with selector 7,
 * onto the main thread's queue.
 */
package iab;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadPoster extends Thread {
    public final IabFragment fragment;
    /**
     * Bound to the main looper at construction, so the task runs on the UI thread whichever thread
     * calls run.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadPoster(IabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        mainHandler.post(new IabFragmentTask(this.fragment, 7));
    }
}
