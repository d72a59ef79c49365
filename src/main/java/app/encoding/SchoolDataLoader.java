/*
 * Fetches the course data feed asynchronously with the given cookie string attached. It stores the
 * call and routes the result to the callback through SchoolDataResponse.
 */
package app.encoding;

import com.galmebex.econdailyplus.retrofit.AddCookiesInterceptor;
import com.galmebex.econdailyplus.retrofit.ApiHelper;

import retrofit2.Call;

public final class SchoolDataLoader {
    public Call call;

    public final void loadSchoolData(String cookie, SchoolDataCallback callback) {
        // The feed URL is split: its domain becomes the Retrofit base, and the full URL is passed
        // to the call itself.
        String domain = ApiHelper.getUrlDomain("https://news.example/api/v1/datafeed/app/course/android.json");
        ApiHelper.getUrlPath("https://news.example/api/v1/datafeed/app/course/android.json");
        try {
            ApiHelper.Load load = new ApiHelper.Load();
            AddCookiesInterceptor addCookiesInterceptor = new AddCookiesInterceptor();
            addCookiesInterceptor.setCookieString(cookie);
            load.setInterceptor(addCookiesInterceptor);
            Call schoolDataCall = load.initRetrofit(domain).getSchoolDataCall("https://news.example/api/v1/datafeed/app/course/android.json");
            this.call = schoolDataCall;
            schoolDataCall.enqueue(new SchoolDataResponse(callback));
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }
}
