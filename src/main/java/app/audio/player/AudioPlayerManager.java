package app.audio.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.client.SoundDelegate;
import app.model.TtsItem;
import app.tts.TtsPlayerController;

/**
 * The audio player's hub: one for the app. It binds MainActivity's bottom player (play and
 * pause, previous, next, seek bar, times, title), hands playlists to the shared TtsPlayerController
 * and reports the player's events (play, pause, progress milestones) with the page they came from.
 */
public final class AudioPlayerManager {
    private static AudioPlayerManager instance;

    /** Set by a pause the user asked for, so the pause is reported once. */
    public static boolean pendingPauseEvent;
    /** Set by a play the user asked for, so the play is reported once the audio runs. */
    public static boolean paused;
    public static boolean initialized;
    public static LifecycleActions eventListener;
    public static PairResultCallback stateListener;

    public final Context context;
    public final SoundDelegate playerHost;
    public TtsPlayerController playbackController;

    public ImageView playButton, smallPlayButton;
    public LottieAnimationView playAnimation, smallPlayAnimation, miniPlayAnimation;
    public SeekBar seekBar;
    public TextView titleView, subtitleView, currentTimeView, durationView;
    public View playerView;

    public Timer progressTimer;
    public TimerTask progressTimerTask, progressTask;
    public boolean isTimerRunning, isActive, isUserPaused, isPlaying, isCompleted, isStopped,
            playRequested, skipProgressEvent, dismissed, singlePlay;
    /** Seconds played of the track (PlayTimeTask), the counter the events carry, the duration. */
    public double elapsedSeconds;
    public int playPosition, eventCounter, selectedIndex;
    public String eventLabel = "", trackLabel = "", playTrigger = "click";
    /** The page the playing list came from, for the events. */
    public String appSessionId, appSessionName, pageName, pageCategory, pageTag, pageTagName, pageExtra, contentTitle;
    /** The progress milestones ("10 %" ...) reported for the track. */
    public final ArrayList<String> playedIds = new ArrayList<>();
    /** The playing list, kept under its type: content, school, morning, selbeLor. */
    public ArrayList<TtsItem> newsItems = new ArrayList<>(), courseItems = new ArrayList<>(),
            morningItems = new ArrayList<>(), selbeLorItems = new ArrayList<>();

    private AudioPlayerManager(Context context) {
        this.context = context;
        playerHost = new SoundDelegate(context);
        playbackController = playerHost.initSound();
        playbackController.playerUi = this;
        playbackController.host = this;
        progressTimer = new Timer(true);
        MainActivity activity = MainActivity.instance;
        if (activity != null) {
            bind(activity);
        }
    }

    public static synchronized AudioPlayerManager getInstance(Context context) {
        if (instance == null || (MainActivity.instance != null && instance.context != MainActivity.instance
                && context == MainActivity.instance)) {
            if (instance != null) {
                instance.progressTimer.cancel();
            }
            instance = new AudioPlayerManager(context);
        }
        return instance;
    }

    /** Looks up the bottom player's views and sets their clicks. */
    private void bind(MainActivity activity) {
        playerView = activity.findViewById(R.id.player_layout);
        playButton = activity.findViewById(R.id.player_playorpause);
        smallPlayButton = activity.findViewById(R.id.player_small_playorpause);
        playAnimation = activity.findViewById(R.id.player_animation);
        smallPlayAnimation = miniPlayAnimation = activity.findViewById(R.id.player_small_animation);
        seekBar = activity.findViewById(R.id.player_seekbar);
        titleView = activity.findViewById(R.id.player_title);
        subtitleView = activity.findViewById(R.id.player_subtitle);
        currentTimeView = activity.findViewById(R.id.player_current_time);
        durationView = activity.findViewById(R.id.player_duration);
        View.OnClickListener playOrPause = v -> togglePlay();
        playButton.setOnClickListener(playOrPause);
        smallPlayButton.setOnClickListener(playOrPause);
        activity.findViewById(R.id.player_next).setOnClickListener(v -> {
            playTrigger = "click";
            isCompleted = true;
            playbackController.playNext();
        });
        activity.findViewById(R.id.player_forward).setOnClickListener(v -> playbackController.playPrevious());
        activity.findViewById(R.id.player_close).setOnClickListener(v -> {
            playbackController.stop("");
            playbackController.closeService();
            setPlayerVisible(false);
        });
    }

