package stubserver;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the Android host: starts the app from its launcher under Robolectric as a device
 * would, follows the activities it starts, lets them run, then prints the screen's texts and
 * writes a screenshot (target/screenshot.png). The start command runs it:
 * mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class AppHost {

    @Test
    public void start() throws Exception {
        Activity shown = launch();
        for (Activity activity : started) {
            System.out.println("== " + activity.getClass().getSimpleName());
            for (String text : texts(activity.getWindow().getDecorView())) System.out.println(text);
        }
        screenshot(shown, "target/screenshot.png");
    }

    static final java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>> controllers = new java.util.ArrayList<>();

    /** The activities the last launch started, in order. */
    static final java.util.List<Activity> started = new java.util.ArrayList<>();

    /**
     * Creates the manifest's content providers, as a device does when the app's process starts, then
     * starts the launcher activity and each activity started after it; returns the last one.
     */
    public static Activity launch() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(AppHost::mediaInfo);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);
        Activity activity = null;
        // The last launch's activities end, as a new process start ends the old one's.
        for (org.robolectric.android.controller.ActivityController<? extends Activity> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ended) {
                // already paused, stopped or destroyed by the test
            }
        }
        controllers.clear();
        started.clear();
        // Nor do the last process's statics live on: the view model factory keeps the Application it was first made for.
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
        // Nor the notification repository, whose list the last process's 5-minute poll would still fill.
        java.lang.reflect.Field repository = com.galmebex.econdailyplus.notification.NotificationRepository.class.getDeclaredField("instance");
        repository.setAccessible(true);
        repository.set(null, null);
        // Nor its activities, which a night mode set at start would recreate (appcompat's own list), nor its night mode.
        java.lang.reflect.Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        java.lang.reflect.Field nightMode = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sDefaultNightMode");
        nightMode.setAccessible(true);
        nightMode.setInt(null, -100);
        // And the Facebook SDK's context is the new process's app (ApiHelper sends the session that its preferences hold).
        java.lang.reflect.Field facebookContext = com.facebook.FacebookSdk.class.getDeclaredField("applicationContext");
        facebookContext.setAccessible(true);
        facebookContext.set(null, app);
        while (intent != null) {
            org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            controllers.add(controller);
            started.add(activity = controller.setup().get());
            settle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return activity;
    }

    /**
     * Runs the main looper, its delayed tasks (up to 3 s ahead, while less than 15 s of looper time
     * have passed since the last task that was due at once or service command, so that a repeating
     * timer such as the ticker's does not hold it) and the answers of the network, until all is
     * still for 1.5 s, or 20 s have passed.
     */
    public static void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long quietSince = System.currentTimeMillis(), end = quietSince + 20000, lastActive = SystemClock.uptimeMillis();
        while (System.currentTimeMillis() < end) {
            Duration next = main.getNextScheduledTaskTime();
            boolean active = !main.isIdle();
            boolean busy = active || (!next.isZero() && next.toMillis() - SystemClock.uptimeMillis() <= 3000
                    && SystemClock.uptimeMillis() - lastActive < 15000);
            main.idleFor(Duration.ofMillis(500));
            active |= runServices();
            if (active) lastActive = SystemClock.uptimeMillis();
            busy |= active;
            if (busy) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 1500) return;
            Thread.sleep(50);
        }
    }

    /** The services the app started, by class, for the application they run in. */
    static final HashMap<String, ServiceController<? extends Service>> services = new HashMap<>();
    static Application servicesApp;
    static int startId;

    /** How many of the application's sent broadcasts went to the manifest's receivers. */
    static int broadcastsDelivered;

    /**
     * Does the system's part for started services: one instance per class, created at its first
     * start, gets each start command in order, and is destroyed when it stops itself. True when a
     * command ran. Before, each broadcast sent since goes to a new instance of every receiver of
     * the manifest that it names or whose filter takes it.
     */
    public static boolean runServices() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != servicesApp) {
            services.clear();
            servicesApp = app;
            broadcastsDelivered = 0;
        }
        boolean ran = false;
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        while (broadcastsDelivered < broadcasts.size()) {
            Intent broadcast = broadcasts.get(broadcastsDelivered++);
            for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(broadcast, 0)) {
                try {
                    ((android.content.BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
                            .onReceive(app, broadcast);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                ran = true;
            }
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ran = true;
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
            if (shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                services.remove(name);
            }
        }
        return ran;
    }

    /** The player's media: a WAV file lasts as long as its samples, other sources 30 s. */
    static ShadowMediaPlayer.MediaInfo mediaInfo(org.robolectric.shadows.util.DataSource source) {
        int duration = 30000;
        try {
            java.lang.reflect.Field field = source.getClass().getDeclaredField("dataSource");
            field.setAccessible(true);
            String path = String.valueOf(field.get(source)).replaceFirst("^file://", "");
            File file = new File(path);
            if (file.isFile()) {
                try (RandomAccessFile wav = new RandomAccessFile(file, "r")) {
                    wav.seek(28);
                    int byteRate = Integer.reverseBytes(wav.readInt());
                    duration = (int) ((file.length() - 44) * 1000 / Math.max(byteRate, 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ShadowMediaPlayer.MediaInfo(duration, 0);
    }

    /** The texts of the shown views, tab titles included, in tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) out.add("[tab] " + tabs.getTabAt(i).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    static void screenshot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
