/*
 * Builds and shows one notification per post call for a push received by PushMessagingService,
 * reading the channel id and name from that service.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.galmebex.econdailyplus.LoginView;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.fcm_push.PushMessagingService;

/**
 * Posts a received push as a notification in the service's channel. Tapping it starts the app
 * from LoginView with push "yes" and the push's fields as extras.
 */
public final class PushNotifier {

    /**
     * Must be the PushMessagingService itself before post is called, since post casts it.
     */
    public Context context;

    public final void post(String message, String newsId, String ext1, String ext2, String recId) {
        PushMessagingService service = (PushMessagingService) context;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating one again with the same id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(service.notificationChannel,
                    service.categoryName, NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent(context, LoginView.class);
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP drops any
        // activities above an existing LoginView.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("push", "yes");
        intent.putExtra("newsid", newsId);
        intent.putExtra("ext1", ext1);
        intent.putExtra("ext2", ext2);
        intent.putExtra("rec_id", recId);
        // Request code 0 with UPDATE_CURRENT makes every push share one PendingIntent, whose
        // extras are replaced by those of the latest push.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, service.notificationChannel)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The fixed id makes each new push replace the previous notification instead of stacking
        // beside it.
        manager.notify(PushMessagingService.DEFAULT_ID, builder.build());
    }
}
