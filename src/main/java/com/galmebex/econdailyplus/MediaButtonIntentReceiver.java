/*
 * Turns hardware media-button broadcasts into player actions. A headset-hook press toggles between
 * play and pause. The next and previous keys move through TtsPlayer's playlist and start the new
 * item directly. The dedicated pause and play keys send a command extra to TTSMusicService.
 * Nothing happens unless TTSMusicService.mediaPlayer already exists. On Oreo and later, each
 * service start first calls ForegroundServiceTracker.markStarting and then uses
 * startForegroundService; older versions use startService.
 */
package com.galmebex.econdailyplus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;

import common.feature.audio.PlayerState;
import common.feature.audio.TtsPlayer;
import common.feature.audio.service.ForegroundServiceTracker;

public class MediaButtonIntentReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        String intentAction = intent.getAction();
        // Other actions are ignored. None of the early returns reach abortBroadcast, so the
        // broadcast stays available to other receivers.
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            return;
        }

        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // -1 marks a missing KeyEvent, so the receiver returns before touching the player.
        int keycode = event != null ? event.getKeyCode() : -1;
        if(keycode == -1)
            return;


        // With no service-owned player there is nothing to toggle or skip, so the key is left
        // unhandled.
        if(TTSMusicService.mediaPlayer==null){
            return;
        }


        int action = event.getAction();
        // Reads the same extra a second time. Its key code picks the hook branch, while keycode
        // drives the switch below.
        KeyEvent keyEvent = intent.getExtras().getParcelable(Intent.EXTRA_KEY_EVENT);

        // The hook acts only on key-down, so a press followed by its release gives one toggle
        // rather than two.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
            if (action == KeyEvent.ACTION_DOWN)
                if (TTSMusicService.mediaPlayer.isPlaying()) {
                    Intent pause = new Intent(context, TTSMusicService.class);
                    pause.putExtra("udn_player_command", "udn_player_pause");
                    // Support for Android Oreo
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // markStarting is always called just before startForegroundService, so the
                        // tracker hears of the start before the service runs.
                        ForegroundServiceTracker.getInstance().markStarting();
                        context.startForegroundService(pause);
                    } else context.startService(pause);
                } else {
                    Intent play = new Intent(context, TTSMusicService.class);
                    play.putExtra("udn_player_command", "udn_player_play");
                    // Support for Android Oreo
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ForegroundServiceTracker.getInstance().markStarting();
                        context.startForegroundService(play);
                    } else context.startService(play);
                }

        } else {


            Intent iCmd = new Intent(context, TTSMusicService.class);
            // Only key-down events act here. Key-up events and unlisted key codes send nothing,
            // although iCmd has already been built.
            if (action == KeyEvent.ACTION_DOWN) switch (keycode) {
                case KeyEvent.KEYCODE_MEDIA_NEXT:

                    // Skip keys clear PlayerState.autoPlay and bypass the service. The playlist
                    // cursor moves, currentItem is replaced, and TtsPlayer.play receives the new
                    // item's fields with the literal "next", where the previous branch passes
                    // "prior".
                    PlayerState.autoPlay = false;
                    TtsPlayer.currentItem=TtsPlayer.playlist.next();
                    TtsPlayer.play("",TtsPlayer.currentItem.getId(),TtsPlayer.currentItem.getTitle(),TtsPlayer.currentItem.getContent(),TtsPlayer.currentItem.getCategory(),TtsPlayer.section,TtsPlayer.currentItem.getUrl(),"next","false",TtsPlayer.currentItem.getImageUrl(),TtsPlayer.currentItem.getPublishTime(),TtsPlayer.currentItem.getAuthor(),TtsPlayer.currentItem.getSource(),null,TtsPlayer.pageName,TtsPlayer.currentItem.getType());
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    PlayerState.autoPlay = false;
                    TtsPlayer.currentItem=TtsPlayer.playlist.previous();
                    TtsPlayer.play("",TtsPlayer.currentItem.getId(),TtsPlayer.currentItem.getTitle(),TtsPlayer.currentItem.getContent(),TtsPlayer.currentItem.getCategory(),TtsPlayer.section,TtsPlayer.currentItem.getUrl(),"prior","false",TtsPlayer.currentItem.getImageUrl(),TtsPlayer.currentItem.getPublishTime(),TtsPlayer.currentItem.getAuthor(),TtsPlayer.currentItem.getSource(),null,TtsPlayer.pageName,TtsPlayer.currentItem.getType());
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    iCmd.putExtra("udn_player_command", "udn_player_pause");
                    // Support for Android Oreo
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ForegroundServiceTracker.getInstance().markStarting();
                        context.startForegroundService(iCmd);
                    } else context.startService(iCmd);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    iCmd.putExtra("udn_player_command", "udn_player_play");
                    // Support for Android Oreo
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ForegroundServiceTracker.getInstance().markStarting();
                        context.startForegroundService(iCmd);
                    } else context.startService(iCmd);
                    break;
            }
        }
        // Reached by every event that passes the early checks, including key-up, so lower-priority
        // receivers of an ordered broadcast don't also handle the key.
        this.abortBroadcast();
    }
}
