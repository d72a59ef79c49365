/*
 * Checks the track hint for a member: a second launch with the member logged in shows the hint
 * text, and a forced re-show slides the layout up and then back down. A tap on the hint switches
 * to the tracking tab. The looper is stepped by hand, so the animation times below are looper
 * time.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.widget.TextView;

import com.galmebex.econdailyplus.velnezo.TagTrackingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class TrackHintTest {

    @Test
    public void aMembersStartShowsTheTrackHintThatSlidesAwayAndWhoseTapOpensTheTrackingTab() throws Exception {
        AppHost.launch();
        // Logging in first lets the second launch send the member's cookie.
        TagTrackingTest.login(MainActivity.instance);
        // The next start asks for the hint with the member's cookie.
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        assertEquals(View.VISIBLE, main.trackHintLayout.getVisibility());
        assertEquals("你追蹤的【台積電】有 3 則新文章", ((TextView) main.findViewById(R.id.track_hint_text)).getText().toString());
        // Each hint slides in over the bottom bar, then back out of sight 5 s later (the next one three hours on).
        main.getSharedPreferences("app_sharedpreferences", 0).edit().remove("trackHintTime").commit();
        main.trackHintViewModel.showTrackHint(main);
        // Polls for up to 10 s real time, stepping the looper 20 ms at a time, until trackManager
        // reports the hint shown.
        for (long end = System.currentTimeMillis() + 10000; !MainActivity.trackManager.shown && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // Slid in, the layout sits 75 dp above its place; at density 2 that is -150 px. 0.5 px of
        // slack is allowed.
        assertEquals(-75 * main.getResources().getDisplayMetrics().density, main.trackHintLayout.getTranslationY(), 0.5f);
        // 5400 ms covers the 5 s stay plus the slide out.
        ShadowLooper.idleMainLooper(5400, TimeUnit.MILLISECONDS);
        assertFalse(MainActivity.trackManager.shown);
        // A translation equal to the layout's height puts it fully back down out of sight.
        assertEquals(main.trackHintLayout.getHeight(), main.trackHintLayout.getTranslationY(), 0.5f);

        main.trackHintLayout.performClick();
        AppHost.settle();
        assertEquals(104, MainActivity.tabType);
        assertEquals("追蹤", main.tabLayout.getTabAt(main.tabLayout.getSelectedTabPosition()).getText().toString());
    }
}
