package vipauth;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmebex.econdailyplus.helper.MemberSession;
import com.google.gson.Gson;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;

import app.encoding.VipAuthCallback;
import app.encoding.VipAuthorityChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer of the VIP rights check: a successful one is kept in the "vipAuthorityResult"
 * preferences under the member's account (what VipAuthorityChecker.hasVipProduct reads) and handed
 * to the callback; anything else tells the callback it failed.
 */
public final class VipAuthorityResponseHandler implements Callback<VipAuthorityResult> {
    public final VipAuthorityChecker checker;
    public final VipAuthCallback callback;
    public final Context context;

    public VipAuthorityResponseHandler(VipAuthorityChecker checker, VipAuthCallback callback, Context context) {
        this.checker = checker;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(Call<VipAuthorityResult> call, Response<VipAuthorityResult> response) {
        if (!response.isSuccessful() || response.body() == null) {
            callback.onFailure();
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("vipAuthorityResult", Context.MODE_PRIVATE);
        checker.prefs = prefs;
        prefs.edit().putString("vipAuthorityResult_" + MemberSession.getUserId(context), new Gson().toJson(response.body())).apply();
        callback.onSuccess(response);
    }

    @Override
    public void onFailure(Call<VipAuthorityResult> call, Throwable t) {
        callback.onFailure();
    }
}
