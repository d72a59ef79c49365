/*
 * Robolectric tests of PushMessagingService turning incoming FCM messages into a notification.
 * After AppHost.launch, the service is built with Robolectric.buildService and messages are passed
 * straight to onMessageReceived. shown() then reads what the NotificationManager shadow holds
 * under PushMessagingService.DEFAULT_ID. The cases are a "default" entry with a prefixed JSON
 * body, flat data entries, and a JSON body without ext1, ext2 and rec_id.
 */
package com.galmebex.econdailyplus.fcm_push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galmebex.econdailyplus.LoginView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessagingServiceTest {

    private Notification shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Both pushes in the first test are read back from this one id, so a later push is
        // expected to replace the earlier notification.
        return shadowOf(manager).getNotification(PushMessagingService.DEFAULT_ID);
    }

    @Test
    public void aPushBecomesANotificationThatOpensTheApp() throws Exception {
        AppHost.launch();
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();

        // The JSON text of the "default" entry, behind the prefix the push server puts before it.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("default",
                "GCM {\"message\":\"央行升息半碼\",\"newsid\":\"7001\",\"ext1\":\"\",\"ext2\":\"\",\"rec_id\":\"r1\"}").build());
        Notification notification = shown();
        assertEquals("央行升息半碼", shadowOf(notification).getContentText().toString());
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent. It should
        // start LoginView with push set to "yes" and the message's news id.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginView.class.getName(), opens.getComponent().getClassName());
        assertEquals("yes", opens.getStringExtra("push"));
        assertEquals("7001", opens.getStringExtra("newsid"));

        // Flat data entries.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("message", "台股收紅")
                .addData("newsid", "7002").build());
        // For flat entries only the text is checked.
        assertEquals("台股收紅", shadowOf(shown()).getContentText().toString());
    }

    @Test
    public void aPushWithoutTheOptionalFieldsStillBecomesANotification() throws Exception {
        AppHost.launch();
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();

        // Only message and newsid in the "default" entry: ext1, ext2 and rec_id are left out.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("default",
                "GCM {\"message\":\"美股開高\",\"newsid\":\"7003\"}").build());
        Notification notification = shown();
        assertEquals("美股開高", shadowOf(notification).getContentText().toString());
        // The news id must still reach the intent when the optional fields are absent.
        assertEquals("7003", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("newsid"));
    }
}
