/*
 * Builds two Retrofit instances once, during class initialisation; they share one Moshi converter
 * and one OkHttpClient and differ only in base URL, with the app feed base nested under the paper
 * base.
 */
package app.api3;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.galmebex.econdailyplus.retrofit.BasicAuthInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public abstract class RetrofitClients {
    public static final Retrofit appRetrofit;
    public static final Retrofit paperRetrofit;

    static {
        // KotlinJsonAdapterFactory lets Moshi map Kotlin classes through reflection.
        Moshi build = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
        // Every request from either Retrofit goes through the basic-auth interceptor; connect and
        // write each wait up to 10 seconds, and reads wait up to 5.
        OkHttpClient build2 = new OkHttpClient.Builder().addInterceptor(new BasicAuthInterceptor("YOUR_USERNAME", "YOUR_PASSWORD")).connectTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(5L, TimeUnit.SECONDS).build();
        appRetrofit = new Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(build)).baseUrl("https://api.example/paper/app_feed/").client(build2).build();
        paperRetrofit = new Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(build)).baseUrl("https://api.example/paper/").client(build2).build();
    }
}
