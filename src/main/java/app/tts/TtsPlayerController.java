/*
 * Plays articles aloud by sending command intents to TTSPlayerService while keeping the player UI,
 * the seek bar and the progress messages in step. playAt, playNext and playPrevious pick a
 * playlist item and hand it to playArticle. playArticle resets the UI and then does one of three
 * things: it starts the service with the audio URL, starts it with a cached MP3 in the files dir,
 * or starts or cancels a download of that MP3. pause, play, stop and closeService each send one
 * command value under the same intent key. The playlist, the indexes, the current article and
 * flags such as isDownloading are shared mutable fields that these methods read and change in
 * turn.
 */
package app.tts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.galmebex.econdailyplus.helper.Toasts;
import com.galmebex.econdailyplus.helper.TtsState;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.helper.ToastHelper;
import com.galmebex.tts.ttsplayermodel.TTSPlayerService;

import app.client.SoundDelegate;
import app.audio.player.AudioPlayerManager;
import app.audio.player.LifecycleActions;
import app.audio.player.PairResultCallback;
import app.model.TtsItem;
import app.network.CallHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;

/**
 * Main controller for the in-app TTS audio player.
 *
 * Starts and stops {@link TTSPlayerService}, walks the playlist and keeps the
 * player UI in step. An article is played either from its audio URL or from a
 * local MP3 file in the app's files dir, which is downloaded first when missing.
 */
public final class TtsPlayerController {

    /**
     * What-codes for the progress handler. playArticle and play send MSG_PROGRESS when playback
     * starts, and pause and stop remove both codes, so no progress or retry message is left queued
     * after playback halts.
     */
    public static final int    MSG_PROGRESS = 2000;
    public static final int    MSG_RETRY    = 2001;
    /**
     * Stop type that playNext and playPrevious pass when they stop the current article before
     * starting another.
     */
    public static final String NO_STOP_CALLBACK_TYPE = "isNoStopCallBack";

