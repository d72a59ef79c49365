package iab;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.SchoolProductCallback;
import com.galmebex.econdailyplus.TabPagerAdapter;
import com.galmebex.econdailyplus.result.SchoolDataResult;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import retrofit2.Response;

import app.encoding.VipAuthorityChecker;
import com.galmebex.tools.snslogin.sqlite.WebMemberDBHelper;
import stubserver.AppHost;
import stubserver.VipRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

    /**
     * A member who owns a course finds the course tab under the bottom bar's bonus button: a course
     * opens its page with its lessons, a lesson plays in the bottom player (not on to a lesson not
     * bought), buy goes to the purchase
     * page (unpaid), back closes the page; an answer without a list shows no courses.
     */
    @Test
    public void courseTabOpensACoursePageThatPlaysAndBuys() throws Exception {
        Activity first = AppHost.launch();
        VipAuthorityChecker checker = new VipAuthorityChecker();
        String cookie = VipAuthorityTest.loginMember(first);
        VipRoutes.grant("1000001", "inapp", 202);
        VipAuthorityTest.check(first, checker, cookie);
        new WebMemberDBHelper(first).insertUdnUser("1000001", "reader@mail.example", "N", cookie, cookie.substring(4), "200", "ok", "UDN");

        AppHost.launch();
        MainActivity main = MainActivity.instance;
        main.bottomNav.setSelectedItemId(R.id.main_bottom_bar_bonus_btn);
        AppHost.settle();
        View decor = main.getWindow().getDecorView();
        assertTrue(AppHost.texts(decor).contains("[tab] " + MainActivity.vipMenuName));
        assertTrue(AppHost.texts(decor).contains("前往收聽"));
        assertTrue(PurchasePageTest.clickText(decor, "前往試聽"));
        AppHost.settle();

        assertEquals(View.VISIBLE, main.findViewById(R.id.flSolnoTecContentPage).getVisibility());
        main.findViewById(R.id.tax_school_course_content).performClick();
        AppHost.settle();
        assertTrue(AppHost.texts(decor).contains("第二課 扣除額與免稅額"));
        RecyclerView lessons = main.findViewById(R.id.tax_school_course_content_rv);
        lessons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.school_art_play).performClick();
        // the lesson shows in the player (run only until then, not to its clip's end and the next lesson)
        for (int i = 0; i < 300 && !((TextView) main.findViewById(R.id.player_title)).getText().toString().startsWith("第一課"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppHost.runServices();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.player_layout).getVisibility());
        assertEquals("第一課 所得稅是什麼", ((TextView) main.findViewById(R.id.player_title)).getText().toString());
        // unbought, the player's next stops at the trial lesson: the paid one does not play
        main.findViewById(R.id.player_next).performClick();
        assertEquals("第一課 所得稅是什麼", ((TextView) main.findViewById(R.id.player_title)).getText().toString());

        main.findViewById(R.id.tax_school_purchase_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1552, started.requestCode);
        assertEquals("solnoTec", IabFragment.fromPage);
        assertFalse(checker.hasVipProduct(201, main));
        main.findViewById(R.id.tax_school_back).performClick();
        AppHost.settle();
        assertEquals(View.GONE, main.findViewById(R.id.flSolnoTecContentPage).getVisibility());

        // An answer that holds no list: the tab shows no courses, and the start's callback counts no products.
        Response<SchoolDataResult> none = Response.success(new Gson().fromJson("{\"banner\":\"\",\"banner_url\":\"\"}", SchoolDataResult.class));
        for (Object page : TabPagerAdapter.fragments) {
            if (page instanceof SchoolFragment) new SchoolDataReceiver(page).onSuccess2(none);
        }
        AppHost.settle();
        assertFalse(AppHost.texts(decor).contains("前往收聽"));
        new SchoolProductCallback(main).onSuccess2(none);
        assertEquals(0, main.getBuySchoolFlag());
    }
}
