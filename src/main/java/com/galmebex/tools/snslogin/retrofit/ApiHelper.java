package com.galmebex.tools.snslogin.retrofit;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Response;

/** The member API's HTTP client, the cookies of its replies and the MD5 of an open id. */
public class ApiHelper {

    /** Builds the OkHttp client of a member request, with the given interceptors. */
    public static class ClinetBuild {
        private Interceptor[] interceptors = new Interceptor[0];

        public ClinetBuild() {
        }

        public ClinetBuild(Context context) {
        }

        public ClinetBuild setInterceptors(Interceptor... interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public OkHttpClient builder() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS);
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            return builder.build();
        }
    }

    /** The reply's Set-Cookie values as one "k=v; k=v" string (attributes left out). */
    public static String getCookies(Response<?> response) {
        StringBuilder cookies = new StringBuilder();
        for (String cookie : getCookieSet(response)) {
            if (cookies.length() > 0) {
                cookies.append("; ");
            }
            cookies.append(cookie);
        }
        return cookies.toString();
    }

    /** Each Set-Cookie of the reply as "k=v". */
    public static HashSet<String> getCookieSet(Response<?> response) {
        HashSet<String> set = new HashSet<>();
        for (String header : response.headers().values("Set-Cookie")) {
            set.add(header.split(";")[0].trim());
        }
        return set;
    }

    /** The "k=v" entries of a "k=v; k=v" cookie string. */
    public static HashSet<String> getCookieSet(String cookies) {
        HashSet<String> set = new HashSet<>();
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                if (!cookie.trim().isEmpty()) {
                    set.add(cookie.trim());
                }
            }
        }
        return set;
    }

    /** The MD5 of the text, 32 lower-case hex digits. */
    public static String MD5_32bit2(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** MD5_32bit2, or "" where MD5 is not to be had. */
    public static String getMD5String(String text) {
        try {
            return MD5_32bit2(text);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
