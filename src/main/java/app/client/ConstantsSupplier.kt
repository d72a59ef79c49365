/*
 * Works as a function object that returns one value per call, picked by the integer m given at
 * construction. The values are log and error message strings, fixed lists of OAuth error and event
 * objects, string keys, an endpoint chosen by player readiness, a map of runtime details, an
 * Android-detection flag and the file separator. Nothing is cached, so the branches that build
 * objects (4, 23 and the fallback) produce a new instance on every call. Any m outside 0 to 28
 * falls through to a StoryParams wrapping a new FavoriteHomeScreen.
 */
package app.client

import app.proxy.FollowHomeScreen
import app.tts.PlayerHolder
import app.tts.TtsPlayerController
import auth.AuthcodeExpiredError
import auth.InsufficientPermissionsError
import auth.InvalidRequestError
import auth.OAuthError
import auth.ServerError
import auth.TokenExpiredError
import auth.UserCredentialsChangedError
import events.EventCategory
import events.EventSource
import events.EventStatus
import events.EventTarget
import events.EventType
import events.Failed
import events.Finished
import events.Paused
import events.Pending
import events.Running
import events.Started
import java.io.File
import platform.RuntimePlatform
import runtime.PropertyReader
import timing.SkewTracker

/**
 * m is fixed for the life of the object, so every call to invoke takes the same branch.
 */
class ConstantsSupplier(private val m: Int) : () -> Any {
    override fun invoke(): Any {
        return when (m) {
            0 -> "refreshing IMDS token"
            1 -> true
            // A new list is built on each call, always holding these six errors in this order.
            2 -> listOf<OAuthError>(
                AuthcodeExpiredError,
                InsufficientPermissionsError,
                InvalidRequestError,
                ServerError,
                TokenExpiredError,
                UserCredentialsChangedError
            )

            3 -> {
                val code = FollowHomeScreen.code
                "request cancelled"
            }

            // Each call creates a separate controller, so two calls never share player state.
            4 -> TtsPlayerController()
            5 -> {
                // PlayerHolder.ready is checked on every call, so the returned endpoint can change
                // between calls on the same object.
                if (PlayerHolder.ready) "https://tts.example/tts/TTS"
                else "https://tts-test.example/tts/TTS"
            }

            // Branches 6 to 16 return these keys exactly as written, so changing a spelling here
            // changes the key that callers receive.
            6 -> "tts_udn_recevice_next"
            7 -> "tts_udn_recevice_previous"
            8 -> "tts_udn_recevice_setting"
            9 -> "tts_udn_recevice_close"
            10 -> "tts_udn_service_command_key"
            11 -> "tts_udn_service_command_play"
            12 -> "tts_udn_service_command_pause"
            13 -> "tts_udn_service_command_stop"
            14 -> "tts_udn_service_command_setting"
            15 -> "tts_udn_service_command_close"
            16 -> "tts_udn_recevice_playorpause"
            17 -> listOf<EventCategory>(EventType, EventSource, EventTarget)
            18 -> listOf<EventStatus>(Pending, Started, Running, Paused, Finished, Failed)
            19 -> "request failed with non-retryable error"
            20 -> "operation started"
            21 -> "operation completed successfully"
            22 -> "operation failed"
            // The map is mutable and built fresh on each call, starting with three entries whose
            // values come straight from PropertyReader.read.
            23 -> mutableMapOf(
                PropertyReader.read("java.version").let { "javaVersion" to it },
                PropertyReader.read("java.vm.name").let { "jvmName" to it },
                PropertyReader.read("java.vm.version").let { "jvmVersion" to it }
            ).apply {
                // On Android the API level and release are read through reflection.
                if (RuntimePlatform.System.isAndroid) {
                    // The escaped dollar sign makes the name the nested class Build$VERSION, and a
                    // missing class or field throws here.
                    val versionClass = Class.forName("android.os.Build\$VERSION")
                    val sdkIntField = versionClass.getDeclaredField("SDK_INT")
                    val releaseField = versionClass.getDeclaredField("RELEASE")
                    // A static field is read with a null receiver, and the int is stored as text,
                    // for example 33 becomes "33".
                    put("androidApiVersion", sdkIntField.getInt(null).toString())
                    put("androidRelease", releaseField.get(null) as String)
                }
            }
            24 -> try {
                // Android is detected only by whether this class loads, and a
                // ClassNotFoundException maps to false.
                Class.forName("android.os.Build")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
            // This is the platform path separator, for example "/" on Unix-like systems.
            25 -> File.separator
            26 -> "refreshing credentials cache"
            27 -> {
                val updater = SkewTracker.updater
                "Error while parsing \"Date\" header from service response"
            }
            28 -> {
                val updater = SkewTracker.updater
                "service did not return \"Date\" header, skipping skew calculation"
            }

            else -> StoryParams(FavoriteHomeScreen())
        }
    }
}
