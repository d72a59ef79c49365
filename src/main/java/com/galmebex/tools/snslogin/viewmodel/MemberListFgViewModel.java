package com.galmebex.tools.snslogin.viewmodel;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;
import com.galmebex.tools.snslogin.member.WebMemberData;
import com.galmebex.tools.snslogin.page.Fragment_NativeMember;
import com.galmebex.tools.snslogin.view.MemberListActivity;
import com.galmebex.tools.snslogin.view.MemberListFragment;
import com.galmebex.tools.snslogin.view.callback.LoginStatusListener;
import com.linecorp.linesdk.auth.LineLoginApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * The login list's actions: the native udn login page, Facebook and LINE sign-in. The login type
 * each reports through LoginStatusListener.from is 801 udn, 802 Facebook, 804 LINE.
 */
public class MemberListFgViewModel {
    private int appIconRid;

    public void setAppicon(int rid) {
        this.appIconRid = rid;
    }

    public int getAppicon() {
        return appIconRid;
    }

    /**
     * Opens the native login page in the login list. A login that succeeds (the page has stored
     * the member) returns the member to the caller as memberDataJson and memberDataStatus.
     */
    public void udnLoginNative(Activity activity, String site, String pageView, String gaTrackerId,
                               LoginStatusListener listener, boolean isOfficial, String memberLoginUrlValue) {
        if (listener != null) {
            listener.from(801);
        }
        Fragment_NativeMember fragment = Fragment_NativeMember.newInstance(site, pageView).setMemberIsOldOfficial(isOfficial)
                .setLoginListener(new Fragment_NativeMember.LoginStatusListener() {
                    @Override
                    public void onLoginSuccess(WebMemberData memberData) {
                        Intent data = new Intent();
                        data.putExtra(MemberListActivity.MEMBER_DATA_JSON, toJson(memberData));
                        data.putExtra(MemberListActivity.MEMBER_DATA_STATUS, memberData.getStatus());
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                    }

                    @Override
                    public void onLoginFailed(String status) {
                        if (listener != null) {
                            listener.onLoginFailed(status);
                        }
                    }
                });
        ((MemberListActivity) activity).handleUdnNativeMemberFragment(fragment);
    }

    /** The web login of other sites goes through the same native page here. */
    public void udnLogin(Activity activity, String site, String pageView, String gaTrackerId,
                         LoginStatusListener listener, boolean isOfficial, String memberLoginUrlValue) {
        udnLoginNative(activity, site, pageView, gaTrackerId, listener, isOfficial, memberLoginUrlValue);
    }

    /** Facebook login; its result reaches the callback MemberListFragment registered. */
    public void fbLogin(Fragment fragment, LoginManager loginManager, LoginStatusListener listener) {
        if (listener != null) {
            listener.from(802);
        }
        loginManager.logInWithReadPermissions(fragment, Arrays.asList("public_profile", "email"));
    }

    /** LINE login; its result comes back to MemberListFragment.onActivityResult. */
    public void lineLogin(MemberListFragment fragment, LoginStatusListener listener) {
        if (listener != null) {
            listener.from(804);
        }
        fragment.startActivityForResult(LineLoginApi.getLoginIntent(fragment.requireContext(), fragment.lineChannelId),
                MemberListFragment.REQ_CODE_LINE_LOG_IN);
    }

    static String toJson(WebMemberData data) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", data.getStatus());
            json.put("message", data.getMessage());
            json.put("account", data.getAccount());
            json.put("email", data.getEmail());
            json.put("um2", data.getUm2());
            json.put("cookies", data.getCookies());
            json.put("activeService", data.getActiveService());
            json.put("avatar", data.getAvatar());
            json.put("name", data.getName());
            json.put("from", data.getFrom() == null ? null : data.getFrom().name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
