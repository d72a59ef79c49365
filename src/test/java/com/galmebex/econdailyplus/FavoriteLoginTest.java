/*
 * Checks the guest path of the favorite action. showFavoriteDialog shows a dialog, and its
 * positive button starts MemberListActivity for a result. The query string given to the dialog
 * reaches the login screen unchanged as memberLoginUrlValue. The main looper is idled after each
 * step so the dialog and the started intent exist before they are read.
 */
package com.galmebex.econdailyplus;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.galmebex.tools.snslogin.view.MemberListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteLoginTest {

    /** A guest's favorite tap (FavoriteToggle, once the reader's cycle builds) asks to log in first. */
    @Test
    public void guestFavoriteAsksToLogInWithTheQuery() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        // The test needs the launch to leave no member signed in; otherwise no login dialog would
        // be expected.
        assertFalse(MainActivity.isLoggedIn());

        main.showFavoriteDialog("site=app_money_edn&event=collectNews", null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The login list is started for a result, so the main screen receives its answer in
        // onActivityResult.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MemberListActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("site=app_money_edn&event=collectNews", login.getStringExtra("memberLoginUrlValue"));
    }
}
