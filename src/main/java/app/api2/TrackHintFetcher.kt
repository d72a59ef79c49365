/*
 * Loads track-hint data for the logged-in member and posts it to trackHintState. Without a login
 * token it does nothing. Otherwise it records the given time in preferences, builds a channel name
 * from the token's udnland value and awaits the repository call.
 */
package app.api2

import android.app.Activity
import android.content.SharedPreferences
import com.galmebex.econdailyplus.helper.MemberSession
import com.galmebex.econdailyplus.api.datascheme.ApiRepository
import com.galmebex.econdailyplus.api.model.TrackHintData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import retrofit2.Response
import java.util.regex.Pattern

class TrackHintFetcher(
    private val activity: Activity,
    private val prefs: SharedPreferences,
    private val liveData: TrackHintViewModel,
    private val time: String
) {

    suspend fun fetch(scope: CoroutineScope) {
        val state = liveData.trackHintState
        val cookie = MemberSession.getLoginToken(activity)
        if (cookie == "") return

        val editor = prefs.edit()
        editor.putString("trackHintTime", time)
        editor.apply()

        val cookieStr = MemberSession.getLoginToken(activity)
        val matcher = Pattern.compile("udnland=([^;]+)").matcher(cookieStr)
        // A token "udnland=abc; x=1" gives channel "udn_abc", and a token without udnland gives
        // "udn_".
        val group = if (matcher.find()) matcher.group(1) else ""
        val channel = "udn_$group"

        val repository = ApiRepository()
        val deferred = scope.async { repository.getTrackHintData(channel) }
        val response = deferred.await() as Response<*>
        val body = response.body() as TrackHintData?
        if (body != null) {
            if (body.status == 200) {
                state.postValue(body)
            }
        } else {
            state.postValue(null)
        }
    }
}
