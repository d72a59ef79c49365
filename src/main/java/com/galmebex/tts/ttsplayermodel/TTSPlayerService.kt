/*
 * Runs a foreground Android service that plays text-to-speech audio through a player kept in
 * static companion fields and shows a media-style notification for it. Each start intent reaches
 * onStartCommand, which copies its extras into fields, builds a Uri and passes a command to
 * handleCommand; "play" either resumes the player or goes through startPlayback, which takes audio
 * focus, picks a data source and calls prepareAsync. The MediaPlayer callbacks record a
 * PlaybackState on the shared player and forward to playbackListener, and onPrepared starts
 * playback. showNotification only builds and stores the notification, while updateNotification
 * rebuilds it and reposts it through startForeground under the same id.
 */
package com.galmebex.tts.ttsplayermodel

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.IBinder

import app.client.SoundDelegate
import app.tts.ArtworkTarget
import app.tts.AudioFocusListener
import app.tts.PlaybackState
import app.tts.PlayerHolder
import app.tts.PlayerListener2
import app.tts.TtsMediaPlayer

import com.galmebex.econdailyplus.helper.TtsState
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import com.galmebex.econdailyplus.R

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle

import java.io.IOException
import java.util.HashMap

/**
 * The service registers itself as the player's error, prepared, buffering and completion listener
 * in startPlayback, so every player event passes through the overrides below before it reaches
 * playbackListener.
 */
class TTSPlayerService: Service(),  MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener ,MediaPlayer.OnBufferingUpdateListener
{
    // JvmField in a companion object makes these plain static fields, so the player and listener
    // outlive any one service instance and other classes can read them directly.
    companion object{
        /**
         * The current player, taken from PlayerHolder.obtainPlayer in onCreate, in onStart when it
         * is null, and again on every startPlayback. Its state field is the only record of the
         * playback phase, and handleCommand relies on it.
         */
        @JvmField
        var playerState : TtsMediaPlayer? = null
        /**
         * Receives each forwarded MediaPlayer callback; when it is null, the callbacks only update
         * playerState.state.
         */
        @JvmField
        var playbackListener: PlayerListener2? = null

        /**
         * Static, so it can be called without a service instance. It leaves the notification and
         * audio focus untouched, and it swallows any exception the player throws.
         */
        @JvmStatic
        fun stopPlayback(){
            try{
                if(playerState != null){
                    // Stops only a player that is playing or is PAUSED, PREPARED or
                    // PLAY_BACK_COMPLETED; a player in INITIALIZED, PREPARING, STOPPED or ERROR
                    // makes this a no-op.
                    if(!(playerState?.isPlaying() ?: false) && !(playerState?.state == PlaybackState.PAUSED) && !(playerState?.state == PlaybackState.PREPARED)  && !(playerState?.state == PlaybackState.PLAY_BACK_COMPLETED)){
                        return
                    }
                    playerState?.stop()
                    playerState?.state = PlaybackState.STOPPED
                }

            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }
    }

    // Returning true marks the error as handled, so MediaPlayer does not go on to call
    // onCompletion after it.
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        playerState?.state = PlaybackState.ERROR
        playbackListener?.onError(mp, what, extra)
        return true
    }
    // The order matters: the listener sees PREPARED before resumePlayback starts the player, which
    // it does because a prepared player is not yet playing.
    override fun onPrepared(mp: MediaPlayer?) {

        playerState?.state = PlaybackState.PREPARED
        playbackListener?.onPrepared(mp)
        resumePlayback()
    }

    // The notification is not refreshed here. A later "play" command in this state falls through
    // to startPlayback, which loads the source again.
    override fun onCompletion(mp: MediaPlayer?) {
        playerState?.state = PlaybackState.PLAY_BACK_COMPLETED
        playbackListener?.onCompletion(mp)
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        playbackListener?.onBufferingUpdate(mp, percent)
    }

    // The same instance must go to requestAudioFocus and to abandonAudioFocus in onDestroy, or the
    // focus request is not released.
    private val audioFocusListener = AudioFocusListener(this)
    // Set in onCreate; startPlayback dereferences it with !!, so it needs onCreate to have run
    // first.
    private var audioManager: AudioManager? = null
    // Public and mutable from outside; it starts as AUDIOFOCUS_NONE.
    @JvmField
    var audioFocusState = AudioManager.AUDIOFOCUS_NONE