    /** The play and pause button: pauses what plays, else plays the current track on. */
    public void togglePlay() {
        if (playbackController.isPlaying()) {
            pendingPauseEvent = true;
            isUserPaused = true;
            playbackController.pause();
        } else {
            playRequested = true;
            isStopped = false;
            paused = true;
            isUserPaused = false;
            playbackController.play();
        }
    }

    /** Plays the list from the item at index: a new list replaces what played. */
    public void playAtIndex(int index, ArrayList<TtsItem> items) {
        if (items == null || index < 0 || index >= items.size()) {
            return;
        }
        TtsPlayerController controller = playerHost.initSound();
        playbackController = controller;
        controller.playerUi = this;
        controller.host = this;
        controller.seekBar = seekBar;
        if (controller.currentArticle != null) {
            controller.stop(TtsPlayerController.NO_STOP_CALLBACK_TYPE);
        }
        String type = items.get(index).type;
        if ("school".equals(type)) {
            courseItems = items;
        } else if ("morning".equals(type)) {
            morningItems = items;
        } else if ("selbeLor".equals(type)) {
            selbeLorItems = items;
        } else {
            newsItems = items;
        }
        controller.playlist = null;
        controller.currentIndex = -1;
        controller.currentArticle = null;
        controller.isStopped = singlePlay;
        playRequested = true;
        isStopped = false;
        paused = true;
        show();
        controller.playAt(index, items);
    }

