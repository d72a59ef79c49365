/*
 * Handles fetched web member data. It caches the data in the static MainActivity.currentMember and
 * saves um2 and the service-active state through MemberSession. It then starts a consecutive-login
 * task that reports to a MemberStatusCallback.
 */
package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.tools.snslogin.member.GetWebMemberDataTask;
import com.galmebex.tools.snslogin.member.WebMemberData;

import login.ConsecutiveLoginTask;

/**
 * 會員資料異步載入完成後的回調監聽器。
 */
public final class MemberDataListener implements GetWebMemberDataTask.OnGetMemberDataListener {
    public final MainActivity mainActivity;

    public MemberDataListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    /**
     * Runs the consecutive-login request even when webMemberData is null, using the currentMember
     * left from earlier. If that is also null, the request is skipped.
     */
    @Override
    public void onFinished(WebMemberData webMemberData) {
        if (webMemberData != null) {
            MainActivity.currentMember = webMemberData;

            webMemberData.toString();

            MemberSession.saveUm2(mainActivity, webMemberData.getUm2());

            String activeService = webMemberData.getActiveService();

            // Only the exact string "Y" marks the service active; null, "N" or lower-case "y" all
            // mark it inactive.
            if (activeService != null && activeService.equals("Y")) {
                MemberSession.setServiceActive(mainActivity);
            } else {
                MemberSession.setServiceInactive(mainActivity);
            }
        }
        if (MainActivity.currentMember == null) {
            return;
        }
        // Cookies come from the cached member and the id from MemberSession, so a member cached by
        // an earlier call is reused here.
        ConsecutiveLoginTask fetchConsecutiveLoginTask = new ConsecutiveLoginTask(mainActivity,
                MainActivity.currentMember.getCookies(),
                MemberSession.getMemberId(mainActivity));

        // The listener is set before start so the task already has it when it runs.
        fetchConsecutiveLoginTask.listener = new MemberStatusCallback(this);
        fetchConsecutiveLoginTask.start();
    }
}
