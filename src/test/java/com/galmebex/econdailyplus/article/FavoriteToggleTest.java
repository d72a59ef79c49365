package com.galmebex.econdailyplus.article;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.tools.snslogin.view.MemberListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteToggleTest {

    /** The more menu's "save" item, as its popup hands it to the reader. */
    static void save(ContenMainPageFragment reader) throws Exception {
        PopupMenu menu = new PopupMenu(reader.requireContext(), reader.ivMore);
        menu.inflate(R.menu.menu_content);
        ContenMainPageFragment.onMenuItemClick(reader, menu.getMenu().findItem(R.id.popup_menu_save));
        AppHost.settle();
    }

    /** A guest's favorite in the reader asks to log in; once logged in, the tap saves it on the server. */
    @Test
    public void readerFavoriteLogsInFirstThenSaves() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        ContenMainPageFragment reader = ReaderTest.open(main);
        save(reader);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        ShadowActivity.IntentForResult started;
        do started = shadowOf(main).getNextStartedActivityForResult(); // the announcement was started before
        while (!started.intent.getComponent().getClassName().equals(MemberListActivity.class.getName()));
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class, started.intent).setup().get();
        list.findViewById(com.galmebex.tools.snslogin.R.id.member_list_udn_btn).performClick();
        AppHost.settle();
        ((EditText) list.findViewById(com.galmebex.tools.snslogin.R.id.editText_udn_email_or_phone)).setText("reader@mail.example");
        ((EditText) list.findViewById(com.galmebex.tools.snslogin.R.id.editText_udn_password)).setText("secret123");
        list.findViewById(com.galmebex.tools.snslogin.R.id.member_page_login_button).performClick();
        AppHost.settle();
        shadowOf(main).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppHost.settle();
        assertTrue(MainActivity.isLoggedIn());

        save(reader);
        assertEquals(main.getString(R.string.favorite_toast_save), ShadowToast.getTextOfLatestToast());
    }
}
