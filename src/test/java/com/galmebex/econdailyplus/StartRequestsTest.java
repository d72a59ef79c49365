package com.galmebex.econdailyplus;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartRequestsTest {

    @Test
    public void startReadsTheConfigAndShowsTheAnnouncement() throws Exception {
        Activity shown = AppHost.launch();

        // config.json: its channel index name and metering rules are kept.
        assertEquals("首頁", MainActivity.channelIndexName);
        assertEquals(1, MainActivity.instance.meterRules.size());
        // announce/index.json says "on": the announcement opens over the main screen with its page.
        assertTrue(shown instanceof EdnAppAnnounce);
        assertEquals("https://service.example/app/announce/a20240101.html", ((EdnAppAnnounce) shown).webView.getUrl());
    }
}
