/*
 * Runs a member login of the udn type on a background thread and passes its outcome to one
 * caller-supplied listener. startLogin puts the account, password and site name into a map and
 * hands it, with sp and newsSSOKey, to MemberLoginTask. It then attaches an inner listener that
 * forwards each result to mListener. Because that forwarder calls mListener directly,
 * setUdnLoginListener must be called before a result can arrive.
 */
package com.galmebex.tools.snslogin.udn;

import android.content.Context;
import android.os.AsyncTask;

import com.galmebex.tools.snslogin.PublicVariable;
import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin.member.MemberData;
import com.galmebex.tools.snslogin.member.MemberLoginTask;

import java.util.HashMap;
import java.util.Map;

public class UdnLogin {

    /**
     * Holds the last task started, so a later startLogin can check whether that task is still
     * running.
     */
    private MemberLoginTask mLoginTask;
    private LoginListener mListener;

    public UdnLogin () {

    }

    /**
     * 設定聯合登入監聽
     */
    public void setUdnLoginListener (LoginListener listener) { mListener = listener; }

    public void startLogin (Context context, String userId, String userPasswd, String sp, String siteId, String newsSSOKey) {

        // While the previous task is RUNNING the call is ignored, so at most one login from this
        // instance is in flight at a time.
        if (mLoginTask != null && mLoginTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return;
        }

        Map<String, String> inputData = new HashMap<>();
        inputData.put("account", userId);
        inputData.put("password", userPasswd);
        inputData.put("siteName", siteId);

        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the serial default. The cast works because executeOnExecutor returns the
        // task itself.
        mLoginTask = (MemberLoginTask) new MemberLoginTask(context, PublicVariable.login_type_udn, inputData, null, sp, newsSSOKey).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        mLoginTask.setLoginListener(new MemberLoginTask.LoginListener() {
            @Override
            public void onLoginSuccess(MemberData memberData) {
                // A null member is dropped, so in that case the caller receives neither callback.
                if (memberData != null) {
                    mListener.onLoginSuccess(memberData);
                }
            }

            @Override
            public void onLoginFailed(String error) {
                // A null error is replaced by the localized failure string, so onLoginFailed never
                // passes null to the caller.
                if (error != null) {
                    mListener.onLoginFailed(error);
                } else {
                    mListener.onLoginFailed(context.getResources().getString(R.string.member_udn_login_dialog_result_failed));
                }
            }
        });
    }

    public interface LoginListener {
        void onLoginSuccess (MemberData memberData);

        void onLoginFailed (String error);
    }
}
