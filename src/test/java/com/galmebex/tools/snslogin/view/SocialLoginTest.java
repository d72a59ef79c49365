/*
 * A Robolectric test of the login list's social logins. The Facebook button only starts the SDK's
 * activity for a result. For Google sign-in, the sign-in result is delivered straight into
 * onActivityResult, carrying an ID token built by signedIn. The server check matches the token's
 * e-mail to an existing member, whose binding page takes the password. That page's forgot link
 * opens ForgotPasswordActivity on a web page, and without an intent the same activity shows its
 * native form. After the bind, MainActivity shows the member with a "Google" login type.
 */
package com.galmebex.tools.snslogin.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin.page.ForgotPasswordActivity;
import com.google.android.gms.auth.api.identity.SignInClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Social logins: Facebook starts its SDK's login; Google sign-in's server check finds the member of
 * that e-mail, who binds with the password (its forgot link opens the old forgot-password page).
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    /**
     * Builds an ID-token-shaped string: URL-safe Base64, without padding, of a header and of a
     * payload with sub and email, joined by dots and ending in an empty signature part.
     */
    private static Intent signedIn(String sub, String email) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String token = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(("{\"sub\":\"" + sub + "\",\"email\":\"" + email + "\"}").getBytes(StandardCharsets.UTF_8)) + ".";
        // Placed under SignInClient's ID-token extra, where the sign-in result is read from.
        return new Intent().putExtra(SignInClient.EXTRA_ID_TOKEN, token);
    }

    @Test
    public void googleSignInBindsTheMemberOfItsEmailAndShowsTheLoginType() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        MemberListActivity list = MemberLoginTest.openLoginList(main);
        // Facebook's login runs in the served SDK's FacebookActivity.
        list.findViewById(R.id.member_list_fb_btn).performClick();
        // Only the start of the SDK's login activity is checked; it is never run.
        assertEquals("com.facebook.FacebookActivity", shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());

        list.findViewById(R.id.member_list_google_btn).performClick();
        AppHost.settle();
        // Pressing Google leaves the list open and waiting for the sign-in result.
        assertFalse(list.isFinishing());

        // Delivers the sign-in result directly, with request code 1 and RESULT_OK.
        list.onActivityResult(1, Activity.RESULT_OK, signedIn("g-1", "reader@mail.example"));
        AppHost.settle();
        // The binding page shows the e-mail of the matched member.
        assertEquals("reader@mail.example", ((TextView) list.findViewById(R.id.fb_account)).getText().toString());
        // The binding page's forgot link opens the old forgot-password page, a web page for this site.
        list.findViewById(R.id.forgot_password).performClick();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The forgot page loads this web address in its WebView.
        assertEquals("https://accounts.example/member/member_getpassword?app=y", shadowOf((WebView) forgot.findViewById(R.id.password_web)).getLastLoadedUrl());
        // Opened with no site, the page shows its own form.
        ForgotPasswordActivity noSite = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        assertEquals(View.VISIBLE, noSite.findViewById(R.id.native_layout).getVisibility());
        ((EditText) list.findViewById(R.id.password_editText)).setText("secret123");
        // Submitting the member's password binds the Google account.
        list.findViewById(R.id.button_submit).performClick();
        AppHost.settle();

        // The bind finishes the list, and its result is handed back to MainActivity as before.
        assertTrue(list.isFinishing());
        shadowOf(main).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppHost.settle();
        assertEquals("reader@mail.example", MainActivity.drawerMemberButton.getText().toString());
        assertEquals(View.VISIBLE, MainActivity.drawerMemberType.getVisibility());
        // The drawer shows the member's e-mail, and a type label naming the login method.
        assertEquals("Google", MainActivity.drawerMemberType.getText().toString());
    }
}
