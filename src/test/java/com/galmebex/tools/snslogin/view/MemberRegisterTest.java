/*
 * A Robolectric test of registration and password reset on the login list's native page. It
 * registers first with an e-mail that already has an account and then with a new one, which leads
 * to the verification page and its resend. Logging in with the unverified account returns to the
 * same page. Forgot-password is then tried with an unknown account and with a known one. alertText
 * reads the latest dialog's title and message and closes the dialog, so each alert is checked once
 * and then closed before the flow goes on. The fragment back stack is popped to return to earlier
 * pages.
 */
package com.galmebex.tools.snslogin.view;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.tools.snslogin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;

/** Registering by e-mail, its pending verification and resend, and resetting a password, from the login list's native page. */
@RunWith(RobolectricTestRunner.class)
public class MemberRegisterTest {

    /**
     * Joins the latest dialog's title and message, treating a missing one as empty; a dialog with
     * only a title yields just the title.
     */
    private static String alertText() {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        String text = (title == null ? "" : title.getText().toString()) + (message == null ? "" : message.getText().toString());
        // Closes the dialog once it has been read.
        dialog.dismiss();
        return text;
    }

    @Test
    public void registerByEmailLeadsToItsVerificationAndForgotPasswordSendsTheReset() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        MemberListActivity list = MemberLoginTest.openLoginList(main);
        list.findViewById(R.id.member_list_udn_btn).performClick();
        AppHost.settle();

        list.findViewById(R.id.member_page_register_new_member).performClick();
        AppHost.settle();
        // An e-mail that already has an account is refused.
        ((EditText) list.findViewById(R.id.editText_udn_email_or_phone)).setText("reader@mail.example");
        ((EditText) list.findViewById(R.id.editText_udn_password)).setText("secret456");
        list.findViewById(R.id.member_page_register_button).performClick();
        AppHost.settle();
        // The duplicate e-mail is reported in the account error text on the same page.
        assertEquals("已有相同的帳號", ((TextView) list.findViewById(R.id.member_page_account_error_tv)).getText().toString());
        ((EditText) list.findViewById(R.id.editText_udn_email_or_phone)).setText("new@mail.example");
        ((EditText) list.findViewById(R.id.editText_udn_password)).setText("secret456");
        list.findViewById(R.id.member_page_register_button).performClick();
        AppHost.settle();
        // The success alert is read and closed; the next settle lets the verification page appear.
        assertEquals("註冊成功", alertText());
        AppHost.settle();
        // The verification page shows the e-mail just registered.
        assertEquals("new@mail.example", ((TextView) list.findViewById(R.id.member_page_verification_email)).getText().toString());
        list.findViewById(R.id.member_page_resend_email_if_not_received).performClick();
        AppHost.settle();
        // The resend reports its result in another alert.
        assertEquals("驗證信發送成功", alertText());

        // Not yet activated: the login goes to the same verification page.
        list.getSupportFragmentManager().popBackStackImmediate();
        // Two pops go back from the verification page, then from the register page, to the login
        // page.
        list.getSupportFragmentManager().popBackStackImmediate();
        // An account that is not yet verified does not log in; it leads back to the verification
        // page.
        MemberLoginTest.login(list, "new@mail.example", "secret456");
        assertEquals("new@mail.example", ((TextView) list.findViewById(R.id.member_page_verification_email)).getText().toString());

        // One pop returns to the login page, which holds the forgot-password link.
        list.getSupportFragmentManager().popBackStackImmediate();
        list.findViewById(R.id.member_page_forgot_password_text).performClick();
        AppHost.settle();
        ((EditText) list.findViewById(R.id.editText_udn_email_or_phone)).setText("nobody@mail.example");
        list.findViewById(R.id.member_page_submit_button).performClick();
        AppHost.settle();
        // An unknown account is reported in the account error text.
        assertEquals("帳號錯誤", ((TextView) list.findViewById(R.id.member_page_account_error_tv)).getText().toString());
        ((EditText) list.findViewById(R.id.editText_udn_email_or_phone)).setText("reader@mail.example");
        list.findViewById(R.id.member_page_submit_button).performClick();
        AppHost.settle();
        // A known account moves on to the page with this title.
        assertEquals("忘記或變更密碼", ((TextView) list.findViewById(R.id.title_tv)).getText().toString());
    }
}
