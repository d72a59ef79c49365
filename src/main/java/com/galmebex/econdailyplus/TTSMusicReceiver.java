/*
 * Handles the custom actions fired by the player's notification controls. Play-or-pause, setting
 * and close become command extras on an intent started at TTSMusicService. Forward and next
 * instead move TtsPlayer's playlist and call TtsPlayer.play directly. When the current page is
 * null or "PushPage", those two show a toast saying skipping isn't possible. Close releases
 * TtsPlayer and sets TTSMusicService.isNotificationReady before the stop command is sent.
 */
package com.galmebex.econdailyplus;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import common.feature.audio.TtsPlayer;
import common.feature.audio.service.ForegroundServiceTracker;

public class TTSMusicReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String action = intent.getAction();

        Log.i("IO","intent action = "+action);
        // equals is called on the action itself, so the incoming intent must carry a non-null
        // action.
        if (action.equals("udn_player_playorpause")) {

            Log.w("IO","is playorpause");
            MediaPlayer mediaPlayer = TTSMusicService.mediaPlayer;
            // When no player exists, the else branch sends play. The toggle therefore follows the
            // current state: a playing player is paused, and any other case is told to play.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {

                Intent iCmd = new Intent(context, TTSMusicService.class);
                iCmd.putExtra("udn_player_command", "udn_player_pause");
                // Support for Android Oreo
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ForegroundServiceTracker.getInstance().markStarting();
                    context.startForegroundService(iCmd);
                } else context.startService(iCmd);
            } else {

                Intent iCmd = new Intent(context, TTSMusicService.class);
                iCmd.putExtra("udn_player_command", "udn_player_play");
                // Support for Android Oreo
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ForegroundServiceTracker.getInstance().markStarting();
                    context.startForegroundService(iCmd);
                } else context.startService(iCmd);
            }

        }else if(action.equals("udn_player_forward")){
            // Skipping is refused when pageName is null or "PushPage". The toast then uses
            // MainActivity.instance when it is set, and otherwise the receiver's context.
            if(TtsPlayer.pageName != null && !TtsPlayer.pageName.equals("PushPage")){
                if (ContenPage.ivListen != null)
                {
                    // Resets the content page's listen view to btn_listen before a different item
                    // starts.
                    ContenPage.ivListen.setBackgroundResource(R.drawable.btn_listen);
                }
                // The forward action steps backwards: playlist.previous() replaces currentItem,
                // and play receives "prior", as in the media-button receiver's previous key.
                TtsPlayer.currentItem=TtsPlayer.playlist.previous();
                TtsPlayer.play("",TtsPlayer.currentItem.getId(),TtsPlayer.currentItem.getTitle(),TtsPlayer.currentItem.getContent(),TtsPlayer.currentItem.getCategory(),TtsPlayer.section,TtsPlayer.currentItem.getUrl(),"prior","false",TtsPlayer.currentItem.getImageUrl(),TtsPlayer.currentItem.getPublishTime(),TtsPlayer.currentItem.getAuthor(),TtsPlayer.currentItem.getSource(),null,TtsPlayer.pageName,TtsPlayer.currentItem.getType());
            }else{
                Context toastContext = MainActivity.instance != null ? MainActivity.instance : context;
                Toast.makeText(toastContext,toastContext.getString(R.string.tts_can_not_play_for_forward),Toast.LENGTH_SHORT).show();
            }
        }else if(action.equals("udn_player_next")){

            // Same gate as forward: a null pageName or "PushPage" leads to the toast instead of a
            // skip.
            if (TtsPlayer.pageName != null && !TtsPlayer.pageName.equals("PushPage")) {
                if (ContenPage.ivListen != null) {
                    ContenPage.ivListen.setBackgroundResource(R.drawable.btn_listen);
                }
                TtsPlayer.currentItem = TtsPlayer.playlist.next();
                TtsPlayer.play("", TtsPlayer.currentItem.getId(), TtsPlayer.currentItem.getTitle(), TtsPlayer.currentItem.getContent(), TtsPlayer.currentItem.getCategory(), TtsPlayer.section, TtsPlayer.currentItem.getUrl(), "next", "false", TtsPlayer.currentItem.getImageUrl(), TtsPlayer.currentItem.getPublishTime(), TtsPlayer.currentItem.getAuthor(), TtsPlayer.currentItem.getSource(), null, TtsPlayer.pageName, TtsPlayer.currentItem.getType());
            } else {
                try {
                    // If MainActivity.instance is null, this line throws NullPointerException. The
                    // catch then shows the same message through the receiver's context, which ends
                    // the same way as the forward branch's ternary.
                    Toast.makeText(MainActivity.instance, MainActivity.instance.getString(R.string.tts_can_not_play_for_next), Toast.LENGTH_SHORT).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Toast.makeText(context,context.getString(R.string.tts_can_not_play_for_next), Toast.LENGTH_SHORT).show();
                }
            }
        }else if(action.equals("udn_player_setting")){

            Intent iCmd = new Intent(context, TTSMusicService.class);
            // The setting action is forwarded to the service unchanged as its command value.
            iCmd.putExtra("udn_player_command", "udn_player_setting");
            // Support for Android Oreo
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ForegroundServiceTracker.getInstance().markStarting();
                context.startForegroundService(iCmd);
            } else context.startService(iCmd);
        }else if(action.equals("udn_player_close")){


            // The player is released and the flag is set before the stop intent is sent, so both
            // are already in place when the service handles the stop.
            TtsPlayer.release();
            TTSMusicService.isNotificationReady=true;

            Intent iCmd = new Intent(context, TTSMusicService.class);
            iCmd.putExtra("udn_player_command", "udn_player_stop");
            // Support for Android Oreo
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ForegroundServiceTracker.getInstance().markStarting();
                context.startForegroundService(iCmd);
            } else context.startService(iCmd);
        }
    }
    }
