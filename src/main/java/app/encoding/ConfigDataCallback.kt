/*
 * Handles the app config response: it turns the body back into JSON with Gson, follows the
 * two-relay target chain to MainActivity, and copies parts of that JSON into MainActivity's
 * statics and ConfigHelper's stored preferences. The meter rules go to the activity. The whole
 * config string, photo and channelIndexName are always stored. memberPointEnable and memberPoint
 * are stored only when present. A JSONException stops the remaining steps but keeps the writes
 * already made, and a null body returns before any of them.
 */
package app.encoding

import android.content.SharedPreferences
import com.google.gson.Gson
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.MainActivityRef
import com.galmebex.econdailyplus.helper.ConfigHelper
import com.galmebex.econdailyplus.result.ConfigDataResult
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The app config request's callback (service.example/app/config.json): kind 0 of MultiHandler,
 * moved here unchanged since that merged class can't compile whole. The target is the relay that
 * MainActivityListener's task 22 makes around the main screen.
 */
class ConfigDataCallback(@JvmField var target: Any?) : Callback<Any?> {

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        response.toString()
        (response.body() as ConfigDataResult? ?: return).toString()
        // The body is serialized back to a string so it can be parsed both as a ConfigDataResult
        // and as a plain JSONObject below.
        val json: String = Gson().toJson(response.body())
        // The target chain must be CallbackRelay, then CallbackRelay, then
        // MainActivityRef. Any other wiring throws ClassCastException.
        val activity: MainActivity =
            (((target as CallbackRelay).target as CallbackRelay).target as MainActivityRef).activity
        MainActivity.configFlag
        try {
            // getDataResult parses the same JSON again; a meterRules that is null or not an
            // ArrayList throws here, and only JSONException is caught below.
            activity.setMeterRules(ConfigDataResult.getDataResult(json).meterRules as ArrayList<*>)
            val config = JSONObject(json)
            ConfigHelper.setJsonDataSP(activity.applicationContext, config.toString())
            // optString returns an empty string for a missing key, so photo and channelIndexName
            // are then stored as empty strings rather than left as they were.
            MainActivity.photoJson = config.optString("photo")
            MainActivity.channelIndexName = config.optString("channelIndexName")
            ConfigHelper.setChannelIndexNameSP(activity.applicationContext, MainActivity.channelIndexName)
            ConfigHelper.setPhotoJsonSP(activity.applicationContext, MainActivity.photoJson)
            if (config.optString("pushTopic") != "") {
                val editor: SharedPreferences.Editor =
                    ConfigHelper.getConfigSP(activity.applicationContext).edit()
                JSONObject(config.optString("pushTopic")).optString("checkDay")
                JSONObject(config.optString("pushTopic")).optString("checkSec")
                JSONObject(config.optString("pushTopic")).optString("checkReadTimes")
                JSONObject(config.optString("pushTopic")).optString("topics")
                editor.apply()
            }
            val memberPointEnable = config.optString("memberPointEnable")
            // An empty value is treated as absent; otherwise toBoolean gives true only for "true"
            // in any letter case, so "1" or "yes" stores false.
            if (memberPointEnable != "") {
                ConfigHelper.setMemberPointEnable(activity.applicationContext, memberPointEnable.toBoolean())
            }
            // has() is tested here rather than emptiness, so a present key is stored even when its
            // value is an empty string.
            if (config.has("memberPoint")) {
                ConfigHelper.setMemberPointJson(activity.applicationContext, config.optString("memberPoint"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<Any?>, e: Throwable) {
        val outer = target as CallbackRelay?
        if (outer != null) {
            e.toString()
        }
    }
}
