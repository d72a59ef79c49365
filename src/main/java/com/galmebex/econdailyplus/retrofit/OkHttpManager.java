/*
 * Builds OkHttpClient instances from options gathered on a chained builder: interceptors, a
 * timeout, an SSL socket factory with an optional trust manager, and body-level HTTP logging. The
 * setters only record values. build() then applies one timeout to connect, write and read, adds
 * the interceptors in list order, and sets the SSL settings.
 */
package com.galmebex.econdailyplus.retrofit;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpManager
{
    private final static String TAG = "OkHttpManager";

    public static class Create {

        private X509TrustManager trustManager = null;
        private SSLSocketFactory sslSocketFactory = null;
        /**
         * Seconds, used for all three timeouts.
         */
        private int timeoutSecond = 7;
        private ArrayList<Interceptor> interceptors;
        private boolean isShowingHttpLog = false;

        /**
         * Replaces any interceptors set before instead of adding to them, and drops null entries,
         * so setInterceptor(a, null, b) keeps a then b.
         */
        public Create setInterceptor(Interceptor... interceptor) {
            if (interceptors == null) {
                interceptors = new ArrayList<>();
            } else {
                interceptors.clear();
            }

            for (Interceptor item: interceptor) {
                if (item != null) {
                    interceptors.add(item);
                }
            }
            return this;
        }

        public Create setSSLFactory(SSLSocketFactory ssl) {
            sslSocketFactory = ssl;
            return this;
        }

        public Create setSSLFactory(SSLSocketFactory ssl, X509TrustManager manager) {
            sslSocketFactory = ssl;
            trustManager = manager;
            return this;
        }

        public Create setTimeOut(int timeoutSecond) {
            this.timeoutSecond = timeoutSecond;
            return this;
        }

        public Create showHttpLogging(boolean enabled) {
            isShowingHttpLog = enabled;
            return this;
        }

        public OkHttpClient build() throws IllegalAccessException {

            // The logging interceptor goes at the end of the list, so it logs requests after the
            // earlier interceptors have changed them, including added headers. It is added to the
            // kept list itself, so each further build with logging on adds one more.
            if (isShowingHttpLog) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                if (interceptors == null) {
                    interceptors = new ArrayList<>();
                }
                interceptors.add(loggingInterceptor);
            }

            OkHttpClient.Builder builder;
            if (interceptors == null || interceptors.size() == 0) {
                builder = new OkHttpClient.Builder()
                        .connectTimeout(timeoutSecond, TimeUnit.SECONDS)
                        .writeTimeout(timeoutSecond, TimeUnit.SECONDS)
                        .readTimeout(timeoutSecond, TimeUnit.SECONDS);
            } else {
                OkHttpClient.Builder tmpBuilder = new OkHttpClient.Builder()
                        .connectTimeout(timeoutSecond, TimeUnit.SECONDS)
                        .writeTimeout(timeoutSecond, TimeUnit.SECONDS)
                        .readTimeout(timeoutSecond, TimeUnit.SECONDS);
                for (Interceptor item: interceptors) {
                    tmpBuilder.addInterceptor(item);
                }
                builder = tmpBuilder;
            }

            // When both are present the two-argument overload is used. A trust manager given
            // without a socket factory is ignored.
            if (sslSocketFactory != null && trustManager != null) {
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            } else if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory);
            }

            return builder.build();
        }
    }
}
