/*
 * Plays downloaded text-to-speech mp3 files for news articles as an Android service and mirrors
 * the player state in a notification with play/pause, forward, next and close buttons. A start
 * command carries a category id and an article id, which name the file categoryId_articleId.mp3 in
 * the app's external files directory, and a command extra selects play, pause or stop. Playback
 * goes through playUri, which takes audio focus, rebuilds the static MediaPlayer and reposts the
 * notification. audioFocusListener and resumePlayback pause and resume that player as focus
 * changes. MusicDownloadTask writes the file to that same path and then calls playUri, or moves on
 * to the next queued article when the download fails. The player and the current ids are static,
 * so static code such as resumePlayback reaches the same player the service built.
 */
package com.galmebex.econdailyplus;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RemoteViews;

import b.i.e.j_2;

import core.shared.app.PlayerState;
import core.shared.app.TTSCompletionListener;
import core.shared.app.settings.ServiceSettings;

import com.comscore.Analytics;

import i.a0;
import i.e0;
import i.x;
import i.z;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * Every startForeground call in this class uses id 1234, so each call replaces the one
 * notification rather than adding another.
 */
public class TTSMusicService extends Service {

    /**
     * Static so the static resumePlayback can reach it. onDestroy stops, releases and nulls it,
     * after which isPlaying reports false.
     */
    public static MediaPlayer mediaPlayer = null;
    /**
     * Set only by the pause command and cleared by playUri. A focus-driven pause leaves it false,
     * which is what lets resumePlayback restart playback after a transient focus loss.
     */
    public boolean isPaused = false;
    public Intent broadcastIntent;
    public RemoteViews remoteViews;
    public Notification notification;
    public NotificationManager notificationManager;
    public SoundPool soundPool;
    public int soundId;
    /**
     * Copied from ServiceSettings.initForeground in onStart to decide whether the service goes
     * foreground there.
     */
    public boolean isInitForeground = false;
    /**
     * Static and initially true; the stop command refreshes the notification only while it is
     * false.
     */
    public static boolean isNotificationReady = true;
    /**
     * True only when the play command's nextPrior extra is "next" or "prior"; a missing or
     * different value gives false.
     */
    public boolean isSkipTrack;
    public String categoryId, articleId;
    public String isPush;
    public String groupId;
    /**
     * Both are set by playUri from the file name. For example, .../files/12_3456.mp3 gives "12"
     * and "3456".
     */
    public static String currentCategoryId;
    public static String currentArticleIdShort;
    public AudioManager audioManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mediaPlayer = new MediaPlayer();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The pool plays at most one stream at a time on the music stream. soundId is the handle
        // that load returns for the hint sound.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);

        soundId = soundPool.load(this, R.raw.news_hint_sound, 1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.d("TTSMusicService", "-MANUFACTURER: " + Build.MANUFACTURER);
            Log.d("TTSMusicService", "-MODEL: " + Build.MODEL);
        }

