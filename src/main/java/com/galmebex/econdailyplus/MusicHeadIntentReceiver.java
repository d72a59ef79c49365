/*
 * Pauses playback when no headset output remains. On each broadcast it checks the current audio
 * outputs. If none is a wired or Bluetooth headset and the service's player is playing, it sends
 * the pause command to TTSMusicService. On API 23 and later it scans the output devices; on older
 * versions it reads AudioManager's wired, SCO and A2DP flags. The whole body is wrapped in a try,
 * so any failure is only logged.
 */
package com.galmebex.econdailyplus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import common.feature.audio.service.ForegroundServiceTracker;

public class MusicHeadIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            //判断当前耳机状态
            AudioManager audioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);

            // Starts false, so a null AudioManager counts as no headset and can lead to a pause.
            boolean headsetConnected = false;
            if (audioManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                    // The first matching output type ends the scan. A speaker-only device list
                    // leaves the flag false.
                    for(int i=0; i < devices.length; i++) {
                        int type = devices[i].getType();
                        if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                                || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                            headsetConnected = true;
                            break;
                        }
                    }
                } else {
                    headsetConnected = audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
                }
            }

            //插着耳機線移除
            if (!headsetConnected && TTSMusicService.mediaPlayer!=null) {

                boolean isPlaying = false;
                // MediaPlayer.isPlaying throws IllegalStateException in an invalid state. Catching
                // it here makes that case count as not playing, so no pause is sent.
                try {
                    isPlaying = TTSMusicService.mediaPlayer.isPlaying();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                if (isPlaying) {
                    Intent iCmd = new Intent(context, TTSMusicService.class);
                    iCmd.putExtra("udn_player_command", "udn_player_pause");
                    // Support for Android Oreo
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Same start sequence as the other receivers: the tracker is marked before
                        // the foreground start on Oreo and later.
                        ForegroundServiceTracker.getInstance().markStarting();
                        context.startForegroundService(iCmd);
                    } else context.startService(iCmd);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
