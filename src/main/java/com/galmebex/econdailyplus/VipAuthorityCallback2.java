/*
 * Applies a VIP authority response to MainActivity's static subscription flag and may then show a
 * prompt. Only items of type 'subs' with authority 1 or 0 change the flag. The prompt is tried
 * only for non-members, and only once the activity's apiWaitingStatus is FINISHED.
 */
package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.api.ApiWaitingStatus;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;

import java.util.Objects;

import app.encoding.VipAuthCallback;
import retrofit2.Response;

public final class VipAuthorityCallback2 implements VipAuthCallback {

    public final MemberCheckListener owner;

    public VipAuthorityCallback2(MemberCheckListener mainActivityListener) {
        this.owner = mainActivityListener;
    }

    @Override // app.encoding.VipAuthCallback
    public final void onFailure() {
        MainActivity mainActivity = this.owner.activity;
        // Before the API wait has finished, a failure shows nothing.
        if (mainActivity.apiWaitingStatus == ApiWaitingStatus.FINISHED) {
            mainActivity.tryShowPrompt();
        }
    }

    @Override // app.encoding.VipAuthCallback
    public final void onSuccess(Response response) {
        // A null body or a null data list throws here and is caught, so neither the flag nor the
        // prompt changes.
        try {
            VipAuthorityResult data = (VipAuthorityResult) response.body();
            response.code();
            Objects.toString(response.body());
            Objects.toString(data);
            data.getData();
            data.getData().size();
            for (int i2 = 0; i2 < data.getData().size(); i2++) {
                VipAuthorityResult.Data item = (VipAuthorityResult.Data) data.getData().get(i2);
                // Later 'subs' items override earlier ones. Other types or authority values leave
                // the flag as it was.
                if (item.getType().equals("subs") && item.getAuthority() == 1) {
                    MainActivity.setSubscriptionAuthority(true);
                } else if (item.getType().equals("subs") && item.getAuthority() == 0) {
                    MainActivity.setSubscriptionAuthority(false);
                }
                ((VipAuthorityResult.Data) data.getData().get(i2)).getType();
                ((VipAuthorityResult.Data) data.getData().get(i2)).getAuthority();
            }
            // Members never get the prompt from a successful response, while a failure prompts
            // whatever the membership.
            if (!MainActivity.isMember) {
                MainActivity mainActivity = this.owner.activity;
                if (mainActivity.apiWaitingStatus == ApiWaitingStatus.FINISHED) {
                    mainActivity.tryShowPrompt();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
