package com.galmebex.econdailyplus;

import com.galmebex.tools.snslogin.PublicVariable;
import com.galmebex.tools.snslogin.member.StartAppTask;

/**
 * Login task listener. A null status returns before the comparison.
 */
public final class FollowSubType implements StartAppTask.ResultListener {
    @Override
    public final void onFinished(Boolean bool, String str) {
        if (str == null) {
            return;
        }
        // Compares against the login timeout code; the result is not used.
        str.equals(PublicVariable.udn_login_status_timeout_code);
    }
}
