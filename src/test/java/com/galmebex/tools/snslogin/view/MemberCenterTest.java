/*
 * A Robolectric test of the member centre that opens in flProfilePage after a login, with
 * loginReader as its shared login helper. It copies the account id to the clipboard and waits for
 * the copy notice to close by itself. It then opens and closes the account-deletion page, and
 * reopens the centre for a member with no login token. Last, it logs out through the e-mail line's
 * confirm dialog and closes the centre with the back icon.
 */
package com.galmebex.tools.snslogin.view;

import android.view.View;
import android.widget.TextView;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.MemberCenterBinding;
import app.listeners.MemberDeleteFragment;
import app.listeners.MemberSettingFragment;
import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After a login the drawer's member button opens the member centre, with the account-deletion info. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {

    @Test
    public void memberButtonOpensTheMemberCentreItsDeletionInfoAndLogout() throws Exception {
        // Starts logged in, so the drawer's member button opens the member centre instead of the
        // login list.
        MainActivity main = loginReader();
        MainActivity.drawerMemberButton.performClick();
        AppHost.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.flProfilePage).getVisibility());
        MemberSettingFragment centre = (MemberSettingFragment) main.fragmentManager.findFragmentById(R.id.flProfilePage);
        // Runs the pending data binding so the account text is set before it is read.
        centre.dataBinding.executePendingBindings();
        assertEquals("1000001", ((MemberCenterBinding) centre.dataBinding).accountText.getText().toString());
        main.findViewById(R.id.member_copy_btn).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied text begins with "ID:", the account id and a line break; only this prefix is
        // checked.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("ID:1000001\n"));
        // The copy notice closes by itself and tells its dismiss callback.
        final boolean[] told = {false};
        // Swaps the dismiss callback of the companion-held notice, so its closing on its own can
        // be observed.
        MemberSettingFragment.Companion.getDialog().mDismissCallback = new dialog.DismissCallback() {
            @Override
            public void dismissDialog() {
                told[0] = true;
            }
        };
        // Settles up to ten times and stops as soon as the callback has run; each pass gives the
        // notice's timer a chance to fire.
        for (int i = 0; i < 10 && !told[0]; i++) AppHost.settle();
        assertTrue(told[0]);

        main.findViewById(R.id.member_goto_MemberDelete_layout).performClick();
        AppHost.settle();
        MemberDeleteFragment delete = (MemberDeleteFragment) main.fragmentManager.findFragmentById(R.id.fragment_delet);
        // Only checks that the title holds more than eight characters, not its wording.
        assertTrue(delete.binding.titleView.getText().length() > 8);
        delete.binding.closeImage.performClick();
        AppHost.settle();
        // The close image removes the deletion fragment.
        assertFalse(delete.isAdded());

        // A member with no login token still gets the copy and member-centre cards.
        MainActivity.memberData.setTokenBusiness(null);
        main.openMemberCenter(main, MainActivity.memberData, "");
        AppHost.settle();
        centre = (MemberSettingFragment) main.fragmentManager.findFragmentById(R.id.flProfilePage);
        // Both cards still get click listeners without a token.
        assertTrue(centre.dataBinding.cardTop.hasOnClickListeners());
        assertTrue(centre.dataBinding.cardBottom.hasOnClickListeners());

        // The e-mail line asks first; its confirm logs the member out (MemberHelper.Logout).
        centre.dataBinding.emailView.performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertFalse(MainActivity.isLoggedIn());
        // The logout also clears the current-member preference.
        assertEquals(null, main.getSharedPreferences("udnAccountData", 0).getString("currentWebAccount", null));

        main.findViewById(R.id.icon_back).performClick();
        // The back icon hides the profile frame.
        assertEquals(View.GONE, main.findViewById(R.id.flProfilePage).getVisibility());
    }

    /** Starts the app and logs the seeded reader in from the drawer (udn login). */
    public static MainActivity loginReader() throws Exception {
        // The same steps as TagTrackingTest.login, built from MemberLoginTest's helpers.
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        MemberListActivity list = MemberLoginTest.openLoginList(main);
        list.findViewById(com.galmebex.tools.snslogin.R.id.member_list_udn_btn).performClick();
        AppHost.settle();
        MemberLoginTest.login(list, "reader@mail.example", "secret123");
        // Passes the list's result to MainActivity, as the system would when the list finishes.
        shadowOf(main).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppHost.settle();
        return main;
    }
}
