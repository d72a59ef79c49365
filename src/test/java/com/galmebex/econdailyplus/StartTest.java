/*
 * Checks that a launch reaches MainActivity and that its tab layout is built from the server's
 * menu in weight order.
 */
package com.galmebex.econdailyplus;


import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToMainActivityWithTheMenuTabs() throws Exception {
        AppHost.launch();

        // The announcement opens over it (StartRequestsTest).
        assertTrue(MainActivity.instance != null);
        TabLayout tabs = MainActivity.instance.tabLayout;
        // The server's menu, larger weights first.
        assertEquals(9, tabs.getTabCount());
        assertEquals("首頁", tabs.getTabAt(0).getText().toString());
        assertEquals("追蹤", tabs.getTabAt(5).getText());
    }
}
