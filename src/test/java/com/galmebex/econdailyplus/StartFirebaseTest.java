package com.galmebex.econdailyplus;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class StartFirebaseTest {

    @Test
    public void startTakesRemoteConfigTextsAndTheAppInstanceId() throws Exception {
        FirebaseRemoteConfig.PUBLISHED.put("wall_login", "Log in to read on");
        FirebaseRemoteConfig.PUBLISHED.put("share_times", "3");
        AppHost.launch();

        assertEquals("Log in to read on", MainActivity.wallLoginText);
        assertEquals("3", MainActivity.shareTimesText);
        // No course title published: the menu falls back to its fixed label.
        assertEquals("課程", MainActivity.vipMenuName);
        // The app-instance id goes to the recommendations as the user's pseudo id.
        Context app = RuntimeEnvironment.getApplication();
        String id = app.getSharedPreferences("firebase_analytics", Context.MODE_PRIVATE).getString("app_instance_id", null);
        assertFalse(id == null || id.isEmpty());
        assertEquals(id, MainActivity.instance.searchText);
        assertEquals(id, app.getSharedPreferences("DDDRecommendSP", Context.MODE_PRIVATE).getString("DDDFireBaseUserPseudoId", null));
    }
}
