/*
 * Opens a reporter's profile page for photo id 8801 the way the app does, by posting
 * ProfilePageTask to the UI thread with the fragment and its arguments. It then checks the intro
 * text, and that selecting the second tab replaces the first tab's article titles in the same
 * list.
 */
package profile;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.ProfilePageTask;
import com.galmebex.econdailyplus.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void theReportersPageShowsTheirNewestAndHottestArticles() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        // As the reader's reporter link (ArticleJsBridge.handleProfileClick) opens the page.
        ProfileFragment page = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString("photoId", "8801");
        page.setArguments(args);
        // ProfilePageTask is run as a Runnable on the UI thread, and settle lets the page load its
        // data before the views are read.
        main.runOnUiThread(new ProfilePageTask(main, page));
        AppHost.settle();

        assertEquals("產業線記者，報導半導體與設備產業。", AppHost.texts(main.findViewById(R.id.profile_content_tv)).get(0));
        RecyclerView list = main.findViewById(R.id.profile_rv);
        assertTrue(AppHost.texts(list).contains("央行理監事會前瞻"));
        ((TabLayout) main.findViewById(R.id.profile_tablayout)).getTabAt(1).select();
        AppHost.settle();
        assertTrue(AppHost.texts(list).contains("半導體設備訂單回溫"));
        assertFalse(AppHost.texts(list).contains("央行理監事會前瞻"));
    }
}
