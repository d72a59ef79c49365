/*
 * Holds the static state of the text-to-speech mini player and opens it. showPlayer chooses a play
 * queue, records the current article, measures the screen to size the layouts beside the player,
 * slides the player in when it was hidden, replaces the receiver for the notification play, pause
 * and stop actions, and wires the five buttons. It then starts a ResolveAudioUrlTask, which chains
 * to an AudioDownloadTask; messageHandler gets message 101 when that resolve step fails. All
 * fields are static and shared with other classes, and showPlayer touches views, so it belongs on
 * the main thread.
 */
package com.galmebex.econdailyplus;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.galmebex.econdailyplus.helper.AppUtils;

import feed.FeedAdapter;
import messaging.MessageHandler;
import app.news.feed.Article;
import app.news.feed.ArticleRequest;
import app.news.feed.FeedRequest;
import app.news.feed.PlayerBase;
import app.handlers.PlayerNoiseReceiver;
import tts.TtsRequest;
import ui.DelayedDismissTask;

import java.io.File;
import java.util.List;

public abstract class TtsPlayerController {
    public static PlayerNoiseReceiver playerReceiver;
    public static ImageView settingButton;
    public static ImageView forwardButton;
    public static ImageView playPauseButton;
    public static ImageView nextButton;
    public static ImageView closeButton;
    public static PlayerBase playQueue;
    public static String fromPage;
    public static String listId;
    public static String currentCategoryId;
    public static String currentNewsId;
    public static Article currentArticle;
    /**
     * Id of the last article whose audio was requested; a later call with an equal newsId skips
     * the request.
     */
    public static String lastRequestedNewsId = "";
    public static int screenHeight;
    public static int navigationBarHeight;
    /**
     * Player strip height: 70 dp converted by AppUtils.dpToPx and rounded to whole pixels.
     */
    public static int playerHeight;
    public static String extraInfo = "";
    public static List newsList;
    public static final MessageHandler messageHandler = new MessageHandler(5);

    public static void updateCurrentPlayback(String categoryId, String newsId) {
        // == compares references, so this matches only when the same String objects stored by
        // showPlayer are passed back while the player is visible.
        if (currentCategoryId == categoryId && currentNewsId == newsId && MainActivity.musicFrame.getVisibility() == View.VISIBLE) {
            playPauseButton.setClickable(true);
            throw null;
        }
    }

