/*
 * Holds two NewsPaperApiService instances, each created on first access from a different Retrofit
 * in RetrofitClients; reading either value also initialises that class, which builds both
 * Retrofits at once.
 */
package app.api3;

import com.galmebex.econdailyplus.paper.network.NewsPaperApiService;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyServices {
    public static final Lazy<NewsPaperApiService> feedServiceLazy;
    public static final Lazy<NewsPaperApiService> paperServiceLazy;

    static {
        // Kotlin's default lazy synchronizes its initializer, so create runs at most once per
        // holder.
        feedServiceLazy = LazyKt.lazy(() -> RetrofitClients.appRetrofit.create(NewsPaperApiService.class));
        paperServiceLazy = LazyKt.lazy(() -> RetrofitClients.paperRetrofit.create(NewsPaperApiService.class));
    }
}
