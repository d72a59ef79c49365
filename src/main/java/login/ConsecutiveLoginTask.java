package login;

import android.app.Activity;
import android.os.AsyncTask;

import com.galmebex.tools.snslogin.PublicVariable;
import com.galmebex.tools.snslogin.task.GetProfile;

import org.json.JSONObject;

import member.MemberStatusListener;

/**
 * Checks, when the app starts with a stored member, that the member's session (the um2 cookie)
 * still holds: the member server's profile answers 000 for it, or the member counts as logged out.
 * A failed request decides nothing.
 */
public final class ConsecutiveLoginTask {
    public final Activity activity;
    public final String cookies;
    public final String deviceId;
    public MemberStatusListener listener;

    public ConsecutiveLoginTask(Activity activity, String cookies, String deviceId) {
        this.activity = activity;
        this.cookies = cookies;
        this.deviceId = deviceId;
    }

    /** The um2 value of a "k=v; k=v" cookie string, or "" without one. */
    static String um2(String cookies) {
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("um2")) {
                    return pair[1];
                }
            }
        }
        return "";
    }

    public void start() {
        GetProfile profile = new GetProfile(activity, um2(cookies), PublicVariable.isOfficial);
        profile.setOnDataReceiveListener(new GetProfile.OnMemberCheckListener() {
            @Override
            public void onReceiveTaskStart() {
            }

            @Override
            public void onReceiveSuccess(JSONObject result) {
                if (listener == null) {
                    return;
                }
                if ("000".equals(result.optString("statusCode"))) {
                    listener.onMemberDataLoaded();
                } else {
                    listener.onLoggedOut();
                }
            }

            @Override
            public void onReceiveFailed(String msg) {
            }
        });
        profile.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
