/*
 * Passes each request through the chain unchanged. When the response carries Set-Cookie headers,
 * it hands their raw values to a registered callback and then returns the response untouched.
 */
package com.galmebex.econdailyplus.retrofit;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {

    private final static String TAG = "ReceivedCookiesIr";

    /**
     * cookie 的 callback
     */
    private CookiesCallBack cookiesCallBack = null;

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request requestWithUserAgent = chain.request();
        Response originalResponse = chain.proceed(requestWithUserAgent);

        // A new set is filled for each response, so identical header values collapse into one.
        // With no Set-Cookie header or no callback, nothing is reported.
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            HashSet<String> cookies = new HashSet<>();
            for (String header : originalResponse.headers("Set-Cookie")) {
                cookies.add(header);
            }

            cookies.toString();

            if (cookiesCallBack != null) {
                cookiesCallBack.onCallBack(cookies);
            }
        }

        return originalResponse;
    }

    /**
     * Returns this so it can be chained where the interceptor is created.
     */
    public ReceivedCookiesInterceptor setCookiesCallBack(CookiesCallBack callback) {
        cookiesCallBack = callback;
        return this;
    }

    public interface CookiesCallBack {
        void onCallBack(HashSet<String> cookies);
    }
}
