package com.galmebex.econdailyplus.push_history;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PushHistoryTest {

    @After
    public void leaveMine() {
        new com.galmebex.econdailyplus.notification.NotificationTest().leaveMine();
    }

    @Test
    public void thePushListShowsTwentyAtATimeAndLoadsMoreAtTheBottom() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        // The second tab of the bottom bar's "mine" group.
        main.findViewById(R.id.main_bottom_bar_mine_btn).performClick();
        AppHost.settle();
        main.tabLayout.getTabAt(1).select();
        AppHost.settle();

        RecyclerView list = main.findViewById(R.id.push_list_rv);
        // Twenty of the server's 25 pushes, and the footer.
        assertEquals(21, list.getAdapter().getItemCount());
        List<String> shown = AppHost.texts(list);
        assertEquals(List.of("央行升息半碼（1）", "12/25 08:00"), shown.subList(0, 2));

        // Scrolled to the bottom: the last five and the footer.
        NestedScrollView scroll = main.findViewById(R.id.push_nestedscrollview);
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        AppHost.settle();
        assertEquals(26, list.getAdapter().getItemCount());
    }
}
