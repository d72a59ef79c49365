/*
 * Drives VipAuthorityChecker against the grants set in VipRoutes: a member logs in through
 * CasLoginByEmail, the rights check runs with that session cookie, and hasVipProduct is then asked
 * whether course 201 is owned. After each grant the check is run again before hasVipProduct is
 * asked. loginMember and check are also used by other tests to set up a member who owns a course.
 */
package iab;

import android.app.Activity;
import android.os.AsyncTask;

import com.galmebex.tools.snslogin.task.CasLoginByEmail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.encoding.VipAuthCallback;
import app.encoding.VipAuthorityChecker;
import retrofit2.Response;
import stubserver.AppHost;
import stubserver.VipRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The VIP rights check and the local owns-course check that reads what it stored. */
@RunWith(RobolectricTestRunner.class)
public class VipAuthorityTest {

    /** Logs the seed member in and keeps the session as the login code does; returns the cookie. */
    static String loginMember(Activity activity) throws Exception {
        // The listener carries the login's JSON text out through this reference; onReceiveFailed
        // leaves it null, and the parsing below then throws, so a failed login fails the calling
        // test.
        AtomicReference<String> answer = new AtomicReference<>();
        CasLoginByEmail task = new CasLoginByEmail(activity, true, "reader@mail.example", "secret123", "23");
        task.setOnCasLoginByEmailListener(new CasLoginByEmail.setOnCasLoginByEmailListener() {
            @Override public void onReceiveSuccess(String result) { answer.set(result); }
            @Override public void onReceiveFailed(int result) { }
        });
        // Runs the task on the thread pool, and settle is called right after so the answer is in
        // place before it is read.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        AppHost.settle();
        // The cookie is rebuilt from the login answer's data.setCookie.um2 value, so a value of
        // abc gives the cookie um2=abc.
        String cookie = "um2=" + new JSONObject(answer.get()).getJSONObject("data").getJSONObject("setCookie").getString("um2");
        // Mode 0 is MODE_PRIVATE; the member id and cookie are kept under the udnAccountData keys
        // that the app reads back for the current web account.
        activity.getSharedPreferences("udnAccountData", 0).edit()
                .putString("currentWebAccount", "1000001").putString("currentWebCookies", cookie).apply();
        return cookie;
    }

    static String check(Activity activity, VipAuthorityChecker checker, String cookie) throws Exception {
        // Starts as none, so a check that never calls back can be told apart from one that fails.
        AtomicReference<String> result = new AtomicReference<>("none");
        checker.checkVipAuthority(activity, cookie, new VipAuthCallback() {
            @Override public void onSuccess(Response response) { result.set("ok " + response.code()); }
            @Override public void onFailure() { result.set("failed"); }
        });
        AppHost.settle();
        return result.get();
    }

    @Test
    public void aCourseIsOwnedOnlyAfterTheServerGrantsIt() throws Exception {
        Activity activity = AppHost.launch();
        VipAuthorityChecker checker = new VipAuthorityChecker();
        // With an empty cookie the check reports onFailure rather than a response.
        assertEquals("failed", check(activity, checker, ""));

        String cookie = loginMember(activity);
        assertEquals("ok 200", check(activity, checker, cookie));
        // A valid session with no grants owns no course.
        assertFalse(checker.hasVipProduct(201, activity));

        VipRoutes.grant("1000001", "subs", 201);
        VipRoutes.grant("1000001", "inapp", 202);
        check(activity, checker, cookie);
        // a subscription right or another course's right is no right to this course
        assertFalse(checker.hasVipProduct(201, activity));
        // Only an inapp grant for course 201 itself makes that course owned.
        VipRoutes.grant("1000001", "inapp", 201);
        check(activity, checker, cookie);
        assertTrue(checker.hasVipProduct(201, activity));
    }
}
