/*
 * Checks what the start requests leave behind. The config's channel name and meter rules are kept
 * on MainActivity, and the announcement screen is the activity AppHost.launch returns unless a
 * stored close-forever choice names the same announcement.
 */
package com.galmebex.econdailyplus;

import android.app.Activity;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartRequestsTest {

    @Test
    public void startReadsTheConfigAndShowsTheAnnouncement() throws Exception {
        Activity shown = AppHost.launch();

        // config.json: its channel index name and metering rules are kept.
        assertEquals("首頁", MainActivity.channelIndexName);
        // One meter rule is expected from the config the start loads.
        assertEquals(1, MainActivity.instance.meterRules.size());
        // announce/index.json says "on": the announcement opens over the main screen with its page.
        assertTrue(shown instanceof EdnAppAnnounce);
        // The announcement's WebView must have loaded the page the announce index points to.
        assertEquals("https://service.example/app/announce/a20240101.html", ((EdnAppAnnounce) shown).webView.getUrl());
    }

    @Test
    public void announcementClosedForeverStaysClosed() throws Exception {
        // The stored id equals the one the announce index names, so the close-forever choice
        // applies to this announcement and it is not shown.
        RuntimeEnvironment.getApplication().getSharedPreferences("announcement", Context.MODE_PRIVATE).edit()
                .putString("clickEvent", "close_forever").putString("aId", "a20240101").commit();

        assertFalse(AppHost.launch() instanceof EdnAppAnnounce);
    }
}
