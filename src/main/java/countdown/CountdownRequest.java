/*
 * Sends an authenticated request for countdown timer data and hands the result to a
 * CountdownListener through CountdownCallback. The domain is split from the fixed endpoint address
 * to build a Retrofit client. Its interceptor carries basic credentials plus the caller's cookie,
 * and the pending Call is kept in the call field.
 */
package countdown;

import com.galmebex.econdailyplus.retrofit.ApiHelper;
import com.galmebex.econdailyplus.retrofit.BasicAuthInterceptor;

import retrofit2.Call;

public final class CountdownRequest {
    public Call call;

    public final void fetchCountdown(String cookie, CountdownListener listener) {
        String urlDomain = ApiHelper.getUrlDomain("https://money.portal.example/api/count_down_time");
        ApiHelper.getUrlPath("https://money.portal.example/api/count_down_time");

        // Setup errors are caught here, and the listener is never called for them.
        try {
            ApiHelper.Load load = new ApiHelper.Load();
            BasicAuthInterceptor basicAuthInterceptor = new BasicAuthInterceptor("YOUR_USERNAME", "YOUR_PASSWORD");
            basicAuthInterceptor.setCookieString(cookie);
            load.setInterceptor(basicAuthInterceptor);
            this.call = load.initRetrofit(urlDomain).getCountdownTimerDataCall("https://money.portal.example/api/count_down_time");
            this.call.enqueue(new CountdownCallback(listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