    /** Plays the list from the item with that article id (from its first item when none has it). */
    public void playItemById(ArrayList<TtsItem> items, String articleId) {
        int index = 0;
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.get(i).articleId.equals(articleId)) {
                index = i;
                break;
            }
        }
        playAtIndex(index, items);
    }

    /** The track that plays, or an empty one before anything played. */
    public TtsItem getCurrentItem() {
        TtsItem item = playbackController.currentArticle;
        return item != null ? item : new TtsItem();
    }

    public String getAudioTitle() {
        return getCurrentItem().headline;
    }

    /** Shows the bottom player with the current track's title. */
    public void show() {
        setPlayerVisible(true);
        titleView.setText(getCurrentItem().headline);
        subtitleView.setText(getCurrentItem().subTitle);
    }

    public void setPlayerVisible(boolean visible) {
        if (playerView != null) {
            playerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Single play stops at the track's end; continuous play goes on to the next one. */
    public void setSinglePlay(boolean single) {
        singlePlay = single;
        playbackController.isStopped = single;
    }

    /** The audio starts: the buttons show pause and the bar the track. */
    public void onPlaybackStarted() {
        playButton.setImageResource(R.mipmap.icon_btn_pausing);
        smallPlayButton.setImageResource(R.mipmap.icon_btn_pausing_s);
        isActive = true;
        show();
    }

    public void cancelProgressTimer() {
        if (progressTask != null) {
            progressTask.cancel();
        }
        isTimerRunning = false;
        elapsedSeconds = 0;
        playPosition = 0;
    }

    /** Stops what plays (a new list is about to start). */
    public void stop() {
        playbackController.stop(TtsPlayerController.NO_STOP_CALLBACK_TYPE);
        cancelProgressTimer();
    }

    /** 75 gives "01:15". */
    public static String formatTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The page path of the player opened from the given page. */
    public static String toPlayerPage(String pageName) {
        return pageName == null || pageName.isEmpty() ? "app_player" : pageName + "/app_player";
    }

    // The player's events: each reporter sends for the list type it stands for.
    public void logInteraction(String label, String action, String name) {
        send("content", action, name, playPosition, null);
    }

    public void logEvent(String label, String action, String name) {
        send("school", action, name, playPosition, null);
    }

    public void reportEvent(String label, String action, String name) {
        send("morning", action, name, playPosition, null);
    }

    public void recordEvent(String label, String action, String name) {
        send("selbeLor", action, name, playPosition, null);
    }

    public void trackHomeAudioListen(int duration, String action, String name) {
        send("content", action, name, duration, null);
    }

    public void trackAudioClick(int duration, String action, String name) {
        send("selbeLor", action, name, duration, null);
    }

    public void trackCourseClick(int duration, String action, String name) {
        send("school", action, name, duration, null);
    }

    public void trackMorningAudioTap(int duration, String action, String name) {
        send("morning", action, name, duration, null);
    }

    public void trackHomeAudioClick(String action, String name, int duration, String percent, boolean start) {
        send("content", action, name, duration, percent);
    }

    public void trackContentAudioClick(String action, String name, int duration, String percent, boolean start) {
        send("selbeLor", action, name, duration, percent);
    }

    public void trackCourseAudioClick(String action, String name, int duration, String percent, boolean start) {
        send("school", action, name, duration, percent);
    }

    public void trackMorningAudioClick(String action, String name, int duration, String percent, boolean start) {
        send("morning", action, name, duration, percent);
    }

    /** The player, while a track is set. */
    public TtsPlayerController getCurrentPlayer() {
        return playbackController.currentArticle != null ? playbackController : null;
    }

    // The settings' events (speed, play mode), one reporter for each list type.
    public void trackLabel(String label) {
        send("content", "click", label, 0, null);
    }

    public void logLabel(String label) {
        send("school", "click", label, 0, null);
    }

    public void reportLabel(String label) {
        send("morning", "click", label, 0, null);
    }

    public void recordLabel(String label) {
        send("selbeLor", "click", label, 0, null);
    }

    /** A lesson's play click on the course page. */
    public void trackCourseItemClick() {
        logLabel("play");
    }

    public void trackPlayMode(String mode) {
        trackLabel(mode);
    }

    public void logPlayMode(String mode) {
        logLabel(mode);
    }

    public void sendPlayMode(String mode) {
        reportLabel(mode);
    }

    public void recordPlayMode(String mode) {
        recordLabel(mode);
    }

    private void send(String type, String action, String name, int seconds, String percent) {
        TtsItem item = getCurrentItem();
        if (!type.equals(item.type)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("event_action", action != null ? action : "progress");
        bundle.putString("event_label", name != null ? name : percent);
        bundle.putString("story_title", item.headline);
        bundle.putString("play_trigger", playTrigger);
        bundle.putInt("duration", seconds);
        bundle.putString("page", toPlayerPage(pageName));
        FirebaseAnalytics.getInstance(context).logEvent("player_event", bundle);
    }

    /** The home list's rows (maps of articleId, categoryId, headline and the event values) as content tracks. */
    public ArrayList<TtsItem> articleItems = new ArrayList<>();

    public ArrayList<TtsItem> buildArticleItems(List<Map> rows) {
        ArrayList<TtsItem> items = new ArrayList<>();
        for (Map row : rows) {
            TtsItem item = new TtsItem();
            item.articleId = String.valueOf(row.get("articleId"));
            item.categoryId = String.valueOf(row.get("categoryId"));
            item.headline = String.valueOf(row.get("headline"));
            item.extras.putAll(row);
            items.add(item);
        }
        return items;
    }

    /** A home row's listen tap, reported with the page fields the row set. */
    public void trackHomeItemClick() {
        send("content", "click", contentTitle, 0, null);
    }


    /** The player sits above the bottom bar on the index page, at the bottom of a content page. */
    public void setBottomMargin(String page) {
        if (MainActivity.instance != null) {
            MainActivity.instance.setMediaFrameMargin("index".equals(page));
        }
    }

    /** The content page's articles as tracks (as buildArticleItems), with the category name as subtitle. */
    public ArrayList<TtsItem> buildContentItems(List<Map<String, Object>> articles) {
        ArrayList<TtsItem> items = buildArticleItems((List) articles);
        for (TtsItem item : items) {
            item.subTitle = String.valueOf(item.extras.get("categoryName"));
        }
        return items;
    }

    /** The article page's analytics (label, item key, source, origin, channel, placement), for its listen tap. */
    public String eventData = "", previousPage = "", eventParams = "", eventSource = "", eventOrigin = "",
            eventChannel = "", eventPlacement = "";

    /** The content page's listen tap, with the article page's analytics. */
    public void trackItemClick() {
        Bundle bundle = new Bundle();
        bundle.putString("event_action", "click_audio");
        bundle.putString("event_label", eventData);
        bundle.putString("cat", eventParams);
        bundle.putString("source", eventSource);
        bundle.putString("previous_page", previousPage);
        bundle.putString("origin", eventOrigin);
        bundle.putString("channel", eventChannel);
        bundle.putString("placement", eventPlacement);
        FirebaseAnalytics.getInstance(context).logEvent("story_event", bundle);
    }

    /** Slides the bottom player out while a list scrolls down, and back in when it scrolls up. */
    public void animateBarOnScroll(int dy) {
        if (playerView != null && dy != 0) {
            playerView.animate().translationY(dy > 0 ? playerView.getHeight() : 0);
        }
    }
}
