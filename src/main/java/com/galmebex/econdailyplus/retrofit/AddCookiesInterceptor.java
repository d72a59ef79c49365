/*
 * OkHttp interceptor that rebuilds each outgoing request with extra Cookie headers, taken from a
 * cookie set and a single cookie string given through chainable setters, then sends it on.
 */
package com.galmebex.econdailyplus.retrofit;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * CookieHeader 檔頭
 */

public class AddCookiesInterceptor implements Interceptor {
    private static final String TAG = "AddCookiesInterceptor";
    private String cookieString;
    private HashSet<String> cookies;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        // A null or empty set adds nothing; otherwise each entry becomes its own Cookie header, so
        // two entries give two headers.
        if (cookies == null || cookies.size() == 0) {

        } else {
            if (cookies != null) {
                for(String cookie : cookies){
                    builder.addHeader("Cookie", cookie);
                }
            }
        }

        // Added after any set entries, so this header comes last.
        if (cookieString != null && !cookieString.equals("")) {
            builder.addHeader("Cookie", cookieString);
        }

        return chain.proceed(builder.build());
    }


    public AddCookiesInterceptor setCookieString(String cookieString) {
        this.cookieString = cookieString;
        return this;
    }

    public AddCookiesInterceptor setCookies(HashSet<String> cookies) {
        this.cookies = cookies;
        return this;
    }
}
