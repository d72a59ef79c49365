package com.galmebex.econdailyplus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void menuIconOpensAndClosesTheDrawer() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;

        main.closeIcon.performClick();
        frames(main);
        assertTrue(main.drawerLayout.isDrawerOpen(main.navigationView));
        FirebaseAnalytics.Event event = FirebaseAnalytics.EVENTS.get(FirebaseAnalytics.EVENTS.size() - 1);
        assertEquals("click_item", event.name);
        assertEquals("drawer", event.params.getString("term"));

        main.closeIcon.performClick();
        frames(main);
        assertFalse(main.drawerLayout.isDrawerOpen(main.navigationView));
    }

    /** Draws the screen frame by frame for a second, as the device does while the drawer slides. */
    static void frames(MainActivity main) {
        Bitmap bitmap = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            main.getWindow().getDecorView().draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
