/*
 * Decides at startup whether the main screen shows the announcement or goes on with resumeFlow.
 * The response body is stored as JSON text under pushTopic, then its aId, url and open fields are
 * checked against the announcePrefs record of the user's last choice for an announcement. Every
 * path that does not open the announcement screen calls resumeFlow, including a body that will not
 * parse and a failed call.
 */
package app.encoding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galmebex.econdailyplus.helper.AppUtils
import com.google.gson.Gson
import com.galmebex.econdailyplus.EdnAppAnnounce
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.MainActivityRef
import com.galmebex.econdailyplus.R
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The announcement request's callback (service.example/app/announce/index.json): kind 0 of
 * CallbackDispatcher, moved here unchanged since that merged class can't compile whole. The target
 * is the relay that MainActivityListener makes around the main screen.
 */
class AnnounceCallback(@JvmField var target: Any?) : Callback<Any?> {

    override fun onResponse(call: Call<Any?>?, response: Response<Any?>?) {
        val gson = Gson()
        val relay = target as CallbackRelay
        // Gson prints a null body as "null", which is stored as is and then fails to parse as an
        // object below, landing in the JSONException branch that resumes the flow.
        val pushTopicJson = gson.toJson(response!!.body())
        val mainActivity = ((relay.target as CallbackRelay).target as MainActivityRef).activity
        val isMemberStatus = MainActivity.isMember
        val editor = mainActivity!!.applicationContext.getSharedPreferences("pushTopic", Context.MODE_PRIVATE).edit()
        editor.putString("pushTopic", pushTopicJson)
        editor.apply()

        // parse the announcement json
        try {
            val fcmTopicDetailsJson = JSONObject(pushTopicJson)
            val aId = fcmTopicDetailsJson.optString("aId")
            val url = fcmTopicDetailsJson.optString("url")
            val open = fcmTopicDetailsJson.optString("open")

            val clickEvent = mainActivity.announcePrefs!!.getString("clickEvent", "")!!
            val clickDate = mainActivity.announcePrefs!!.getString("clickDate", "")
            val storedAId = mainActivity.announcePrefs!!.getString("aId", "")

            // close_forever hides the same announcement for good unless MainActivity.openAnnounce
            // forces it; a new aId sets the stored choice aside.
            if (clickEvent == "close_forever" && aId == storedAId) {
                if (!MainActivity.openAnnounce) {
                    mainActivity.resumeFlow()
                    return
                }
            } else if (clickEvent != "close_now" || aId != storedAId) {
                val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                // clickEvent holds the number of days the announcement stays hidden
                if (clickDate != null) {
                    try {
                        if (clickDate != "") {
                            val date1 = sdf.parse(clickDate)
                            val clickEventVal = Integer.parseInt(clickEvent)
                            val calendar = Calendar.getInstance()
                            calendar.time = date1
                            // Example: clickEvent "3" moves the stored click time three days on,
                            // and the lenient Calendar carries past the month's end. While
                            // AppUtils.isLater reports that time against now and the aId is
                            // unchanged, the announcement stays hidden.
                            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + clickEventVal)
                            if (AppUtils.isLater(calendar.time, Date()) && aId == storedAId && !MainActivity.openAnnounce) {
                                mainActivity.resumeFlow()
                                return
                            }
                        }
                    } catch (pe: ParseException) {
                        // An unreadable date or a non-numeric choice skips the hide check, so the
                        // open test below decides.
                        pe.printStackTrace()
                    } catch (nfe: NumberFormatException) {
                        nfe.printStackTrace()
                    }
                }
            }
            // open must be exactly "on", or openAnnounce set, for the announcement screen to
            // start; that path does not call resumeFlow here.
            if (open != "on" && !MainActivity.openAnnounce) {
                mainActivity.resumeFlow()
            } else {
                val openAnnounceIntent = Intent()
                openAnnounceIntent.setClass(mainActivity, EdnAppAnnounce::class.java)
                val b = Bundle()
                b.putString("url", url)
                b.putString("aId", aId)
                openAnnounceIntent.putExtras(b)
                mainActivity.startActivity(openAnnounceIntent)
                mainActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            mainActivity.resumeFlow()
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        val relay = target as CallbackRelay?
        if (relay != null) {
            t.toString()
            val holder = (relay.target as CallbackRelay).target as MainActivityRef
            holder.activity?.resumeFlow()
        }
    }
}
