/*
 * Volley request filter that matches every request, for example to cancel all of a queue's
 * requests.
 */
package com.galmebex.econdailyplus;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class AcceptAllRequestFilter implements RequestQueue.RequestFilter {

    @Override
    public final boolean apply(Request<?> request) {
        return true;
    }
}
