/*
 * Robolectric tests that drive the app's audio player through MainActivity and the stub server:
 * listening to article speech, play and pause from the player bar, the notification and the
 * headset, stepping through the list, audio focus, the morning records tab, and the speed and
 * single-play settings. Each test starts the app with AppHost.launch and reaches the activity
 * through MainActivity.instance. Playback changes arrive asynchronously, so most checks wait
 * through until, which advances the main looper and the app's services together.
 */
package app.audio.player;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.SpeedSelectionSheet;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.model.TtsItem;
import app.tts.TtsPlayerController;
import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    /**
     * Every item is put in category 7, so its speech file is named after the category and the
     * article id, as in 7_100.mp3.
     */
    static TtsItem article(String id, String headline) {
        TtsItem item = new TtsItem();
        item.categoryId = "7";
        item.articleId = id;
        item.headline = headline;
        return item;
    }

    /** Lets the app and the network run, 100 ms of the app's time a step, until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds, about 30 s of the main looper's clock. Each round also runs the
        // stubbed services and sleeps 20 ms of real time so that background network threads can
        // answer. The final assert fails the test if the condition still does not hold.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppHost.runServices();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void listenFetchesTheSpeechPlaysPausesAndGoesOnToTheNextArticle() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        ArrayList<TtsItem> list = new ArrayList<>();
        list.add(article("100", "Rates hold"));
        list.add(article("123", "Exports rise"));

        // The reader's listen button: the list, from the article shown.
        main.bottomNavController.playItemById(list, "100");
        TtsPlayerController player = main.bottomNavController.playbackController;
        until(player::isPlaying);
        // The fetched speech is stored in the app's files directory as categoryId_articleId.mp3
        // and must hold more than 44 bytes.
        assertTrue(new File(main.getFilesDir(), "7_100.mp3").length() > 44);
        assertEquals(View.VISIBLE, main.findViewById(R.id.player_layout).getVisibility());
        assertEquals("Rates hold", ((TextView) main.findViewById(R.id.player_title)).getText().toString());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // Each tap on the player bar's button flips playback, and the test waits for the new state
        // before tapping again.
        main.findViewById(R.id.player_playorpause).performClick();
        until(() -> !player.isPlaying());
        main.findViewById(R.id.player_playorpause).performClick();
        until(player::isPlaying);

        // The notification's play/pause button, then the headset's key.
        shadowOf(notifications).getAllNotifications().get(0).actions[1].actionIntent.send();
        // The pending intent is only queued by send, so the test waits for the player to react.
        until(() -> !player.isPlaying());
        main.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        until(player::isPlaying);

        // At its end the next article is fetched and played.
        until(() -> new File(main.getFilesDir(), "7_123.mp3").exists() && player.isPlaying());
        assertEquals("Exports rise", ((TextView) main.findViewById(R.id.player_title)).getText().toString());
        // currentIndex counts from zero, so 1 is the second item, article 123.
        assertEquals(1, player.currentIndex);
    }

    @Test
    public void theNotificationAndHeadsetStepThroughTheListFocusLossPausesAndCloseEnds() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        ArrayList<TtsItem> list = new ArrayList<>();
        list.add(article("100", "Rates hold"));
        list.add(article("123", "Exports rise"));
        main.bottomNavController.setSinglePlay(true); // only the buttons and keys move on
        main.bottomNavController.playItemById(list, "100");
        TtsPlayerController player = main.bottomNavController.playbackController;
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The condition holds only while the player plays and some notification carries the given
        // title, so one wait checks both the player and its notification.
        java.util.function.Function<String, BooleanSupplier> plays = title -> () -> player.isPlaying()
                && shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> title.equals(String.valueOf(n.extras.get("android.title"))));
        until(plays.apply("Rates hold"));

        // The notification's next button, then the headset's previous key.
        shadowOf(notifications).getAllNotifications().get(0).actions[2].actionIntent.send();
        // actions[2] is the next button, which moves from Rates hold to Exports rise.
        until(plays.apply("Exports rise"));
        assertEquals("Exports rise", ((TextView) main.findViewById(R.id.player_title)).getText().toString());
        main.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS)));
        until(plays.apply("Rates hold"));
        assertEquals(0, player.currentIndex);

        // Another app takes the audio focus for a while, then gives it back.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) main.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        // This is asserted with no wait, so the pause must happen inside the focus callback
        // itself.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player.isPlaying());

        // The notification's close button stops the player and ends its notification.
        shadowOf(notifications).getAllNotifications().get(0).actions[3].actionIntent.send();
        // Close must both stop the player and remove every notification.
        until(() -> !player.isPlaying() && shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void theMorningTabListsTheRecordsAndARowPlays() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        // The finally block resets the pager adapter and the static tab fields, which outlive the
        // activity, even when an assertion fails.
        try {
            main.findViewById(R.id.main_bottom_bar_bonus_btn).performClick();
            AppHost.settle();
            RecyclerView list = main.findViewById(R.id.morning_record_list);
            AppHost.settle();
            // The stub server's morning records give two rows; the first shows a duration of
            // 02:05.
            until(() -> list.getChildCount() == 2);
            assertEquals("02:05", ((TextView) list.getChildAt(0).findViewById(R.id.item_morning_duration)).getText().toString());

            // The row's record goes to the bottom player (its stream is not played under Robolectric).
            list.getChildAt(1).performClick();
            AppHost.settle();
            // The second row's record has the id 20261215 and the type selbeLor.
            assertEquals("20261215", main.bottomNavController.getCurrentItem().articleId);
            assertEquals("selbeLor", main.bottomNavController.getCurrentItem().type);
            assertEquals(View.VISIBLE, main.findViewById(R.id.player_layout).getVisibility());
        } finally {
            MainActivity.mainViewPager.setAdapter(null);
            MainActivity.selectedTabIndex = MainActivity.tabType = 100;
        }
    }

    @Test
    public void theBottomPlayerSetsTheSpeedAndSinglePlay() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        TtsPlayerController player = main.bottomNavController.playbackController;

        main.findViewById(R.id.player_speed).performClick();
        AppHost.settle();
        // The speed button opens a SpeedSelectionSheet, which is found among the activity's
        // fragments.
        RadioGroup speeds = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SpeedSelectionSheet).findFirst().get().requireView().findViewById(R.id.speed_rg);
        ((RadioButton) speeds.getChildAt(5)).setChecked(true);
        assertEquals(1.5f, player.playbackSpeed, 0f);
        assertEquals("1.5x", ((TextView) main.findViewById(R.id.player_speed)).getText().toString());
        // The speed is saved as its label text under mediaSeedSP.
        assertEquals("1.5x", main.mediaSeedPrefs.getString("mediaSeedSP", ""));

        main.findViewById(R.id.player_setting).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item of the setting dialog's list turns on single play, which stops the
        // player.
        dialog.getListView().performItemClick(null, 0, 0);
        assertTrue(player.isStopped);
        assertEquals("單則播", ((TextView) main.findViewById(R.id.player_setting_text)).getText().toString());
        // getInt defaults to 1 here, so the check fails unless 0 was really written under
        // mediaSettingSP.
        assertEquals(0, main.accountPrefs.getInt("mediaSettingSP", 1));
    }
}