    // A null or non-playing player returns at once. After pausing, updateNotification(true) clears
    // the ongoing flags, so the user can swipe the notification away.
    fun pausePlayback() {
        try{
            if (playerState?.isPlaying() != true) {
                return
            }
            playerState?.pause()
            playerState?.state = PlaybackState.PAUSED
            updateNotification(true)
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    // Decoded from the ttsNotifiLargeIconByte extra; both notification builders attach it only
    // when it is non-null.
    @JvmField
    var largeIcon: Bitmap? = null

    // Zero means no small icon is passed to the builder.
    private var smallIconResId = 0
    // When true, the close action is left out and the compact view shows three actions instead of
    // four.
    private var hideCloseButton = false
    private var title: String = ""
    private var text: String = ""
    private var largeIconUrl: String = ""
    // 3 equals NotificationManager.IMPORTANCE_DEFAULT. The value is written onto the channel after
    // it is built with IMPORTANCE_HIGH, so this one takes effect.
    private var importance = 3
    // These four values change only when an intent carries the matching extra, so a later intent
    // without them reuses the earlier source and credentials.
    private var audioUrl: String = ""
    private var filePath: String = ""
    private var authorization: String = ""
    private var cookieString: String = ""

    // If audio focus is not granted, the method returns before the player or notification is
    // touched. The uri argument matters only when audioUrl is empty.
    @Throws(IOException::class)
    fun startPlayback( audioUrl: String, cookieString: String, uri: Uri, authorization: String) {
        if (audioManager!!.requestAudioFocus(
           audioFocusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        ) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return
        }
        playerState = null
        // Listeners are registered again on whatever player obtainPlayer returns, because it may
        // not be the instance that was used before.
        playerState = PlayerHolder.obtainPlayer()

        playerState?.setOnErrorListener(this)
       playerState?.setOnPreparedListener(this)
       playerState?.setOnBufferingUpdateListener(this)
        playerState?.setOnCompletionListener(this)

        // Failures are ignored so that a player in any state still moves on to setDataSource.
        try{
            playerState?.reset()
        }catch (ex:Exception){
            ex.printStackTrace()
        }

        // The legacy stream type matches the STREAM_MUSIC stream used in the focus request.
        val builder = AudioAttributes.Builder()
        builder.setLegacyStreamType(AudioManager.STREAM_MUSIC)
        val audioAttributes = builder.build()
        playerState?.setAudioAttributes(audioAttributes)

        // An empty URL means a local file at uri.path, used only once TtsState.audioFileReady is
        // true. Otherwise the method returns with focus held and no notification. With a URL, the
        // source is picked in this order: a non-empty cookie sends both Cookie and Authorization
        // headers (Authorization may be empty), an authorization without a cookie sends only
        // Authorization, and a bare URL uses the string overload.
        if(audioUrl == ""){
            val path = uri.path
            if(!TtsState.audioFileReady){
                return
            }
            playerState?.setDataSource(uri.path)
        }else if(audioUrl != "" && cookieString != ""){
            val uriData = Uri.parse("$audioUrl")
            val headers: MutableMap<String, String> = HashMap()
            headers["Cookie"] = "$cookieString"
            headers["Authorization"] = "$authorization"
            playerState?.setDataSource(applicationContext, uriData, headers)
        }else if(audioUrl != "" && authorization != ""){
            val uriData = Uri.parse("$audioUrl")
            val headers: MutableMap<String, String> = HashMap()
            headers["Authorization"] = "$authorization"
            playerState?.setDataSource(applicationContext, uriData, headers)
        }
        else{
            playerState?.setDataSource("$audioUrl")
        }
        // prepareAsync returns at once, so the state reads PREPARING until onPrepared sets
        // PREPARED and starts playback.
        playerState?.state = PlaybackState.INITIALIZED
        playerState?.prepareAsync()
        playerState?.state = PlaybackState.PREPARING
        // With an artwork URL, Picasso loads the image resized to 320x180 into artworkTarget, and
        // this method posts no notification on that branch itself. Picasso holds targets weakly,
        // so the field is what keeps the target alive.
        if(largeIconUrl != ""){
            artworkTarget = ArtworkTarget(this@TTSPlayerService)
            val builder: RequestCreator = Picasso.get().load("$largeIconUrl").resize(320, 180)
            builder.into(artworkTarget as Target)
        }else{
            // Without artwork, the notification is built and then posted with the ongoing flags.
            showNotification()
            showForegroundNotification()
        }

    }

    // It starts only a player that is not already playing. After start, isPlaying is true, so
    // updateNotification(false) shows the pause action and the ongoing flags.
    fun resumePlayback(){
        try{
            if(playerState != null && !(playerState?.isPlaying() ?: false)){
                playerState?.start()
                playerState?.state = PlaybackState.STARTED
                updateNotification(false)
            }

        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }


    // A missing command extra becomes the string "null" through the template and matches no
    // branch. On "play", PAUSED or STARTED resumes, and STARTED with the player running is a no-op
    // there; every other state, including a null player, PREPARING, STOPPED, COMPLETED and ERROR,
    // restarts through startPlayback.
    fun handleCommand(intent: Intent, uri: Uri,  audioUrl: String,   cookieString: String,   authorization: String){
        try{
            var commandValue = "${intent.getStringExtra("tts_udn_service_command_key")}"
            if (commandValue ==  "tts_udn_service_command_play") {
                val isRepeat = playerState?.isLooping()
                val state = playerState?.state
                if(state == PlaybackState.PAUSED || state == PlaybackState.STARTED){
                    resumePlayback()
                }else{
                    startPlayback( audioUrl, cookieString, uri, authorization)
                }
            }
            else if (commandValue ==  "tts_udn_service_command_pause"){
                pausePlayback()
            }
            else if (commandValue ==  "tts_udn_service_command_stop"){
                // It stops the player only; the notification stays as it was.
                stopPlayback()
            }
            else if (commandValue ==  "tts_udn_service_command_setting"){
            }
            else if (commandValue ==  "tts_udn_service_command_close"){
                // Removing the notification and stopping the service leads to onDestroy, which
                // pauses the player and abandons audio focus.
                stopForeground(true)
                stopSelf()
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }


    private var artworkTarget: ArtworkTarget? = null
    // Holds the last notification built by showNotification or updateNotification; it stays as it
    // was if building threw.
    private var notification: Notification? = null

    // Does nothing when no notification has been built yet.
    fun showForegroundNotification() {
        notification?.flags = Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT
        notification?.let {
            startForegroundNotification(it)
        }

    }

    // Every post uses the fixed id 3345678, so each call replaces the one notification. On Q and
    // later the media-playback type must also be declared for the service in the manifest, and any
    // exception here is only printed.
    fun startForegroundNotification(notification: Notification) {
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(3345678, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            } else {
                startForeground(3345678, notification)
            }

        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }
    // Assigned only in showNotification; onTaskRemoved uses it.
    private var notificationManager: NotificationManager? = null
    // Rebuilds the whole notification from the current fields and player state, then reposts it
    // through startForeground. isPause=true clears every flag so the notification can be
    // dismissed, and the delete intent then sends the close broadcast.
    fun updateNotification(isPause: Boolean) {
        try{
            val pendingPlayPasueIntent: PendingIntent?
            val pendingNextIntent: PendingIntent?
            val pendingPreviousIntent: PendingIntent?
            val pendingCloseIntent: PendingIntent?
            val pendingDeleteIntent: PendingIntent?
            val manager =  getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // Every action targets TTSPlayerReceiver with request code 0. The PendingIntents stay
            // distinct because their actions differ, while close and delete share one action and
            // so resolve to the same PendingIntent.
            val  playPasueIntent = Intent(this, TTSPlayerReceiver::class.java).apply {
                action = "tts_udn_recevice_playorpause"
            }
            // From M on, FLAG_IMMUTABLE is set, which later Android releases require for
            // mutability to be stated; older releases get FLAG_UPDATE_CURRENT instead.
            pendingPlayPasueIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(this, 0, playPasueIntent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getBroadcast(this, 0, playPasueIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            val  nextIntent = Intent(this, TTSPlayerReceiver::class.java).apply {
                action = "tts_udn_recevice_next"
            }
            pendingNextIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(this, 0, nextIntent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getBroadcast(this, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            val  previousIntent = Intent(this, TTSPlayerReceiver::class.java).apply {
                action = "tts_udn_recevice_previous"
            }
            pendingPreviousIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(this, 0, previousIntent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getBroadcast(this, 0, previousIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            val  closeIntent = Intent(this, TTSPlayerReceiver::class.java).apply {
                action = "tts_udn_recevice_close"
            }
            pendingCloseIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(this, 0, closeIntent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getBroadcast(this, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            val  deleteIntent = Intent(this, TTSPlayerReceiver::class.java).apply {
                action = "tts_udn_recevice_close"
            }
            pendingDeleteIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(this, 0, deleteIntent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getBroadcast(this, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            // Channels exist only on O and later. Creating one with an existing id does not add a
            // second channel.
            val notifiCationchannelId = SoundDelegate.prefix + "_channel_id"
            var notificationChannel: NotificationChannel? = null
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val channelName = SoundDelegate.prefix + "_push"
                notificationChannel = NotificationChannel(notifiCationchannelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            }

            // The channel plays no sound, vibration or lights and hides its content on the lock
            // screen. The importance field overrides IMPORTANCE_HIGH from the constructor.
            notificationChannel?.let {
                it.setSound(null,null)
                it.setBypassDnd(true)
                it.canBypassDnd()
                it.lockscreenVisibility = Notification.VISIBILITY_SECRET
                it.setDescription("description of this notification")
                it.enableLights(false)
                it.lightColor = Color.GREEN
                it.name="播放面板"
                it.setShowBadge(true)
                it.vibrationPattern = longArrayOf(0)
                it.enableVibration(false)
                it.setSound(null,null)
                it.importance = importance
                manager.createNotificationChannel(it)
            }
            // Compact-view indexes follow the order of addAction below: previous is 0, play or
            // pause is 1, next is 2 and close is 3.
            var mediaStyle = MediaStyle()
            if (!hideCloseButton) {
                mediaStyle = mediaStyle.setShowActionsInCompactView(0, 1, 2, 3)
            } else {
                mediaStyle = mediaStyle.setShowActionsInCompactView(0, 1, 2);
            }

            val builder: NotificationCompat.Builder = NotificationCompat.Builder(applicationContext, notifiCationchannelId)
                        builder.setOngoing(true)
            if(title != ""){
                builder.setContentTitle(title)
            }
            if(text != ""){
                builder.setContentText(text)
            }
            if(smallIconResId != 0){
                builder.setSmallIcon(smallIconResId)
            }
            if(largeIcon != null){
                builder.setLargeIcon(largeIcon)
            }
            builder.addAction(R.drawable.baseline_skip_previous_24, "previous", pendingPreviousIntent)
            // The icon follows the player's live state. pausePlayback calls this after pausing, so
            // it shows play, and resumePlayback calls it after starting, so it shows pause.
            if((playerState?.isPlaying() ?: false)){
                builder.addAction(R.drawable.baseline_pause_24, "pause", pendingPlayPasueIntent)
            }else{
                builder.addAction(R.drawable.baseline_play_arrow_24, "play", pendingPlayPasueIntent)
            }

            builder.addAction(R.drawable.baseline_skip_next_24, "next", pendingNextIntent)
            if (!hideCloseButton) {
                builder.addAction(R.drawable.baseline_close_24, "close", pendingCloseIntent)
            }
            builder.setStyle(mediaStyle)
            builder.setDeleteIntent(pendingDeleteIntent)
            // Flags are overwritten after build, which replaces whatever the builder set, such as
            // the setOngoing flag.
            this.notification = builder.build()
            if(isPause){
                this.notification?.flags = 0
            }else{
                this.notification?.flags = Notification.FLAG_NO_CLEAR or  Notification.FLAG_ONGOING_EVENT
            }
            this.notification?.let {
                startForegroundNotification(it)
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    // Builds the same notification as updateNotification but only stores it; callers post it
    // afterwards. Vibration is turned off, so the pattern here has no effect.
    fun showNotification() {
        try{
            notificationManager =  getSystemService(NOTIFICATION_SERVICE) as NotificationManager?

                val  playPasueIntent = Intent(this, TTSPlayerReceiver::class.java).apply {
                    action = "tts_udn_recevice_playorpause"
                }
                val pendingPlayPasueIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getBroadcast(this, 0, playPasueIntent, PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getBroadcast(this, 0, playPasueIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                }

                val  nextIntent = Intent(this, TTSPlayerReceiver::class.java).apply {
                    action = "tts_udn_recevice_next"
                }
                val pendingNextIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getBroadcast(this, 0, nextIntent, PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getBroadcast(this, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                }

                val  previousIntent = Intent(this, TTSPlayerReceiver::class.java).apply {
                    action = "tts_udn_recevice_previous"
                }
                val pendingPreviousIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getBroadcast(this, 0, previousIntent, PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getBroadcast(this, 0, previousIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                }

                val  closeIntent = Intent(this, TTSPlayerReceiver::class.java).apply {
                    action = "tts_udn_recevice_close"
                }
                val pendingCloseIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getBroadcast(this, 0, closeIntent, PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getBroadcast(this, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                }

                val  deleteIntent = Intent(this, TTSPlayerReceiver::class.java).apply {
                    action = "tts_udn_recevice_close"
                }
                val pendingDeleteIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getBroadcast(this, 0, deleteIntent, PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getBroadcast(this, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                }

                val notifiCationchannelId = SoundDelegate.prefix + "_channel_id"
                var notificationChannel: NotificationChannel? = null
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    val channelName = SoundDelegate.prefix + "_push"
                    notificationChannel = NotificationChannel(notifiCationchannelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                }

                notificationChannel?.let {
                    it.setSound(null,null)
                    it.setBypassDnd(true)
                    it.canBypassDnd()
                    it.lockscreenVisibility = Notification.VISIBILITY_SECRET
                    it.setDescription("description of this notification")
                    it.enableLights(false)
                    it.lightColor = Color.GREEN
                    it.name="播放面板"
                    it.setShowBadge(true)
                    it.vibrationPattern = longArrayOf(100, 200, 300, 400)
                    it.enableVibration(false)
                    it.importance = importance
                    notificationManager?.createNotificationChannel(it)
                }
                var mediaStyle = MediaStyle()

                if (!hideCloseButton) {
                    mediaStyle = mediaStyle.setShowActionsInCompactView(0, 1, 2, 3)
                } else {
                    mediaStyle = mediaStyle.setShowActionsInCompactView(0, 1, 2)
                }

                val builder: NotificationCompat.Builder = NotificationCompat.Builder(applicationContext, notifiCationchannelId)
                                builder.setOngoing(true)
                if(title != ""){
                    builder.setContentTitle(title)
                }
                if(text != ""){
                    builder.setContentText(text)
                }
                if(smallIconResId != 0){
                    builder.setSmallIcon(smallIconResId)
                }
                if(largeIcon != null){
                    builder.setLargeIcon(largeIcon)
                }

                builder.addAction(R.drawable.baseline_skip_previous_24, "previous", pendingPreviousIntent)
                if((playerState?.isPlaying() ?: false)){
                    builder.addAction(R.drawable.baseline_pause_24, "pause", pendingPlayPasueIntent)
                }else{
                    builder.addAction(R.drawable.baseline_play_arrow_24, "play", pendingPlayPasueIntent)
                }

                builder.addAction(R.drawable.baseline_skip_next_24, "next", pendingNextIntent)
                if (!hideCloseButton) {
                    builder.addAction(R.drawable.baseline_close_24, "close", pendingCloseIntent)
                }
                builder.setStyle(mediaStyle)
                builder.setDeleteIntent(pendingDeleteIntent)

            // Built once the channel and actions are in place; an exception anywhere above leaves
            // the earlier notification in the field.
            this.notification = builder.build()
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    // Runs when the app's task is removed. It cancels the tagged notification and stops the
    // service.
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        notificationManager?.cancel("tts_" + SoundDelegate.prefix, 3345678)
        stopSelf()
    }

    // The service only handles start commands; binding is not supported.
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    // Building and posting the notification here puts the service in the foreground before any
    // command is handled.
    override fun onCreate(){
        super.onCreate()
        try{

            playerState = PlayerHolder.obtainPlayer()

            audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

            showNotification()
            this.notification?.let {
                startForegroundNotification(it)
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    // The default Service.onStartCommand calls onStart, so every start intent also rebuilds and
    // reposts the notification after handleCommand has run.
    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        try{
            if(playerState == null){
                playerState = PlayerHolder.obtainPlayer()
            }
            showNotification()
            this.notification?.let {
                startForegroundNotification(it)
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }


    }
    // Pauses a playing player and releases the focus taken with the same listener instance.
    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        if (playerState != null) {
            pausePlayback()
        }
        audioManager?.abandonAudioFocus(audioFocusListener)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try{
            if(intent != null){
                val categoryId: String = if(intent.hasExtra("categoryId")){
                    "${intent.getStringExtra("categoryId")}"
                }else{
                    ""
                }
                val articleId: String = if(intent.hasExtra("articleId")){
                    "${intent.getStringExtra("articleId")}"
                }else{
                    ""
                }

                val headline: String = if(intent.hasExtra("headline")){
                    "${intent.getStringExtra("headline")}"
                }else{
                    ""
                }

                if(intent.hasExtra("filePath")){
                    filePath = "${intent.getStringExtra("filePath")}"
                }
                if(intent.hasExtra("audioUrl")){
                    audioUrl = "${intent.getStringExtra("audioUrl")}"
                }
                if(intent.hasExtra("cookieString")){
                    cookieString = "${intent.getStringExtra("cookieString")}"
                }

                if(intent.hasExtra("authorization")){
                    authorization = "${intent.getStringExtra("authorization")}"
                }

                if(filePath == ""){
                    filePath = SoundDelegate.filesPath
                }
                val uri = if(audioUrl.endsWith(".m3u8") || audioUrl.endsWith(".mp3")){
                    Uri.parse("${audioUrl}")
                }else{
                    Uri.parse("file://${filePath}")
                }


                if(intent.hasExtra("ttsNotifiSmallIcon")){
                    smallIconResId = intent.getIntExtra("ttsNotifiSmallIcon", 0)
                }

                if(intent.hasExtra("ttsNotifiLargeIconByte")){
                    val byteArray =  intent.getByteArrayExtra("ttsNotifiLargeIconByte")
                    // If the extra exists but holds null, !! throws, and the outer catch skips all
                    // handling that follows. An undecodable array makes decodeByteArray return
                    // null, which clears largeIcon.
                    largeIcon = BitmapFactory.decodeByteArray(byteArray, 0, byteArray!!.size)
                }
                if(intent.hasExtra("ttsNotifiLargeIconUrl")){
                    largeIconUrl = "${intent.getStringExtra("ttsNotifiLargeIconUrl")}"
                }
                if(intent.hasExtra("ttsNotifiTitle")){
                    title = "${intent.getStringExtra("ttsNotifiTitle")}"
                }
                if(intent.hasExtra("ttsNotifiText")){
                    text = "${intent.getStringExtra("ttsNotifiText")}"
                }

                if(intent.hasExtra("ttsNotifiHideCloseBtn")){
                    hideCloseButton = intent.getBooleanExtra("ttsNotifiHideCloseBtn", false)
                }
                if(intent.hasExtra("ttsNotifiImportance")){
                    importance = intent.getIntExtra("ttsNotifiImportance", 3)
                }


                // With an empty audioUrl, the cookie and authorization arguments go in empty, and
                // startPlayback then takes the local-file branch.
                if(audioUrl  == ""){
                    handleCommand(intent, uri, "", "", "")
                }else{
                    handleCommand(intent, uri,  audioUrl,   cookieString,  authorization)
                }

            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }

        // The default implementation also invokes onStart and returns START_STICKY, or
        // START_STICKY_COMPATIBILITY for very old target SDKs.
        return super.onStartCommand(intent, flags, startId)
    }

}
