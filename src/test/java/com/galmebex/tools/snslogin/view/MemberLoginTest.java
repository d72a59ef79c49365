/*
 * Robolectric tests of the drawer's path into the native login. openLoginList clicks the member
 * button, checks the request code and builds the login list activity from the started intent.
 * login fills in the e-mail or phone and the password, then presses the login button. The test
 * fails once with a wrong password and then succeeds. The result is handed back to MainActivity,
 * which then shows the member in the drawer and stores the current account.
 */
package com.galmebex.tools.snslogin.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.tools.snslogin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's member button, the login list and the native login, as a user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class MemberLoginTest {

    static MemberListActivity openLoginList(MainActivity main) {
        MainActivity.drawerMemberButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // MainActivity asks for the login list with request code 1551; the result handed back
        // later matches it through the same intent.
        assertEquals(1551, started.requestCode);
        // Robolectric records the start but does not launch it, so the activity is built and set
        // up here.
        return Robolectric.buildActivity(MemberListActivity.class, started.intent).setup().get();
    }

    static void login(MemberListActivity list, String account, String password) throws Exception {
        ((EditText) list.findViewById(R.id.editText_udn_email_or_phone)).setText(account);
        ((EditText) list.findViewById(R.id.editText_udn_password)).setText(password);
        list.findViewById(R.id.member_page_login_button).performClick();
        AppHost.settle();
    }

    @Test
    public void nativeLoginFromTheDrawerShowsTheMemberThere() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        MemberListActivity list = openLoginList(main);
        // The line login button is hidden on this list.
        assertEquals(View.GONE, list.findViewById(R.id.member_list_line_btn).getVisibility());
        list.findViewById(R.id.member_list_udn_btn).performClick();
        AppHost.settle();

        login(list, "reader@mail.example", "wrong");
        // A failed login keeps the list open and shows the password error text.
        assertFalse(list.isFinishing());
        assertEquals(View.VISIBLE, list.findViewById(R.id.member_page_password_error_text).getVisibility());

        login(list, "reader@mail.example", "secret123");
        // A successful login finishes the list, which leaves its result to be delivered.
        assertTrue(list.isFinishing());
        shadowOf(main).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppHost.settle();
        // The drawer's member button now shows the member's name.
        assertEquals("Reader", MainActivity.drawerMemberButton.getText().toString());
        assertTrue(MainActivity.isLoggedIn());
        // The member's id is stored as the current account.
        assertEquals("1000001", main.getSharedPreferences("udnAccountData", 0).getString("currentWebAccount", null));
    }
}