    /**
     * listType picks the queue. ttsNewsList and ttsVelneZoNewsList give a FeedRequest with
     * mode 0 or 1, and recommendNewsList gives an ArticleRequest over articles. Any other value
     * leaves playQueue as it was. listType, fromPage and audioTag must be non-null.
     */
    public static void showPlayer(String listType, String categoryId, String newsId, String title, String listKey, String subtitle, String audioTag, String audioExtra, String summary, List articles, String pageSource) {
        if (listType.equals("ttsNewsList")) {
            playQueue = new FeedRequest(MainActivity.instance, listKey, newsId, new FeedAdapter(5), 0);
        } else if (listType.equals("ttsVelneZoNewsList")) {
            playQueue = new FeedRequest(MainActivity.instance, listKey, newsId, new FeedAdapter(5), 1);
        } else if (listType.equals("recommendNewsList")) {
            playQueue = new ArticleRequest(MainActivity.instance, listKey, newsId, new FeedAdapter(5), articles);
        }
        MainActivity.instance.preparePlayer();
        newsList = articles;
        currentCategoryId = categoryId;
        currentNewsId = newsId;
        listId = listKey;
        fromPage = pageSource;
        MainActivity.playerInfoTitle.setText(title);
        MainActivity.playerInfoCategory.setText(subtitle);
        // Cached audio path in the app's external files dir, named categoryId_newsId.mp3; category
        // 5 and news 123 give 5_123.mp3.
        File file = new File(MainActivity.instance.getExternalFilesDir((String) null), categoryId + "_" + newsId + ".mp3");
        playerHeight = Math.round(AppUtils.dpToPx(70.0f, MainActivity.instance));
        Display display = MainActivity.instance.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // getMetrics gives the height the app may use, which can leave out system bars;
        // getRealSize below gives the full physical height.
        screenHeight = displayMetrics.heightPixels;
        Activity currentActivity = MainActivity.instance;
        Point realSize = new Point();
        currentActivity.getWindowManager().getDefaultDisplay().getRealSize(realSize);
        int screenHeightWithVirtualNav = realSize.y;
        int statusBarHeight = AppUtils.getStatusBarHeight(MainActivity.instance);
        int navHeight = AppUtils.getNavigationBarHeight(MainActivity.instance);

        navigationBarHeight = navHeight;
        int realHeight = screenHeightWithVirtualNav;
        int displayHeight = screenHeight;

        // Example with status bar 80 and nav bar 120 on API 30: real 2400 and usable 2200 give
        // 2400 - 80 = 2320 >= 2200, so navHeight becomes 0; usable 2340 gives 2320 < 2340, so 120
        // stays. When real height is not larger than usable height, 120 is kept.
        if (realHeight > displayHeight) {
            if (statusBarHeight != 0) {
                if (Build.VERSION.SDK_INT < 29 || realHeight - statusBarHeight < screenHeight) {
                    int fullHeight = realHeight;
                    int insetHeight = statusBarHeight;

                    if (fullHeight - insetHeight > screenHeight) {
                        navHeight = 0;
                    }
                } else {
                    navHeight = 0;
                }
            } else {
                // With no status bar height, a gap of at least navHeight, such as 2400 - 2200 =
                // 200 against 120, sets navHeight to 0; a smaller gap keeps it.
                int totalHeight = realHeight;
                int visibleHeight = screenHeight;
                int heightDiff = totalHeight - visibleHeight;

                if (!(heightDiff == 0 || heightDiff < navHeight)) {
                    navHeight = 0;
                }
            }
        }

        // Stores the adjusted value; the assignment above held the unadjusted one.
        navigationBarHeight = navHeight;
        // Only a GONE player gets the cover, slide-in and height animations; an already visible
        // player just updates in place. The first height given to HeightAnimation is screen minus
        // nav bar minus player strip, e.g. 2200 - 0 - 210 = 1990.
        if (MainActivity.musicFrame.getVisibility() == View.GONE) {
            MainActivity.playerCoverFrame.setVisibility(View.VISIBLE);
            MainActivity.playerCoverFrame.setOnTouchListener(new HomeScreen(10));
            MainActivity.musicFrame.startAnimation(MainActivity.playerInAnimation);
            MainActivity.coordinatorLayout.startAnimation(new HeightAnimation(MainActivity.coordinatorLayout, (float) ((screenHeight - navigationBarHeight) - playerHeight), screenHeight, 900));
            MainActivity.velneZoFrame.startAnimation(new HeightAnimation(MainActivity.velneZoFrame, (float) ((screenHeight - navigationBarHeight) - playerHeight), screenHeight, 900));
            MainActivity.playerInAnimation.setAnimationListener(new AnimationEndListener(1));
        }
        MainActivity.musicFrame.setVisibility(View.VISIBLE);
        NotificationManager notificationManager = (NotificationManager) MainActivity.instance.getSystemService("notification");
        // The receiver from an earlier call is unregistered before a new one is made, so repeated
        // calls keep only one registered.
        if (playerReceiver != null) {
            try {
                MainActivity.instance.getApplicationContext().unregisterReceiver(playerReceiver);
            } catch (IllegalArgumentException e) {
                // already unregistered
            }
        }
        playerReceiver = new PlayerNoiseReceiver(2);
        IntentFilter filter = new IntentFilter();
        filter.addAction("udn_notifi_player_play");
        filter.addAction("udn_notifi_player_pause");
        filter.addAction("udn_notifi_player_stop");
        // The overload taking flags exists from API 26; RECEIVER_NOT_EXPORTED keeps other apps
        // from delivering these actions to it.
        if (Build.VERSION.SDK_INT >= 26) {
            MainActivity.instance.getApplicationContext().registerReceiver(playerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            MainActivity.instance.getApplicationContext().registerReceiver(playerReceiver, filter);
        }
        settingButton = (ImageView) MainActivity.musicFrame.findViewById(R.id.player_setting);
        forwardButton = (ImageView) MainActivity.musicFrame.findViewById(R.id.player_forward);
        playPauseButton = (ImageView) MainActivity.musicFrame.findViewById(R.id.player_playorpause);
        nextButton = (ImageView) MainActivity.musicFrame.findViewById(R.id.player_next);
        closeButton = (ImageView) MainActivity.musicFrame.findViewById(R.id.player_close);
        // Push-opened playback tints forward and next with SearchCover; other sources clear the
        // tint so an earlier push call does not leave it on.
        if (fromPage.equals("PushPage")) {
            forwardButton.setColorFilter(MainActivity.instance.getResources().getColor(R.color.SearchCover), PorterDuff.Mode.SRC_ATOP);
            nextButton.setColorFilter(MainActivity.instance.getResources().getColor(R.color.SearchCover), PorterDuff.Mode.SRC_ATOP);
        } else {
            forwardButton.clearColorFilter();
            nextButton.clearColorFilter();
        }
        ((View) closeButton.getParent()).post(new DelayedDismissTask(22, closeButton));
        ((View) settingButton.getParent()).post(new DelayedDismissTask(22, settingButton));
        settingButton.setOnClickListener(new ReaderClickListener(2));
        forwardButton.setOnClickListener(new ReaderClickListener(3));
        playPauseButton.setOnClickListener(new ReaderClickListener(4));
        nextButton.setOnClickListener(new ReaderClickListener(5));
        closeButton.setOnClickListener(new ReaderClickListener(6));
        if (file.exists()) {
            throw null;
        }
        // updateCurrentPlayback sets it clickable again when the same ids are current and the
        // player is visible.
        playPauseButton.setClickable(false);
        if (!lastRequestedNewsId.equals(newsId)) {
            // An empty audioTag shows the short tts_download toast; audioTag must be non-null.
            if (audioTag.equals("")) {
                Toast.makeText(MainActivity.instance, MainActivity.instance.getString(R.string.tts_download), 0).show();
            }
            if (AppUtils.isNetworkConnected(MainActivity.instance)) {
                // For category 5 and news 123 the query ends with category_id=5&news_id=123.
                String url = "https://tts.example/tts/TTS?app_id=YOUR_APP_ID&category_id=" + categoryId + "&news_id=" + newsId;
                TtsRequest request = new TtsRequest(categoryId, newsId, url, audioTag, audioExtra);
                ResolveAudioUrlTask resolveTask = new ResolveAudioUrlTask();
                resolveTask.url = url;
                resolveTask.listener = request;
                // An empty params array is passed because doInBackground reads resolveTask.url
                // instead.
                resolveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                // Recorded only after the task starts, so when AppUtils.isNetworkConnected is false, the next call for
                // the same article tries again.
                lastRequestedNewsId = newsId;
                return;
            }
            // Duration 1 is Toast.LENGTH_LONG; a repeated newsId skips both the request and this
            // toast.
            Toast.makeText(MainActivity.instance, MainActivity.instance.getString(R.string.tts_no_network), 1).show();
        }
    }
}
