package memberpoint;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.galmebex.econdailyplus.result.CollectPointResult;
import com.galmebex.econdailyplus.retrofit.ApiHelper;

import app.encoding.ApiCallHolderG;
import points.PointRequest;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The article page's member-point collection (kind 15): once handed its request, it asks the
 * member-points service to collect the points (the request's action holds the call, which the page
 * cancels when it closes) and shows the answer's message and points in a dialog.
 */
public final class MemberPointDialog implements Callback<CollectPointResult> {
    public final int kind;
    public final Context context;
    public final Activity activity;
    public final boolean isMemberRequest;
    public PointRequest holder;

    public MemberPointDialog(int kind, Context context, Activity activity, boolean isMemberRequest) {
        this.kind = kind;
        this.context = context;
        this.activity = activity;
        this.isMemberRequest = isMemberRequest;
    }

    public void setHolder(PointRequest holder) {
        this.holder = holder;
        Call<CollectPointResult> call = new ApiHelper.Load().initRetrofit("https://links.example/member-points/").getCollectPointDataCall("collect");
        ((ApiCallHolderG) holder.action).call = call;
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<CollectPointResult> call, Response<CollectPointResult> response) {
        CollectPointResult result = response.body();
        if (result != null && !activity.isFinishing()) {
            String message = result.getPoints() >= 0 ? result.getMsg() + " (" + result.getPoints() + ")" : result.getMsg();
            new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    @Override
    public void onFailure(Call<CollectPointResult> call, Throwable t) {
        t.printStackTrace();
    }
}
