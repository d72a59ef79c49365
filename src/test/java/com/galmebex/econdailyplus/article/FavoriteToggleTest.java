package com.galmebex.econdailyplus.article;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;
import com.galmebex.econdailyplus.helper.MemberSession;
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

    /** Logs account in on the login list that intent opened for main (result 1551). */
    static void logIn(MainActivity main, Intent intent, String account) throws Exception {
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class, intent).setup().get();
        list.findViewById(com.galmebex.tools.snslogin.R.id.member_list_udn_btn).performClick();
        AppHost.settle();
        ((EditText) list.findViewById(com.galmebex.tools.snslogin.R.id.editText_udn_email_or_phone)).setText(account);
        ((EditText) list.findViewById(com.galmebex.tools.snslogin.R.id.editText_udn_password)).setText("secret123");
        list.findViewById(com.galmebex.tools.snslogin.R.id.member_page_login_button).performClick();
        AppHost.settle();
        shadowOf(main).receiveResult(intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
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
        logIn(main, started.intent, "reader@mail.example");
        assertTrue(MainActivity.isLoggedIn());

        save(reader);
        assertEquals(main.getString(R.string.favorite_toast_save), ShadowToast.getTextOfLatestToast());
    }

    /** The drawer's favorites row; returns the list (a header row, then one row per favorite). */
    static RecyclerView open(MainActivity main) throws Exception {
        View row = main.findViewById(R.id.drawer_item_favorite);
        main.drawerList.performItemClick(row, main.items.indexOf(row), 0);
        AppHost.settle();
        return main.findViewById(R.id.favorite_recyclerview);
    }

    /** The favorites page: the member's list, a row's unfavorite (sent on back), a row's open, delete all. */
    @Test
    public void favoritesListUnfavoriteOpenAndDeleteAll() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        // A member no other test uses (the stand-in keeps favorites per member for the whole run); opening
        // the page first takes the member's server list as the local favorites.
        MainActivity.drawerMemberButton.performClick();
        logIn(main, shadowOf(main).getNextStartedActivityForResult().intent, "0912345678");
        open(main);
        main.getOnBackPressedDispatcher().onBackPressed();
        ContenMainPageFragment reader = ReaderTest.open(main);
        save(reader);
        ((ViewPager) reader.getView().findViewById(R.id.pager)).setCurrentItem(1);
        AppHost.settle();
        save(reader);
        reader.getView().findViewById(R.id.ivBack_layout).performClick();
        AppHost.settle();
        // Loaded a favorite a page, the second page adds to what the first stored.
        ArticleFavoriteRepository favorites = ArticleFavoriteRepository.getInstance(main);
        favorites.loadArticleFavoriteResponse(1, 1, MemberSession.getLoginToken(main));
        AppHost.settle();
        favorites.loadArticleFavoriteResponse(1, 2, MemberSession.getLoginToken(main));
        AppHost.settle();
        assertEquals(2, favorites.getCidAidsFromSimpleSP().size());

        RecyclerView list = open(main);
        assertEquals(3, list.getAdapter().getItemCount());
        // Unfavorite the newest (the second article); the page's back key sends it.
        list.getChildAt(1).findViewById(R.id.favorite_item_btn_favorite).performClick();
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHost.settle();
        assertEquals(View.GONE, main.findViewById(R.id.flFavoriteContentPage).getVisibility());

        list = open(main);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).findViewById(R.id.favorite_item_cardview).performClick();
        AppHost.settle();
        reader = (ContenMainPageFragment) main.getSupportFragmentManager().findFragmentByTag(ContenMainPageFragment.TAG_FROM_FAVORITE_FRAGMENT);
        assertTrue(ReaderTest.title(ReaderTest.page(reader)).contains("半導體設備訂單回溫"));

        list.getChildAt(0).findViewById(R.id.favorite_delete_all).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.favorite_no_data_layout).getVisibility());
    }
}
