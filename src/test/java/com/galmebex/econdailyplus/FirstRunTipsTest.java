/*
 * Walks the first-run tips overlay. Each tap on tipCloseButton moves from the left-icon tip to the
 * top-right one, then to the right one. The last tap hides the mask and requests
 * POST_NOTIFICATIONS. The two first-run flags are read with a default of true, so the test fails
 * unless launch or the taps wrote them as false.
 */
package com.galmebex.econdailyplus;

import android.Manifest;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTipsTest {

    @Test
    public void tipsShowOneAfterAnotherThenAskForNotifications() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;

        assertEquals(View.VISIBLE, main.iconLeft.getVisibility());
        // Every tip shares the one close button; its click shows the next tip.
        main.tipCloseButton.performClick();
        assertEquals(View.GONE, main.iconLeft.getVisibility());
        assertEquals(View.VISIBLE, main.iconTopRight.getVisibility());
        main.tipCloseButton.performClick();
        assertEquals(View.VISIBLE, main.iconRight.getVisibility());
        // The third tap is the last one, so the whole mask goes away.
        main.tipCloseButton.performClick();
        assertEquals(View.GONE, main.tipMaskLayout.getVisibility());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(MainActivity.appSharedPrefs.getBoolean("isFirstIn_3", true));
        assertFalse(MainActivity.appSharedPrefs.getBoolean("isFirstShowMineTip", true));
    }
}
