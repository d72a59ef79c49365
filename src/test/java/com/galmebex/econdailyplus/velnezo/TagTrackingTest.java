/*
 * Robolectric tests of the tag page, which list a followed keyword and then remove it. login is
 * shared with other tests. It goes through the drawer's member button, the login list activity and
 * its native form, then hands the list's result back to MainActivity.
 * followAHotKeywordAndOpenTheTagPage logs in and follows the first hot keyword on the search page,
 * then opens the tag page from the drawer. The two tests then delete on the delete page, once with
 * the tag checked and once with nothing checked.
 */
package com.galmebex.econdailyplus.velnezo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.tools.snslogin.view.MemberListActivity;
import com.google.android.flexbox.FlexboxLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TagTrackingTest {

    /** The drawer's login, as a member does it (the udn login of the login list). */
    public static void login(MainActivity main) throws Exception {
        // The button starts the login list for a result; Robolectric does not run started
        // activities, so the list is built from the recorded intent.
        MainActivity.drawerMemberButton.performClick();
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // This button switches the list to the native e-mail and password form.
        list.findViewById(com.galmebex.tools.snslogin.R.id.member_list_udn_btn).performClick();
        AppHost.settle();
        ((EditText) list.findViewById(com.galmebex.tools.snslogin.R.id.editText_udn_email_or_phone)).setText("reader@mail.example");
        ((EditText) list.findViewById(com.galmebex.tools.snslogin.R.id.editText_udn_password)).setText("secret123");
        list.findViewById(com.galmebex.tools.snslogin.R.id.member_page_login_button).performClick();
        AppHost.settle();
        // Hands the list's result back to MainActivity as the system would, which is where the
        // login takes effect in the main screen.
        shadowOf(main).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppHost.settle();
    }

    /** A member follows the first hot keyword on the search page, then opens the tag page. */
    static MainActivity followAHotKeywordAndOpenTheTagPage() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        login(main);
        // Follow the first hot keyword on the search page.
        main.findViewById(R.id.main_search_icon).performClick();
        AppHost.settle();
        RecyclerView hot = main.findViewById(R.id.hot_keyword_recyclerView);
        // The track button of the first hot keyword follows that keyword.
        hot.getChildAt(0).findViewById(R.id.track).performClick();
        AppHost.settle();
        main.onSearchAction();
        AppHost.settle();

        // The drawer's tag row opens the tag page after the tag sync.
        View row = main.findViewById(R.id.drawer_item_tag);
        // As with the home row, the position comes from main.items.
        main.drawerList.performItemClick(row, main.items.indexOf(row), 0);
        AppHost.settle();
        return main;
    }

    @Test
    public void aFollowedHotKeywordShowsOnTheTagPageUntilDeleted() throws Exception {
        MainActivity main = followAHotKeywordAndOpenTheTagPage();
        // The count shows one followed tag out of the limit of ten.
        assertEquals("已追蹤 1/10 個關鍵字", ((TextView) main.findViewById(R.id.tag_count_display)).getText().toString());
        // One chip per followed tag.
        assertEquals(1, ((FlexboxLayout) main.findViewById(R.id.tag_flexbox)).getChildCount());
        // The tag's news list is filled from the stub server.
        assertTrue(AppHost.texts(main.findViewById(R.id.tag_news_rv)).contains("台積電法說會 上修全年營收展望"));

        // Unfollow on the delete page.
        main.findViewById(R.id.tag_manage).performClick();
        AppHost.settle();
        ((FlexboxLayout) main.findViewById(R.id.tag_delete_flexboxLayout)).getChildAt(0).performClick();
        main.findViewById(R.id.ivTagDeleteLayout).performClick();
        AppHost.settle();
        assertEquals(0, main.tagViewModel.getTagListData().getValue().size());
    }

    @Test
    public void deleteWithNoTagCheckedKeepsTheTags() throws Exception {
        MainActivity main = followAHotKeywordAndOpenTheTagPage();

        // Delete pressed on the delete page before any tag is checked: nothing is removed.
        main.findViewById(R.id.tag_manage).performClick();
        AppHost.settle();
        // Delete is pressed here with no tag checked.
        main.findViewById(R.id.ivTagDeleteLayout).performClick();
        AppHost.settle();
        // The one followed tag is still there.
        assertEquals(1, main.tagViewModel.getTagListData().getValue().size());
    }
}
