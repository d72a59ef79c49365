/*
 * Turns headset media-button presses into numbered messages for a MessageHandler. onReceive
 * accepts only ACTION_MEDIA_BUTTON intents that carry a KeyEvent, acts when the key is released,
 * and maps play/pause, next and previous to codes, ignoring other keys. The handler it posts to is
 * created by the no-argument constructor.
 */
package com.galmebex.tts.ttsplayermodel

import messaging.MessageHandler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import com.galmebex.econdailyplus.MainActivity
import java.util.Timer

class HeadsetButtonReceiver: BroadcastReceiver {
    lateinit var  audioManager: AudioManager
    lateinit var  mediaButtonComponent: ComponentName

    lateinit  var handler:MessageHandler

    constructor() :super(){
        Timer()
        handler = MessageHandler(2)
    }

    constructor(mode: Int) : super()

    companion object{
        // Kept in the companion object, so every receiver instance shares one reference; it starts
        // as null.
        var appInstance: MainActivity? = null
    }



    override fun onReceive(context: Context, intent: Intent) {
        var handler = this.handler
        if (Intent.ACTION_MEDIA_BUTTON == intent.getAction()) {
            val key: KeyEvent? = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
            if (key != null) {
                // Only key release is handled, so one press-and-release sends one message rather
                // than two.
                if (key.getAction() == KeyEvent.ACTION_UP) {
                    // Message codes: 1 = play/pause, 2 = next, 3 = previous
                    if (key.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                        handler.sendEmptyMessage(1)
                    } else if (key.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT) {
                        handler.sendEmptyMessage(2)
                    } else if (key.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                        handler.sendEmptyMessage(3)
                    }
                }
            }
        }


    }
}
