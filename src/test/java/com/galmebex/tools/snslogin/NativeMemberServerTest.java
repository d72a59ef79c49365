/*
 * Robolectric tests of the native member login against the stub server, and of what launch and
 * logout do with a stored member. login runs CasLoginByEmail on the thread pool and settles. It
 * returns the success reply, or "failed" with the code, or "none" if neither callback ran. A
 * successful reply carries the um2 session cookie, and GetProfile reads the member's e-mail and id
 * with it. The start-up tests seed a member row in WebMemberDBHelper and point the
 * "currentWebAccount" preference at it before a launch. A session the server did not issue is
 * logged out, and a session it did issue stays logged in.
 */
package com.galmebex.tools.snslogin;

import android.app.Activity;
import android.os.AsyncTask;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.tools.snslogin.member.GetWebMemberDataTask;
import com.galmebex.tools.snslogin.member.WebMemberData;
import com.galmebex.tools.snslogin.sqlite.WebMemberDBHelper;
import com.galmebex.tools.snslogin.task.CasLoginByEmail;
import com.galmebex.tools.snslogin.task.GetProfile;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The native member login's server path (KMS-encrypted CAS calls) and logout. */
@RunWith(RobolectricTestRunner.class)
public class NativeMemberServerTest {

    private static String login(Activity activity, String account, String password) throws Exception {
        // Starts as "none", so a caller can tell that no callback ran.
        AtomicReference<String> answer = new AtomicReference<>("none");
        CasLoginByEmail task = new CasLoginByEmail(activity, true, account, password, "23");
        task.setOnCasLoginByEmailListener(new CasLoginByEmail.setOnCasLoginByEmailListener() {
            // Success stores the raw reply, which callers parse as JSON.
            @Override public void onReceiveSuccess(String result) { answer.set(result); }
            // Failure stores "failed" followed by the numeric code.
            @Override public void onReceiveFailed(int result) { answer.set("failed " + result); }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        AppHost.settle();
        return answer.get();
    }

    @Test
    public void encryptedLoginIssuesASessionWhoseProfileReadsTheMember() throws Exception {
        Activity activity = AppHost.launch();

        JSONObject wrong = new JSONObject(login(activity, "reader@mail.example", "nope"));
        // The wrong password is answered with statusCode L02, not a failed callback.
        assertEquals("L02", wrong.getString("statusCode"));

        JSONObject reply = new JSONObject(login(activity, "reader@mail.example", "secret123"));
        assertEquals("000", reply.getString("statusCode"));
        // The session value sits under data.setCookie.um2 in the reply.
        String um2 = reply.getJSONObject("data").getJSONObject("setCookie").getString("um2");

        AtomicReference<JSONObject> profile = new AtomicReference<>();
        // GetProfile takes the um2 value as the session that identifies the member.
        GetProfile getProfile = new GetProfile(activity, um2, true);
        getProfile.setOnDataReceiveListener(new GetProfile.OnMemberCheckListener() {
            @Override public void onReceiveTaskStart() { }
            @Override public void onReceiveSuccess(JSONObject obj) { profile.set(obj); }
            @Override public void onReceiveFailed(String msg) { }
        });
        getProfile.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        AppHost.settle();
        // The profile's data holds the e-mail and cas_id of the member logged in above.
        assertEquals("reader@mail.example", profile.get().getJSONObject("data").getString("email"));
        assertEquals("1000001", profile.get().getJSONObject("data").getString("cas_id"));
    }

    @Test
    public void aStoredMemberWhoseSessionEndedIsLoggedOutAtStart() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The stored row carries a session value, "ended", that the stub server never issued.
        new WebMemberDBHelper(app).insertUdnUser("1000001", "reader@mail.example", "N", "um2=ended", "ended", "200", "ok", "UDN");
        // Mode 0 is MODE_PRIVATE; this preference names the current member by id.
        app.getSharedPreferences("udnAccountData", 0).edit().putString("currentWebAccount", "1000001").apply();

        // Launching checks the stored member's session.
        AppHost.launch();

        assertEquals(false, MainActivity.isLoggedIn());
        // The logout also clears the current-member preference.
        assertNull(app.getSharedPreferences("udnAccountData", 0).getString("currentWebAccount", null));
    }

    @Test
    public void aStoredMemberWhoseSessionHoldsStaysLoggedInAtStart() throws Exception {
        // The first launch only serves to get a session the server really issued.
        Activity first = AppHost.launch();
        String um2 = new JSONObject(login(first, "reader@mail.example", "secret123")).getJSONObject("data").getJSONObject("setCookie").getString("um2");
        // The row stores the cookie both as "um2=" plus the value and as the bare value.
        new WebMemberDBHelper(first).insertUdnUser("1000001", "reader@mail.example", "N", "um2=" + um2, um2, "200", "ok", "UDN");
        first.getSharedPreferences("udnAccountData", 0).edit().putString("currentWebAccount", "1000001").apply();

        // A second launch performs the start-up check against that session.
        AppHost.launch();

        assertEquals(true, MainActivity.isLoggedIn());
        assertEquals("1000001", first.getSharedPreferences("udnAccountData", 0).getString("currentWebAccount", null));
    }

    @Test
    public void logoutForgetsTheStoredMember() throws Exception {
        AppHost.launch();
        MainActivity activity = MainActivity.instance;
        new WebMemberDBHelper(activity).insertUdnUser("1000001", "reader@mail.example", "N", "um2=abc", "abc", "200", "ok", "UDN");
        activity.getSharedPreferences("udnAccountData", 0).edit().putString("currentWebAccount", "1000001").apply();

        // The false argument is passed as it stands.
        activity.logoutUser(false);

        // Starting non-null means the null asserted below can only come from the task's callback.
        AtomicReference<WebMemberData> loaded = new AtomicReference<>(new WebMemberData());
        new GetWebMemberDataTask(activity, loaded::set).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        AppHost.settle();
        // No stored member is found after the logout.
        assertNull(loaded.get());
        assertNull(activity.getSharedPreferences("udnAccountData", 0).getString("currentWebAccount", null));
    }
}
