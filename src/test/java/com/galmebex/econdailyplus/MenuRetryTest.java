package com.galmebex.econdailyplus;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MenuRetryTest {

    @Test
    public void noNetworkRetryLoadsTheMenuAgain() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        // As a start without a network leaves it; the tap retries once the network is back.
        MainActivity.emptyLayout.setVisibility(View.VISIBLE);
        main.tabLayout.removeAllTabs();

        MainActivity.emptyLayout.performClick();
        AppHost.settle();
        assertEquals(View.GONE, MainActivity.emptyLayout.getVisibility());
        assertEquals(9, main.tabLayout.getTabCount());
    }
}
