package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.helper.DDDRecommendHelper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        String id = MainActivity.instance.searchText;
        assertFalse(id == null || id.isEmpty());
        assertEquals(id, DDDRecommendHelper.getInstance(MainActivity.instance).getFireBaseUserPseudoId());
    }
}