    /**
     * Builds one controller lazily in SYNCHRONIZED mode, so the first access from several threads
     * still creates a single instance. The field holds the Lazy wrapper, not the controller
     * itself.
     */
    public static final Object lock = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, TtsPlayerController::new);
    /** The Kotlin companion that the handlers name; it holds nothing. */
    public static final Object Companion = new Object();

    // UI controller
    public AudioPlayerManager playerUi;
    public AudioPlayerManager host;
    /**
     * Must be set by the caller after construction. Every service intent is built with it, the
     * toasts use it, and playArticle takes the files dir from it.
     */
    public Context context;

    // Playlist state
    public ArrayList<TtsItem> playlist;
    /**
     * A value of -1 means no item has been chosen yet. playAt takes its index argument only while
     * this is negative, and playNext and playPrevious leave the list alone while it is negative.
     */
    public int    currentIndex = -1;
    /**
     * Index of the article last handed to playArticle. playNext and playPrevious set it before
     * they play, and they move currentIndex only afterwards.
     */
    public int    lastIndex    = -1;
    /**
     * Every field sent to the service comes from this article. playArticle uses its argument only
     * when this is null, so callers that switch articles assign this first.
     */
    public TtsItem currentArticle;
    public int    pendingSeek;

    // Playback speed (1.0 = normal)
    public float playbackSpeed = 1.0f;

    // Media player state
    public TtsMediaPlayer ttsMediaPlayer;
    public boolean isPaused;
    public boolean isStopped;
    /**
     * Toggled by playArticle when the MP3 is missing. While false, a download starts and this
     * becomes true; a further request while true cancels the pending call and clears it.
     */
    public boolean isDownloading;

    /**
     * Gates the "downloading" and "no network" toasts in playArticle; when false, both cases stay
     * silent.
     */
    public boolean showToast;
    public int retryCount;
    public int errorCount;

    public SoundPool soundPool;

    /**
     * Assigned in playArticle on the controller that the sound delegate's initSound returns. stop
     * posts a PlayerRunnable built with 0 onto it when it is set.
     */
    public SeekBar seekBar;

    // Notification icons
    public int    notifiSmallIcon;
    /**
     * Notification icon settings. startPlayService sends the small icon only when it is non-zero,
     * and the large icon only when it is non-null, as PNG bytes.
     */
    public Bitmap notifiLargeIcon;

    /**
     * Created once in the constructor, each bound to this controller. playArticle attaches the
     * seek listener to the seek bar and installs the player listener as the service's static
     * playbackListener; the handler receives MSG_PROGRESS.
     */
    public final SeekListener     seekBarListener;
    public final ProgressHandler  handler;
    public final PlayerListener   ttsMediaCallBack;

    /**
     * Takes the TTS player from PlayerHolder.obtainPlayer and builds the handler and listeners. It
     * does not set context, playerUi or the playlist, so those must be assigned before any command
     * is sent.
     */
    public TtsPlayerController() {
        TtsMediaPlayer sharedPlayer = TtsMediaPlayer.instance;
        ttsMediaPlayer = PlayerHolder.obtainPlayer();
        ttsMediaPlayer.isLooping();
        handler = new ProgressHandler(this);
        ttsMediaCallBack = new PlayerListener(this);
        seekBarListener = new SeekListener(this);
        new Handler();
        new PlayerRunnable(this, 1);
    }

    /**
     * Applies the playback speed to the TTS player; a paused player is paused
     * again after the change. If that fails, the given player is used instead.
     */
    public final void applyPlaybackSpeed(MediaPlayer localPlayer) {
        try {
            if (ttsMediaPlayer.isPlaying()) {
                // playbackSpeed is a multiplier, so at 1.5 a 60 s clip plays in 40 s.
                ttsMediaPlayer.setPlaybackParams(
                        ttsMediaPlayer.getPlaybackParams().setSpeed(playbackSpeed)
                );
            } else {
                ttsMediaPlayer.setPlaybackParams(
                        ttsMediaPlayer.getPlaybackParams().setSpeed(playbackSpeed)
                );
                ttsMediaPlayer.pause();
            }
        } catch (Exception e) {
            // If the TTS player rejects the params in any way, the given player gets the same
            // speed instead. With a null localPlayer the method ends and the speed is not applied.
            e.printStackTrace();
            try {
                if (localPlayer == null) return;
                if (localPlayer.isPlaying()) {
                    localPlayer.setPlaybackParams(
                            localPlayer.getPlaybackParams().setSpeed(playbackSpeed)
                    );
                } else {
                    localPlayer.setPlaybackParams(
                            localPlayer.getPlaybackParams().setSpeed(playbackSpeed)
                    );
                    // As with the TTS player, setting a speed on an Android MediaPlayer that is
                    // not playing starts playback, so a player that was idle is paused again.
                    localPlayer.pause();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /** Closes the TTS foreground service */
    public final void closeService() {
        Intent intent = new Intent(this.context, TTSPlayerService.class);
        intent.putExtra("tts_udn_service_command_key", "tts_udn_service_command_close");
        // From Android O on, a service cannot be started with startService while the app is in the
        // background, so the foreground variant is used there. Every command method repeats this
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context ctx = this.context;
            if (ctx != null) ctx.startForegroundService(intent);
        } else {
            Context ctx = this.context;
            if (ctx != null) ctx.startService(intent);
        }
    }

    /** Returns whether playback is currently active */
    public final boolean isPlaying() {
        // Any exception from the player, such as an illegal state, is reported as not playing.
        try {
            return ttsMediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Sets the playlist if none is set yet and plays the item at the current index */
    public final void playAt(int index, ArrayList<TtsItem> tmp) {
        // An existing playlist is kept and tmp is ignored. tmp is adopted only when no playlist is
        // set, and a null tmp with no playlist returns at once.
        if (playlist == null) {
            if (tmp == null) return;
            playlist = tmp;
        }
        // index is taken only when nothing has been chosen yet; otherwise the current item is
        // replayed. For example, with currentIndex 2, playAt(5, list) plays item 2.
        if (currentIndex < 0) currentIndex = index;
        ArrayList<TtsItem> pl = playlist;
        // Returns without playing when the list is empty or index is past its end. For example, a
        // 3-item list with index 3 stops here.
        if (pl == null || pl.size() == 0 || index >= playlist.size()) return;

        // Setting currentArticle here is what selects the item, since playArticle keeps an
        // existing current article.
        currentArticle = playlist.get(currentIndex);
        lastIndex = currentIndex;
        playArticle(playlist.get(lastIndex));
    }

    /** Pauses the current playback */
    public final void pause() {
        // Only sends the pause command; the service does the pausing, and the rest of this method
        // updates the handler and the UI.
        Intent intent = new Intent(this.context, TTSPlayerService.class);
        intent.putExtra("tts_udn_service_command_key", "tts_udn_service_command_pause");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context ctx = this.context;
            if (ctx != null) ctx.startForegroundService(intent);
        } else {
            Context ctx = this.context;
            if (ctx != null) ctx.startService(intent);
        }

        // Stops the progress updates while paused; play sends MSG_PROGRESS again.
        if (handler.hasMessages(MSG_PROGRESS)) {
            handler.removeMessages(MSG_PROGRESS);
        }
        handler.removeMessages(MSG_RETRY);

        // Puts the icon_btn_playing images on both buttons, the counterpart of the pausing images
        // that playArticle sets.
        if (playerUi != null) {
            playerUi.playButton.setImageResource(R.mipmap.icon_btn_playing);
            playerUi.smallPlayButton.setImageResource(R.mipmap.icon_btn_playing_s);
            playerUi.playAnimation.setProgress(playerUi.playAnimation.getProgress());
            playerUi.smallPlayAnimation.setProgress(playerUi.smallPlayAnimation.getProgress());
            // The timer task is cancelled only when both the timer and its task exist, and the
            // timer is then marked as not running.
            if (playerUi.progressTimer != null && playerUi.progressTimerTask != null) {
                playerUi.isTimerRunning = false;
                playerUi.progressTimerTask.cancel();
            }
            playerUi.isActive = false;
            // pendingPauseEvent is a static one-shot flag. The pause is logged through four calls
            // with the current playPosition (position 3 gives "pause - 3"), and then the flag is
            // cleared, so later pauses are not logged until something sets it again.
            if (AudioPlayerManager.pendingPauseEvent) {
                AudioPlayerManager ui = playerUi;
                ui.logInteraction(ui.eventLabel, "pause - " + ui.playPosition, "暫停");
                AudioPlayerManager ui2 = playerUi;
                ui2.logEvent(ui2.eventLabel, "pause - " + ui2.playPosition, "暫停");
                AudioPlayerManager ui3 = playerUi;
                ui3.reportEvent(ui3.eventLabel, "pause - " + ui3.playPosition, "暫停");
                AudioPlayerManager ui4 = playerUi;
                ui4.recordEvent(ui4.eventLabel, "pause - " + ui4.playPosition, "暫停");
                AudioPlayerManager.pendingPauseEvent = false;
            }
        }
    }

    /**
     * Core playback dispatcher.
     * Plays the article from its audio URL, or from a local MP3 file that is
     * downloaded first when it is missing.
     */
    public final void playArticle(TtsItem article) {
        File filesDir;

        // The argument is used only when no article is current; otherwise the current article is
        // played and the argument is ignored.
        if (this.currentArticle == null) {
            if (article == null) {
                return;
            }
            this.currentArticle = article;
        }

        if (!StringsKt.equals(this.currentArticle != null ? "" : null, "", false)) {
            TtsItem item2 = this.currentArticle;
            Intrinsics.checkNotNull(item2);
        }

        // Reset UI state before attempting playback
        AudioPlayerManager ui = this.playerUi;
        // Resets the UI before any playback check. This means the reset also happens when the
        // checks below return without playing.
        if (ui != null) {
            ui.playButton.setImageResource(R.mipmap.icon_btn_pausing);
            ui.smallPlayButton.setImageResource(R.mipmap.icon_btn_pausing_s);
            SoundDelegate willSynthesizeItemIfNeeded = ui.playerHost;
            SeekBar seekBar = ui.seekBar;
            willSynthesizeItemIfNeeded.getClass();
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            // The seek bar and listener go onto the controller that initSound returns, and the
            // bar's range is fixed at 0 to 1000 whatever the article's length.
            TtsPlayerController controller = willSynthesizeItemIfNeeded.initSound();
            controller.seekBar = seekBar;
            seekBar.setMax(1000);
            SeekBar attachedSeekBar = controller.seekBar;
            if (attachedSeekBar != null) {
                attachedSeekBar.setOnSeekBarChangeListener(controller.seekBarListener);
            }
            String tmpType = ui.getCurrentItem().type;
            PairResultCallback pairResult = ui.stateListener;
            if (pairResult != null) {
                String headline = ui.getCurrentItem().headline;
                // The state listener is given the UI's current item id and type.
                pairResult.onPairResult(ui.getCurrentItem().articleId, ui.getCurrentItem().type);
            }
            // The event counter restarts from the current play position, and the flags and played
            // ids below are cleared, so the new article starts with fresh UI state.
            ui.eventCounter = ui.playPosition;
            if (ui.progressTimer != null) {
                ui.cancelProgressTimer();
            }
            ui.isUserPaused = false;
            ui.isPlaying = false;
            ui.playedIds.clear();
        }

        // Without a context, filesDir stays null. new File(null, name) then resolves the name as a
        // relative path.
        Context context = this.context;
        if (context != null) {
            filesDir = context.getFilesDir();
        } else {
            filesDir = null;
        }
        // Creates the files dir when it is missing, so that a download has somewhere to write.
        if (filesDir != null && !filesDir.exists()) {
            filesDir.mkdirs();
        }
        Objects.toString(filesDir);

        // Without an audio URL, both category and article id are needed
        TtsItem tmpAudioUrlIt = this.currentArticle;
        String tmpAudioUrl = tmpAudioUrlIt != null ? tmpAudioUrlIt.audioUrl : null;
        // StringsKt.equals(null, "", false) is false, so a null audio URL takes the URL branch;
        // only an empty string leads to the local file route.
        if (StringsKt.equals(tmpAudioUrl, "", false)) {
            TtsItem it = this.currentArticle;
            // The local route needs both ids because they form the file name. If either is empty,
            // the method returns without playing.
            if (StringsKt.equals(it != null ? it.categoryId : null, "", false)) {
                return;
            }
            TtsItem it2 = this.currentArticle;
            if (StringsKt.equals(it2 != null ? it2.articleId : null, "", false)) {
                return;
            }
        }

        TtsItem tmpCookieStringIt = this.currentArticle;
        String tmpCookieString = tmpCookieStringIt != null ? tmpCookieStringIt.cookieString : null;
        String tmpAuthorization = tmpCookieStringIt != null ? tmpCookieStringIt.authorization : null;

        if (!StringsKt.equals(tmpAudioUrl, "", false)) {
            // ---- Audio URL ----
            // Only played when both cookie and authorization are set.
            if (tmpCookieString != null && tmpAuthorization != null) {
                PlayerListener2 playbackListener = TTSPlayerService.playbackListener;
                Intrinsics.checkNotNullParameter(this.ttsMediaCallBack, "ttsMediaCallBack");
                // Installs the listener before the service starts, so its callbacks reach this
                // controller.
                TTSPlayerService.playbackListener = this.ttsMediaCallBack;
                // Sends an empty file path; the audio URL and credentials travel in the same
                // intent.
                startPlayService("");
                this.handler.sendEmptyMessage(MSG_PROGRESS);
                AudioPlayerManager ui2 = this.playerUi;
                if (ui2 != null) {
                    ui2.onPlaybackStarted();
                }
            }
        } else {
            // ---- Local file ----
            TtsItem current = this.currentArticle;
            // For example, category "12" and article "345" give "12_345.mp3". A null id passes the
            // checks above and appears as "null" in the name.
            String fileName = (current != null ? current.categoryId : null) + "_"
                    + (current != null ? current.articleId : null) + ".mp3";
            File file = new File(filesDir != null ? filesDir.getAbsoluteFile() : null, fileName);

            PlayerListener2 playbackListener2 = TTSPlayerService.playbackListener;
            Intrinsics.checkNotNullParameter(this.ttsMediaCallBack, "ttsMediaCallBack");
            TTSPlayerService.playbackListener = this.ttsMediaCallBack;

            // Cached file: the shared ready flag is set and the service gets the file's path.
            if (file.exists()) {
                TtsState.audioFileReady = true;
                String path = file.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                startPlayService(path);
                this.handler.sendEmptyMessage(MSG_PROGRESS);
                AudioPlayerManager ui2 = this.playerUi;
                if (ui2 != null) {
                    ui2.onPlaybackStarted();
                }
            } else {
                // ---- File missing: start the download, or cancel a running one ----
                Context ctx = this.context;
                Intrinsics.checkNotNull(ctx);
                // Counts as online only when an active network exists and reports that it is
                // connected.
                Object systemService = ctx.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo;
                boolean isOnline = systemService instanceof ConnectivityManager
                        && (activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo()) != null
                        && activeNetworkInfo.isConnected();

                if (isOnline) {
                    if (this.showToast) {
                        Context toastContext = this.context;
                        Intrinsics.checkNotNull(toastContext);
                        Context applicationContext = this.context;
                        Intrinsics.checkNotNull(applicationContext);
                        String message = applicationContext.getString(R.string.tts_download);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        Toasts.show(toastContext, message);
                    }
                    // When no download is running, one is started and the flag set. Otherwise the
                    // running one is cancelled and the flag cleared, so a second request during a
                    // download stops it and a third request starts a new one.
                    if (!this.isDownloading) {
                        this.isDownloading = true;
                        String path2 = file.getPath();
                        Intrinsics.checkNotNullExpressionValue(path2, "getPath(...)");
                        String prefix = SoundDelegate.prefix;
                        TtsItem item4 = this.currentArticle;
                        Intrinsics.checkNotNull(item4);
                        String categoryId = item4.categoryId;
                        TtsItem item5 = this.currentArticle;
                        Intrinsics.checkNotNull(item5);
                        String articleId = item5.articleId;
                        // The dispatch adapter carries this controller and the target path.
                        // ResponseCallback gets the file, the adapter, the prefix and both ids.
                        DownloadDispatch dispatchAdapter = new DownloadDispatch(this, 6, path2);
                        Intrinsics.checkNotNullParameter(articleId, "article_id");
                        ResponseCallback responseCallback = new ResponseCallback(file, dispatchAdapter, prefix, categoryId, articleId, 1);
                        CallHolder callHolder = new CallHolder();
                        // The pending callback is kept with a fresh CallHolder in PlayerHolder, so
                        // that a later request can find its call and cancel it.
                        PlayerHolder.pendingCallback = new DownloadDispatch(responseCallback, callHolder);
                    } else {
                        DownloadDispatch pendingCallback = PlayerHolder.pendingCallback;
                        if (pendingCallback != null) {
                            Call call = (Call) ((CallHolder) pendingCallback.extra).call;
                            // call is a lateinit property: reading it before assignment throws
                            // UninitializedPropertyAccessException, and the throw null after that
                            // is never reached.
                            if (call == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("call");
                                throw null;
                            }
                            call.cancel();
                        }
                        this.isDownloading = false;
                    }
                } else if (this.showToast) {
                    Context toastContext = this.context;
                    Intrinsics.checkNotNull(toastContext);
                    Context applicationContext2 = this.context;
                    Intrinsics.checkNotNull(applicationContext2);
                    String message = applicationContext2.getString(R.string.tts_no_network);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    Toasts.show(toastContext, message);
                }
            }
        }
    }

    /** Resumes playback of the current article through the service */
    public final void play() {
        // Does nothing without a current article, and applies the same empty-id checks as
        // playArticle when the audio URL is empty.
        TtsItem article = this.currentArticle;
        if (article != null) {
            if (StringsKt.equals(article.audioUrl, "", false)) {
                TtsItem it = this.currentArticle;
                if (StringsKt.equals(it != null ? it.categoryId : null, "", false)) {
                    return;
                }
                TtsItem it2 = this.currentArticle;
                if (StringsKt.equals(it2 != null ? it2.articleId : null, "", false)) {
                    return;
                }
            }
            // Sends only the play command, without the article data that startPlayService adds.
            Intent intent = new Intent(this.context, TTSPlayerService.class);
            intent.putExtra("tts_udn_service_command_key", "tts_udn_service_command_play");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Context ctx = this.context;
                if (ctx != null) ctx.startForegroundService(intent);
            } else {
                Context ctx = this.context;
                if (ctx != null) ctx.startService(intent);
            }
            // Restarts the progress messages that pause removed.
            this.handler.sendEmptyMessage(MSG_PROGRESS);
            AudioPlayerManager ui = this.playerUi;
            if (ui != null) {
                ui.onPlaybackStarted();
            }
        }
    }

    /** Stops playback and resets the seek bar */
    public final void stop(String type) {
        // Throws for a null type before any command is sent.
        Intrinsics.checkNotNullParameter(type, "type");
        Intent intent = new Intent(this.context, TTSPlayerService.class);
        intent.putExtra("tts_udn_service_command_key", "tts_udn_service_command_stop");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context ctx = this.context;
            if (ctx != null) ctx.startForegroundService(intent);
        } else {
            Context ctx = this.context;
            if (ctx != null) ctx.startService(intent);
        }

        if (handler.hasMessages(MSG_PROGRESS)) {
            handler.removeMessages(MSG_PROGRESS);
        }
        handler.removeMessages(MSG_RETRY);

        // The reset runs on the seek bar's UI thread through post, and is skipped when no seek bar
        // is set.
        View bar = this.seekBar;
        if (bar != null) {
            bar.post(new PlayerRunnable(this, 0));
        }
        type.equals(NO_STOP_CALLBACK_TYPE);
    }

    /** Advance to the next article in the playlist */
    public final void playNext() {
        ArrayList<TtsItem> items = this.playlist;
        // Steps only with at least two items and a chosen index. On the last item the method
        // returns before the UI update; for example, with 3 items at index 2 nothing changes.
        if (items != null && Integer.valueOf(items.size()).intValue() > 1) {
            int index = this.currentIndex;
            if (index >= 0) {
                ArrayList<TtsItem> sizeSource = this.playlist;
                Integer size = sizeSource != null ? Integer.valueOf(sizeSource.size()) : null;
                Intrinsics.checkNotNull(size);
                if (index == size.intValue() - 1) {
                    return;
                }
                ArrayList<TtsItem> checkList = this.playlist;
                Intrinsics.checkNotNull(checkList != null ? Integer.valueOf(checkList.size()) : null);
                int nextIndex = this.currentIndex + 1;
                ArrayList<TtsItem> source = this.playlist;
                TtsItem nextItem = source != null ? source.get(nextIndex) : null;
                if (nextItem != null) {
                    // currentArticle is set first because playArticle plays the current article
                    // rather than its argument.
                    this.currentArticle = nextItem;
                    this.lastIndex = this.currentIndex + 1;
                    stop(NO_STOP_CALLBACK_TYPE);
                    playArticle(nextItem);
                    // The index moves only after playArticle, so during that call currentIndex
                    // still names the old item while lastIndex names the new one.
                    this.currentIndex++;
                }
            }
        }
        // The UI part runs even when no step happened, for example with one item or an index of
        // -1, and shows the title of the UI's current item.
        AudioPlayerManager ui = this.playerUi;
        if (ui != null) {
            ui.titleView.setText(ui.getCurrentItem().headline);
            ui.subtitleView.setText(ui.getCurrentItem().subTitle);
            // When isCompleted is set, the flag is just cleared; otherwise the change is marked as
            // automatic.
            if (ui.isCompleted) {
                ui.isCompleted = false;
            } else {
                ui.playTrigger = "auto";
                // The event of the change: TrackChangeReport.report(ui), once it builds (README).
                // Counters and played ids are reset after reporting, so the next track starts
                // counting from zero.
                ui.isCompleted = false;
                ui.eventCounter = 0;
                ui.playedIds.clear();
            }
            ui.isUserPaused = false;
            // The UI's event listener is told of the step even when the index did not move.
            LifecycleActions nextTrackListener = ui.eventListener;
            if (nextTrackListener != null) {
                nextTrackListener.onStepK();
            }
        }
    }

    /** Go back to the previous article in the playlist */
    public final void playPrevious() {
        ArrayList<TtsItem> items = this.playlist;
        if (items != null && Integer.valueOf(items.size()).intValue() > 1) {
            int index = this.currentIndex;
            if (index >= 0) {
                // At index 0 there is no previous item, so the method returns before notifying the
                // UI.
                if (index == 0) {
                    return;
                }
                ArrayList<TtsItem> checkList = this.playlist;
                Intrinsics.checkNotNull(checkList != null ? Integer.valueOf(checkList.size()) : null);
                int previousIndex = this.currentIndex - 1;
                ArrayList<TtsItem> source = this.playlist;
                TtsItem previousItem = source != null ? source.get(previousIndex) : null;
                if (previousItem != null) {
                    this.currentArticle = previousItem;
                    this.lastIndex = this.currentIndex - 1;
                    stop(NO_STOP_CALLBACK_TYPE);
                    playArticle(previousItem);
                    // As in playNext, the index moves only after the new article has been handed
                    // to playArticle.
                    this.currentIndex--;
                }
            }
        }
        // Unlike playNext, only the listener is notified here; the titles and counters are left as
        // they are.
        AudioPlayerManager ui = this.playerUi;
        if (ui != null) {
            LifecycleActions listener = ui.eventListener;
            if (listener != null) {
                listener.onStepO();
            }
        }
    }

    /**
     * Starts the foreground player service with the current article's data,
     * the given local file path and the notification settings.
     */
    public final void startPlayService(String filePath) {
        Intent intent = new Intent(this.context, TTSPlayerService.class);
        PlayerListener2 playbackListener = TTSPlayerService.playbackListener;

        // Each article field is sent as null when no article is current.
        TtsItem article = this.currentArticle;
        intent.putExtra("categoryId", article != null ? article.categoryId : null);
        TtsItem article2 = this.currentArticle;
        intent.putExtra("articleId", article2 != null ? article2.articleId : null);
        TtsItem article3 = this.currentArticle;
        intent.putExtra("headline", article3 != null ? article3.headline : null);
        intent.putExtra("filePath", filePath);
        TtsItem article4 = this.currentArticle;
        intent.putExtra("audioUrl", article4 != null ? article4.audioUrl : null);

        TtsItem article5 = this.currentArticle;
        intent.putExtra("cookieString", article5 != null ? article5.cookieString : null);
        TtsItem article6 = this.currentArticle;
        intent.putExtra("authorization", article6 != null ? article6.authorization : null);

        int smallIcon = this.notifiSmallIcon;
        if (smallIcon != 0) {
            intent.putExtra("ttsNotifiSmallIcon", smallIcon);
        }
        if (this.notifiLargeIcon != null) {
            // The quality value of 100 is ignored for PNG, which is lossless; the bitmap is sent
            // as bytes because the extra is a byte array.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Bitmap bitmap = this.notifiLargeIcon;
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
            intent.putExtra("ttsNotifiLargeIconByte", byteArray);
        }
        TtsItem article7 = this.currentArticle;
        intent.putExtra("ttsNotifiTitle", article7 != null ? article7.headline : null);
        // The notification text is an empty string when an article is current, and null otherwise.
        intent.putExtra("ttsNotifiText", this.currentArticle != null ? "" : null);
        intent.putExtra("ttsNotifiImportance", 3);
        // Uses the play command key, so the service receives these extras together with the order
        // to play.
        intent.putExtra("tts_udn_service_command_key", "tts_udn_service_command_play");
        // Same Android O branch as the other commands; the returns only skip the pre-O path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = this.context;
            if (context != null) {
                context.startForegroundService(intent);
                return;
            }
            return;
        }
        Context context2 = this.context;
        if (context2 != null) {
            context2.startService(intent);
        }
    }
}
