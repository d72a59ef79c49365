/*
 * Routes broadcast intents to a shared TtsPlayerController: custom action strings toggle playback,
 * skip to the next or previous item, or stop and close the service. Separate checks show a toast
 * for the headset plug state and abort media-button broadcasts that carry a key event.
 */
package com.galmebex.tts.ttsplayermodel

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.widget.Toast
import app.tts.TtsPlayerController

class TTSPlayerReceiver: BroadcastReceiver() {
    /**
     * Reading value on the Lazy builds the controller on first use and returns that same instance
     * afterwards.
     */
    private val player: TtsPlayerController = (TtsPlayerController.lock as Lazy<*>).value as TtsPlayerController
    override fun onReceive(context: Context?, intent: Intent?) {
        var notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A null action becomes the text "null" here, which matches no branch below.
        var  action = intent!!.action.toString()
        if(action == "tts_udn_recevice_playorpause"){

             if(player.isPlaying())
                 player.pause()
            else
                player.play()
        }
        else if( action == "tts_udn_recevice_next"){
            player.playNext()
        }
        else if( action == "tts_udn_recevice_previous"){
            player.playPrevious()
        }else if( action == "tts_udn_recevice_setting"){

        }else if( action == "tts_udn_recevice_close"){
            player.stop("")
            player.closeService()
        }

        if (Intent.ACTION_HEADSET_PLUG == action) {
            // The fallback -1, used when the extra is missing, matches neither check below, so no
            // toast appears.
            val state = intent.getIntExtra("state", -1)
            if(state == 0){
                Toast.makeText(context?.applicationContext, "microphone not plugged in", Toast.LENGTH_LONG).show()
            }
            if(state == 1){
                Toast.makeText(context?.applicationContext, "microphone plugged in", Toast.LENGTH_LONG).show()
            }
        }

        if (Intent.ACTION_MEDIA_BUTTON == action) {
            val key: KeyEvent? = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
            if (key != null) {

                if(key.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE){
                    Toast.makeText(context, "BUTTON PRESSED!", Toast.LENGTH_SHORT).show()
                }

                // Runs for any key, not only play/pause; on an ordered broadcast it keeps
                // lower-priority receivers from getting the event.
                abortBroadcast()
                return
            }
        }
    }

}
