/*
 * Reads cached VIP authority and requests fresh authority from the server. hasVipProduct parses
 * JSON stored in the "vipAuthorityResult" preferences under a key that ends with the id from
 * MemberSession.getUserId. It answers true only for an entry with the given product id, type
 * "inapp" and authority 1. checkVipAuthority sends the authority request, adding the cookie when
 * it is not empty. It passes the reply to VipAuthorityResponseHandler together with this checker,
 * the callback and the context.
 */
package app.encoding;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmebex.econdailyplus.helper.MemberSession;
import com.google.gson.Gson;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;
import com.galmebex.econdailyplus.retrofit.AddCookiesInterceptor;
import com.galmebex.econdailyplus.retrofit.ApiHelper;

import retrofit2.Call;

import vipauth.VipAuthorityResponseHandler;

public final class VipAuthorityChecker {
    public SharedPreferences prefs;
    public Call vipCall;

    public final Boolean hasVipProduct(int productId, Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("vipAuthorityResult", Context.MODE_PRIVATE);
            this.prefs = sharedPreferences;
            String deviceId = MemberSession.getUserId(context);
            // A null id skips the lookup, so the answer is false.
            if (deviceId != null) {
                sharedPreferences.getString("vipAuthorityResult_".concat(deviceId), "0");
                Class<VipAuthorityResult> resultClass = VipAuthorityResult.class;
                Gson gson = new Gson();
                // toJson turns the stored text into a quoted JSON string with its inner quotes
                // escaped, and removing the backslashes undoes the escaping; example: {"data":[]}
                // becomes "{\"data\":[]}" and then "{"data":[]}". With nothing stored, the default
                // "0" fails to parse as an object, and the catch returns false.
                String json = gson.toJson(sharedPreferences.getString("vipAuthorityResult_".concat(deviceId), "0")).replaceAll("\\\\", "");
                // toJson wraps the stored text in quotes; strip them before parsing
                String substring = json.substring(1, json.length() - 1);
                VipAuthorityResult vipAuthorityResult = gson.fromJson(substring, resultClass);
                vipAuthorityResult.toString();
                vipAuthorityResult.getData().size();
                int index = 0;
                while (index < vipAuthorityResult.getData().size()) {
                    VipAuthorityResult.Data data = (VipAuthorityResult.Data) vipAuthorityResult.getData().get(index);
                    ((VipAuthorityResult.Data) vipAuthorityResult.getData().get(index)).getType();
                    ((VipAuthorityResult.Data) vipAuthorityResult.getData().get(index)).getAuthority();
                    // Example: for product 12, only an entry with product_id 12, type "inapp" and
                    // authority 1 matches; authority 0 or another type is passed over.
                    if (data.getProduct_id() == productId && data.getType().equals("inapp") && data.getAuthority() == 1) {
                        return Boolean.TRUE;
                    }
                    index++;
                }
            }
        } catch (Exception e10) {
            // Any read or parse error is printed and treated as no authority.
            e10.printStackTrace();
        }
        return Boolean.FALSE;
    }

    public final void checkVipAuthority(Context context, String cookie, VipAuthCallback callback) {
        String domain = ApiHelper.getUrlDomain("https://news.example/api/v1/vip/auth/check");
        ApiHelper.getUrlPath("https://news.example/api/v1/vip/auth/check");
        try {
            ApiHelper.Load load = new ApiHelper.Load();
            // An empty cookie sends the request without the cookie interceptor.
            if (!cookie.equals("")) {
                AddCookiesInterceptor addCookiesInterceptor = new AddCookiesInterceptor();
                addCookiesInterceptor.setCookieString(cookie);
                load.setInterceptor(addCookiesInterceptor);
            }
            Call vipAuthorityCall = load.initRetrofit(domain).getVipAuthorityCall("https://news.example/api/v1/vip/auth/check");
            this.vipCall = vipAuthorityCall;
            vipAuthorityCall.enqueue(new VipAuthorityResponseHandler(this, callback, context));
        } catch (Exception e10) {
            // Errors while building the call are printed, and the callback is not called.
            e10.printStackTrace();
        }
    }
}
