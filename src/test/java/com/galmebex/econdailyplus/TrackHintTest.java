package com.galmebex.econdailyplus;

import android.view.View;
import android.widget.TextView;

import com.galmebex.econdailyplus.velnezo.TagTrackingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TrackHintTest {

    @Test
    public void aMembersStartShowsTheTrackHintWhoseTapOpensTheTrackingTab() throws Exception {
        AppHost.launch();
        TagTrackingTest.login(MainActivity.instance);
        // The next start asks for the hint with the member's cookie.
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        assertEquals(View.VISIBLE, main.trackHintLayout.getVisibility());
        assertEquals("你追蹤的【台積電】有 3 則新文章", ((TextView) main.findViewById(R.id.track_hint_text)).getText().toString());

        main.trackHintLayout.performClick();
        AppHost.settle();
        assertEquals(104, MainActivity.tabType);
        assertEquals("追蹤", main.tabLayout.getTabAt(main.tabLayout.getSelectedTabPosition()).getText().toString());
    }
}
