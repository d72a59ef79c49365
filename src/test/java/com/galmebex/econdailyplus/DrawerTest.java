/*
 * Tests the main screen's navigation drawer. The close icon toggles the drawer, and opening it
 * logs a click_item analytics event with term drawer. Rows inside the drawer start activities or
 * show a login dialog. Because the drawer slides open, frames draws the decor view and advances
 * the main looper in 16 ms steps so that the slide completes before isDrawerOpen is asked. The
 * second test reuses ShellPagesTest.openDrawer and runs as a guest, which is why the look-stock
 * row shows a dialog.
 */
package com.galmebex.econdailyplus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        // The last entry of the recorded EVENTS list is taken, so events logged during launch do
        // not affect the check.
        FirebaseAnalytics.Event event = FirebaseAnalytics.EVENTS.get(FirebaseAnalytics.EVENTS.size() - 1);
        assertEquals("click_item", event.name);
        assertEquals("drawer", event.params.getString("term"));

        main.closeIcon.performClick();
        // The drawer needs the same run of frames to slide shut before the closed state can be
        // asserted.
        frames(main);
        assertFalse(main.drawerLayout.isDrawerOpen(main.navigationView));
    }

    @Test
    public void lookStockAsksForLoginFirstAndAServerRowOpensItsPage() throws Exception {
        MainActivity main = ShellPagesTest.openDrawer();
        // The row's position comes from its index in main.items rather than a fixed number, so
        // reordering the drawer rows does not break the test.
        main.drawerList.performItemClick(null, main.items.indexOf(main.findViewById(R.id.drawer_item_look_stock)), 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work queued by the dialog button reach startActivity before the next
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.galmebex.tools.snslogin.view.MemberListActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Position getHeaderViewsCount() is the first row after the list headers; it opens the
        // in-app page with its address in the url extra.
        main.drawerList.performItemClick(null, main.drawerList.getHeaderViewsCount(), 0);
        assertEquals("https://money.news.example/money/books", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    /** Draws the screen frame by frame for a second, as the device does while the drawer slides. */
    static void frames(MainActivity main) {
        Bitmap bitmap = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
        // 60 frames of 16 ms each come to 960 ms, about one second at 60 frames per second.
        for (int i = 0; i < 60; i++) {
            main.getWindow().getDecorView().draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
