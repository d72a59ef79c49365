/*
 * Adds a fixed Basic Authorization header, plus any stored cookies, to every request that passes
 * through the OkHttp chain. The header is built once in the constructor. The cookie set and cookie
 * string are swapped in later through the setters and read again on each request.
 */
package com.galmebex.econdailyplus.retrofit;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashSet;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BasicAuthInterceptor implements Interceptor {

    private HashSet<String> cookies = null;
    private String cookieString = null;
    private String credentials = null;

    public BasicAuthInterceptor(String user, String password) {
        credentials = Credentials.basic(user, password);
    }

    /**
     * Builds the same Basic form by hand: "user:password" as UTF-8 bytes, Base64 without line
     * breaks so the value fits one header line. User "a" and password "b" give "Basic YTpi".
     */
    public static String getAuthToken(String user, String password) {
        String encodedValue;
        byte[] bytes = {};
        try {
            bytes = (user + ":" + password).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        encodedValue = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return "Basic " + encodedValue;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();

        // Request customization: add request headers
        Request.Builder requestBuilder = original.newBuilder()
                .addHeader("Authorization", credentials);

        // Each cookie in the set goes out as its own Cookie header. The cookie string follows as
        // one more header if it is non-empty, and null or empty values add nothing.
        if (cookies != null) {
            if (cookies.size() != 0) {
                if (cookies != null) {
                    for (String cookie : cookies) {
                        requestBuilder.addHeader("Cookie", cookie);
                    }
                }
            }
        }

        if (cookieString != null) {
            if (!cookieString.equals("")) {
                requestBuilder.addHeader("Cookie", cookieString);
            }
        }

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

    public void setCookieString(String cookies) {
        this.cookieString = cookies;
    }

    /**
     * Keeps a reference to the caller's set, so changes made to it afterwards show up in later
     * requests.
     */
    public void setCookies(HashSet<String> cookies) {
        this.cookies = cookies;
    }
}