        Log.d("TTSMusicService", "isInitForeground: " + isInitForeground);
        Log.d("TTSMusicService", "MANUFACTURER: " + Build.MANUFACTURER);
        Log.d("TTSMusicService", "MODEL: " + Build.MODEL);
        buildNotification();
        // startForeground followed at once by stopForeground(true) posts the notification and
        // removes it again, leaving the service in the background. initForeground is then reset,
        // so onStart goes foreground only if the flag is set again later.
        startForeground(1234, notification);
        stopForeground(true);
        ServiceSettings.getInstance().initForeground = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player may already be null. It is released and nulled so that isPlaying and
        // resumePlayback treat it as gone.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        soundPool.release();
        // Hands back the focus requested in playUri. The same listener instance must be passed for
        // Android to match it to that request.
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // The base onStartCommand runs this at the end of each start command. It goes foreground
        // only when ServiceSettings asks for it, then clears that request so the next command does
        // not repeat it.
        isInitForeground = ServiceSettings.getInstance().initForeground;
        if (isInitForeground) {
            buildNotification();
            startForeground(1234, notification);
            ServiceSettings.getInstance().initForeground = false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips every command and only returns the base result.
        if (intent != null) {
            categoryId = intent.getStringExtra("categoryId");
            articleId = intent.getStringExtra("articleId");
            isPush = intent.getStringExtra("isPush");
            groupId = intent.getStringExtra("mGroupId");
            String mOfflineTime = intent.getStringExtra("mOfflineTime");
            String mCategoryName = intent.getStringExtra("mCategoryName");
            String headline = intent.getStringExtra("headline");
            String nextPrior = intent.getStringExtra("nextPrior");

            // After a start command with an intent, groupId is never left null.
            if (groupId == null) groupId = "";

            File file = new File(getExternalFilesDir(null), categoryId + "_" + articleId + ".mp3");
            // Both name categoryId_articleId.mp3 in the external files directory, the same name
            // MusicDownloadTask writes. A null id becomes the text "null" in the name through
            // string concatenation.
            Uri path = Uri.parse("file:///" + getExternalFilesDir(null).getAbsolutePath() + "/" + categoryId + "_" + articleId + ".mp3");

            String commandKey = "udn_player_command";
            Log.i("IO", "is commandkey: " + commandKey);
            if (articleId != null && !articleId.equals("")) {
                ;
            } else {
                ;
            }

            // The command extra picks the action: udn_player_play, udn_player_pause or
            // udn_player_stop. Any other value does nothing.
            String str = intent.getStringExtra(commandKey);
            if (str.equals("udn_player_play")) {
                if (nextPrior != null) {
                    if (nextPrior.equals("next") || nextPrior.equals("prior")) {
                        isSkipTrack = true;
                    } else {
                        isSkipTrack = false;
                    }
                } else {
                    isSkipTrack = false;
                }

                // This parses as (player present and playing) or not paused. A playing player, or
                // one the user did not pause, always restarts from the file. Only a user-paused
                // player reaches the else branch, where restartOnPlay chooses between reloading
                // the file and resuming.
                if (mediaPlayer != null && isPlaying() || !isPaused) {
                    playUri(path);
                }else{
                    if (PlayerState.restartOnPlay) {
                        playUri(path);
                    }else {
                        // Clears the pause flag and continues from the paused position. Redrawing
                        // the notification then shows the stop icon, because isPlaying is now
                        // true.
                        isPaused = false;
                        mediaPlayer.start();
                        updateNotification();
                    }
                }

                // This is broadcast whichever branch ran, including when playUri was refused audio
                // focus and nothing started.
                broadcastIntent = new Intent();
                broadcastIntent.setAction("udn_notifi_player_play");
                sendBroadcast(broadcastIntent);

            } else if (str.equals("udn_player_pause")) {
                // Only a playing player is paused. Setting isPaused and clearing restartOnPlay
                // make the next play command resume at the same position rather than reload.
                if (isPlaying()) {
                    isPaused = true;
                    PlayerState.restartOnPlay = false;
                    mediaPlayer.pause();
                    updateNotification();

                    broadcastIntent = new Intent();
                    broadcastIntent.setAction("udn_notifi_player_pause");
                    sendBroadcast(broadcastIntent);
                }
            } else if (str.equals("udn_player_stop")) {
                stopService(intent);

                if (isPlaying()) {
                    Analytics.notifyUxInactive();

                    if (!isNotificationReady) updateNotification();
                    // After stop, the player is given volume 1.0 on both channels and prepared
                    // again, because MediaPlayer needs prepare before another start. Prepare
                    // errors are only printed.
                    mediaPlayer.stop();
                    mediaPlayer.setVolume(1f, 1f);
                    try {
                        mediaPlayer.prepare();
                    } catch (IllegalStateException e1) {
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }

                    broadcastIntent = new Intent();
                    broadcastIntent.setAction("udn_notifi_player_stop");
                    sendBroadcast(broadcastIntent);
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    // Plays the given file from the start once audio focus is granted
    public void playUri(Uri path) {
        // Cleared first, so a later play command still takes the restart path even if focus is
        // refused below.
        isPaused = false;

        try {
            currentCategoryId = path.toString().split("/files/")[1].split("_")[0];
            currentArticleIdShort = path.toString().split("/files/")[1].split("_")[1].split("\\.")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nothing below runs unless focus is granted at once. A refused request leaves the current
        // player and the notification untouched.
        if (audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

            // stopPlayback refreshes the notification and broadcasts udn_notifi_player_stop before
            // the old player is released. A fresh MediaPlayer is then created for each file.
            stopPlayback();
            mediaPlayer.release();
            try {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(getApplicationContext(), path);
                // prepare loads the file before start. An IOException, such as a missing file,
                // skips start, but the notification and the completion listener below are still
                // set up.
                mediaPlayer.prepare();
                Analytics.notifyUxActive();
                mediaPlayer.start();
                updateNotification();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Displays the notification and starts the service as a foreground
            // service.
            buildNotification();
            // The freshly built notification gets ongoing flags if start succeeded and zero flags
            // if it failed, because startForegroundNotification checks isPlaying.
            startForegroundNotification();

            // Attached to the new player each time, since the released player took its old
            // listener with it. The listener receives this service.
            mediaPlayer.setOnCompletionListener(new TTSCompletionListener(this));
        }
    }

    /**
     * The player must be non-null here. It is stopped without being released, so callers can
     * prepare it again or release it, as playUri does.
     */
    public void stopPlayback() {
        Analytics.notifyUxInactive();
        updateNotification();
        mediaPlayer.stop();

        Intent intent = new Intent();
        intent.setAction("udn_notifi_player_stop");
        sendBroadcast(intent);
    }



    /**
     * Ongoing and no-clear flags while playing keep the notification from being swiped away.
     * Otherwise the flags are zeroed so it can be dismissed. The notification field is posted, so
     * buildNotification must have run first.
     */
    public void startForegroundNotification() {
        if (isPlaying()) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        } else {
            notification.flags = 0;
        }
        startForeground(1234, notification);
    }

    /**
     * Rebuilds the whole notification from PlayerState's category name and news title and from the
     * current play state, then reposts it through startForeground. The result stays in a local
     * variable, so the notification field still holds what buildNotification last made.
     */
    public void updateNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(getPackageName(), R.layout.tts_player_notifi);
        // Uses the same request codes and actions as buildNotification, so both resolve to the
        // same PendingIntents, and FLAG_UPDATE_CURRENT refreshes them.
        setClickIntents(remoteViews);
        remoteViews.setTextViewText(R.id.notifi_player_info_category, PlayerState.categoryName);
        remoteViews.setTextViewText(R.id.notifi_player_info_title, PlayerState.newsTitle);

        try {
            // The button shows the stop drawable while audio plays and the play drawable
            // otherwise, so one button toggles between the two.
            if (isPlaying()) {
                remoteViews.setImageViewResource(R.id.notifi_player_playorpause, R.drawable.btn_player_stop_voices);
            } else {
                remoteViews.setImageViewResource(R.id.notifi_player_playorpause, R.drawable.btn_player_play_voices);
            }
        } catch (Exception e) {
            Log.d("TTSMusicService", "updateNotification error: " + e.getMessage());
            e.printStackTrace();
        }

        String channelId = "edn_channel_id";
        String channelName = "news_push";

        Notification notification;
        Bitmap pushIcon = null;
        // Channels exist only from Android O onward. The channel is created on every call; for an
        // id that already exists, Android keeps the existing settings and updates only such things
        // as the name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mNotificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            mNotificationChannel.setSound(null, null);
            mNotificationChannel.setBypassDnd(true);
            mNotificationChannel.canBypassDnd();
            mNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            mNotificationChannel.setDescription("description of this notification");
            mNotificationChannel.setLightColor(Color.GREEN);
            mNotificationChannel.setName("NEWS_PUSH");
            mNotificationChannel.setShowBadge(true);
            mNotificationChannel.enableVibration(false);
            mNotificationChannel.enableLights(false);
            mNotificationChannel.setVibrationPattern(new long[]{0});
            mNotificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mNotificationChannel);

            // The large icon is decoded only when MainActivity.currentActivity and its resources
            // are available; otherwise the notification is built without one.
            if (MainActivity.currentActivity != null && MainActivity.currentActivity.getResources() != null) {
                pushIcon = BitmapFactory.decodeResource(MainActivity.currentActivity.getResources(), R.mipmap.ic_launcher);
            }

            if (pushIcon != null) {
                j_2 builder = new j_2(getApplicationContext(), channelId);
                builder.u.icon = getNotificationIcon();
                builder.f(pushIcon);
                builder.u.contentView = remoteViews;
                notification = builder.a();
            } else {
                j_2 builder = new j_2(getApplicationContext(), channelId);
                builder.u.icon = getNotificationIcon();
                builder.u.contentView = remoteViews;
                notification = builder.a();
            }

        } else {

            if (MainActivity.currentActivity != null && MainActivity.currentActivity.getResources() != null) {
                pushIcon = BitmapFactory.decodeResource(MainActivity.currentActivity.getResources(), R.mipmap.ic_launcher);
            }

            if (pushIcon != null) {
                j_2 builder = new j_2(getApplicationContext(), channelId);
                builder.u.icon = getNotificationIcon();
                builder.f(pushIcon);
                builder.u.contentView = remoteViews;
                notification = builder.a();
            } else {
                j_2 builder = new j_2(getApplicationContext(), channelId);
                builder.u.icon = getNotificationIcon();
                builder.u.contentView = remoteViews;
                notification = builder.a();
            }
        }

        // Same flag rule as startForegroundNotification: ongoing and no-clear only while playing.
        if (isPlaying()) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        } else {
            notification.flags = 0;
        }

        startForeground(1234, notification);
    }

    /**
     * Request codes 0, 1, 2 and 4 each go with one action aimed at TTSMusicReceiver, which learns
     * from the action which button was tapped.
     */
    private void setClickIntents(RemoteViews views) {
        views.setOnClickPendingIntent(R.id.notifi_player_playorpause, PendingIntent.getBroadcast(this, 0, new Intent(this, TTSMusicReceiver.class).setAction("udn_player_playorpause"), PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(R.id.notifi_player_forward, PendingIntent.getBroadcast(this, 1, new Intent(this, TTSMusicReceiver.class).setAction("udn_player_forward"), PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(R.id.notifi_player_next, PendingIntent.getBroadcast(this, 2, new Intent(this, TTSMusicReceiver.class).setAction("udn_player_next"), PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(R.id.notifi_player_close, PendingIntent.getBroadcast(this, 4, new Intent(this, TTSMusicReceiver.class).setAction("udn_player_close"), PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Creates the notification and stores it in the notification field without posting it, so
     * callers follow with startForeground or startForegroundNotification. Unlike
     * updateNotification, it sets the category and title text only on Android O and later, and it
     * calls builder.e(2, true) on every path.
     */
    public final void buildNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(getPackageName(), R.layout.tts_player_notifi);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            remoteViews.setTextViewText(R.id.notifi_player_info_category, PlayerState.categoryName);
            remoteViews.setTextViewText(R.id.notifi_player_info_title, PlayerState.newsTitle);
        }

///////////////////////////////////////////////////////
        Intent playIntent = new Intent(this, TTSMusicReceiver.class);
        playIntent.setAction("udn_player_playorpause");
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(this, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (isPlaying()) {
            remoteViews.setImageViewResource(R.id.notifi_player_playorpause, R.drawable.btn_player_stop_voices);
        } else {
            remoteViews.setImageViewResource(R.id.notifi_player_playorpause, R.drawable.btn_player_play_voices);
        }

        remoteViews.setOnClickPendingIntent(R.id.notifi_player_playorpause, playPendingIntent);

///////////////////////////////////////////////////////
        Intent forwardIntent = new Intent(this, TTSMusicReceiver.class);
        forwardIntent.setAction("udn_player_forward");
        PendingIntent forwardPendingIntent = PendingIntent.getBroadcast(this, 1, forwardIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews.setOnClickPendingIntent(R.id.notifi_player_forward, forwardPendingIntent);

///////////////////////////////////////////////////////
        Intent nextIntent = new Intent(this, TTSMusicReceiver.class);
        nextIntent.setAction("udn_player_next");
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(this, 2, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews.setOnClickPendingIntent(R.id.notifi_player_next, nextPendingIntent);

///////////////////////////////////////////////////////
        Intent closeIntent = new Intent(this, TTSMusicReceiver.class);
        closeIntent.setAction("udn_player_close");
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(this, 4, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews.setOnClickPendingIntent(R.id.notifi_player_close, closePendingIntent);

///////////////////////////////////////////////////////

        Bitmap pushIcon = null;
        String CHANNEL_ID = "edn_channel_id";
        String CHANNEL_NAME = "news_push";
        // Same channel id and setup as in updateNotification, so notifications from both methods
        // share one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mNotificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mNotificationChannel.setSound(null, null);
            mNotificationChannel.setBypassDnd(true);
            mNotificationChannel.canBypassDnd();
            mNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            mNotificationChannel.setDescription("description of this notification");
            mNotificationChannel.enableLights(false);
            mNotificationChannel.setLightColor(Color.GREEN);
            mNotificationChannel.setName("NEWS_PUSH");
            mNotificationChannel.setShowBadge(true);
            mNotificationChannel.setVibrationPattern(new long[]{0});
            mNotificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(mNotificationChannel);

            if (MainActivity.currentActivity != null && MainActivity.currentActivity.getResources() != null) {
                pushIcon = BitmapFactory.decodeResource(MainActivity.currentActivity.getResources(), R.mipmap.ic_launcher);
            }

            if (pushIcon != null) {
                j_2 builder = new j_2(getApplicationContext(), CHANNEL_ID);
                builder.e(2, true);
                builder.u.icon = getNotificationIcon();
                builder.f(pushIcon);
                builder.u.contentView = remoteViews;
                notification = builder.a();
            } else {
                j_2 builder = new j_2(getApplicationContext(), CHANNEL_ID);
                builder.e(2, true);
                builder.u.icon = getNotificationIcon();
                builder.u.contentView = remoteViews;
                notification = builder.a();
            }


        } else {
            if (MainActivity.currentActivity != null && MainActivity.currentActivity.getResources() != null) {
                pushIcon = BitmapFactory.decodeResource(MainActivity.currentActivity.getResources(), R.mipmap.ic_launcher);
            }

            if (pushIcon != null) {
                j_2 builder = new j_2(getApplicationContext(), CHANNEL_ID);
                builder.e(2, true);
                builder.u.icon = getNotificationIcon();
                builder.f(pushIcon);
                builder.u.contentView = remoteViews;
                notification = builder.a();
            } else {
                j_2 builder = new j_2(getApplicationContext(), CHANNEL_ID);
                builder.e(2, true);
                builder.u.icon = getNotificationIcon();
                builder.u.contentView = remoteViews;
                notification = builder.a();
            }

        }

    }

    /**
     * Lollipop and later get the white icon; earlier versions get the launcher icon.
     */
    public final int getNotificationIcon() {
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.mipmap.icon_white : R.mipmap.ic_launcher;
    }

    /**
     * A null player, as after onDestroy, is reported as not playing because the
     * NullPointerException is caught.
     */
    public final boolean isPlaying() {
        boolean isPlaying = false;
        try {
            isPlaying = mediaPlayer.isPlaying();
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }
        return isPlaying;
    }

    /**
     * A static wrapper that the anonymous focus listener uses to query the enclosing service.
     */
    public static boolean isServicePlaying(TTSMusicService ttsMusicService) {
        return ttsMusicService.isPlaying();
    }

    /**
     * Registered by playUri's focus request and handed back in onDestroy and after a refused
     * re-request on permanent loss.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            // A transient loss pauses without setting isPaused, so the AUDIOFOCUS_GAIN that
            // follows lets resumePlayback restart the same player.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                try {
                    if (isServicePlaying(TTSMusicService.this)) {
                        PlayerState.restartOnPlay = false;
                        mediaPlayer.pause();

                        updateNotification();

                        broadcastIntent = new Intent();
                        broadcastIntent.setAction("udn_notifi_player_pause");
                        sendBroadcast(broadcastIntent);
                    }
                } catch (Exception e) {
                    Log.d("TTSMusicService", "afChangeListener onAudioFocusChange error: " + e.getMessage());
                    e.printStackTrace();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // resumePlayback does nothing if the user paused playback or the player is gone.
                resumePlayback(TTSMusicService.this);
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {

                // On permanent loss focus is requested again. Playback stops and focus is given
                // up only if that is refused.
                int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
                // For example, if another app keeps focus and the new request is not granted,
                // playback stops and focus is abandoned. If it is granted, playback continues
                // untouched.
                if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    stopPlayback();
                    audioManager.abandonAudioFocus(audioFocusListener);
                }
            }
        }
    };



    // Downloads the TTS mp3 of an article and plays it; on failure moves on to the next queued article
    public class MusicDownloadTask extends AsyncTask<String, Void, String> {
        /**
         * Captured at construction. onPostExecute uses categoryId and articleId to rebuild the
         * path doInBackground wrote, and uses title and summary for the player views.
         */
        public String url;
        public String categoryId;
        public String articleId;
        public String title;
        public String summary;

        public MusicDownloadTask(String summary, String title, String categoryId, String articleId, String url) {
            this.url = url;
            this.categoryId = categoryId;
            this.articleId = articleId;
            this.title = title;
            this.summary = summary;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            // imageUrl carries the task result: null after a complete download, or the exception
            // text after any failure. onPostExecute branches on that value.
            String imageUrl = null;
            int count;
            InputStream input = null;
            FileOutputStream output = null;
            x httpClient = null;
            URL Url = null;
            String filename = null;
            int lengthOfFile;
            try {
                Url = new URL(url);
                x.b_2 clientBuilder = new x.b_2();
                // Three builder settings, each 60 seconds, are applied before the client is made
                // from the builder.
                clientBuilder.c(60, TimeUnit.SECONDS);
                clientBuilder.g(60, TimeUnit.SECONDS);
                clientBuilder.e(60, TimeUnit.SECONDS);
                httpClient = new x(clientBuilder);
                a0.a_2 requestBuilder = new a0.a_2();
                requestBuilder.g(Url);
                z call = (z) httpClient.a(requestBuilder.a());

                e0 response = call.b();
                Log.d("TTSMusicService","response.code(): " + response.l);

                // When response.f() is false, an IOException is thrown with the response text, so
                // the failure reaches onPostExecute as a non-null result.
                if (response.f()) {
                    Log.d("TTSMusicService","response.isSuccessful");
                    // 1. 獲取body
                    long fileSize = response.p.e();
                    // Sizes above Integer.MAX_VALUE become -1, e.g. 3,000,000,000 bytes gives -1.
                    // Every chunk read is written, whatever lengthOfFile holds, so an unknown
                    // length of -1 still saves the body.
                    lengthOfFile = (fileSize > Integer.MAX_VALUE) ? -1 : (int) fileSize;

                // 2. 獲取文件名
                    input = response.p.d();
                    // The name categoryId_articleId.mp3 matches the path that playUri is later
                    // given. Opening with append set to false overwrites an earlier copy.
                    filename = String.format(categoryId + "_" + articleId + ".mp3", System.currentTimeMillis());
                    File file = new File(getExternalFilesDir(null), filename);
                    output = new FileOutputStream(file, false);
                    byte[] data = new byte[4096];


                    // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
                    while ((count = input.read(data)) != -1) {
                        // On cancel, the loop returns null. Because the task was cancelled,
                        // AsyncTask calls onCancelled rather than onPostExecute, so nothing plays.
                        // The finally block still runs.
                        if (isCancelled()) {
                            input.close();
                            return imageUrl;
                        }

                        if (count > 0) {
                            output.write(data, 0, count);
                        }
                    }


                } else {
                    Log.d("TTSMusicService","response.isFail");
                    throw new IOException("Music_Task Unexpected code " + response);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                imageUrl = ex.toString();
            } finally {
                // Output is closed before input. Close errors are ignored so that the cleanup
                // below still runs.
                try {
                    if (output != null)
                        output.close();

                    if (input != null)
                        input.close();

                } catch (IOException e) {
                }

                if(httpClient != null)
                    httpClient.j.a();
            }

            return imageUrl;
        }

        @Override
        public void onPostExecute(String result) {
            // A null result means the file was fully written. The listen button is reset, the file
            // is played, and the player title and summary are updated.
            if (result == null) {
                if (ContenPage.ivListen != null)
                    ContenPage.ivListen.setBackgroundResource(R.drawable.btn_listen);
                Uri path = Uri.parse("file:///" + getExternalFilesDir(null).getAbsolutePath() + "/" + categoryId + "_" + articleId + ".mp3");
                playUri(path);
                MainActivity.playerTitle.setText(title);
                MainActivity.playerSummary.setText(summary);
            } else {
                //判斷快取是否有新聞link,不重來失敗
                if (PlayerState.newsQueue != null) {
                    // The queue's next item becomes PlayerState.currentNews, and a new task for it
                    // runs on AsyncTask's thread pool executor. The same path repeats for each
                    // following article that fails.
                    PlayerState.currentNews = PlayerState.newsQueue.nextItem();
                    new MusicDownloadTask(PlayerState.currentNews.getSummary(), PlayerState.currentNews.getTitle(), PlayerState.currentNews.getCategoryId(), PlayerState.currentNews.getArticleId(), "https://a.a-p-i.io/tts/TTS?app_id=YOUR_APP_ID&category_id=" + PlayerState.currentNews.getCategoryId() + "&news_id=" + PlayerState.currentNews.getArticleId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    // Resumes playback after audio focus comes back, unless the user paused it
    public static void resumePlayback(TTSMusicService ttsMusicService) {
        // Requires a player, no user pause, and an existing MainActivity.playerView. It then
        // restarts playback, updates the notification, sets the in-app button to the stop icon and
        // broadcasts udn_notifi_player_play.
        if (mediaPlayer != null && !ttsMusicService.isPaused) {
            if (MainActivity.playerView != null) {
                mediaPlayer.start();
                ttsMusicService.updateNotification();
                // The button is looked up once and cached in PlayerState for later calls.
                if (PlayerState.playPauseButton == null) PlayerState.playPauseButton = (ImageView) MainActivity.playerView.findViewById(R.id.player_playorpause);
                PlayerState.playPauseButton.setImageResource(R.drawable.btn_player_stop_voices);
                ttsMusicService.broadcastIntent = new Intent();
                ttsMusicService.broadcastIntent.setAction("udn_notifi_player_play");
                ttsMusicService.sendBroadcast(ttsMusicService.broadcastIntent);
            }
        }
    }
}
