/*
 * Wraps several one-off suspend operations used by the profile code. fetchInto runs a FabScreen
 * fetch and publishes the outcome through that screen's isLoading, data and failure holders.
 * fetchHint passes a hint string to the repository. applySessionConfig reads optional session
 * settings from an "app_quality" JSON object and stores them in the fetcher's cache.
 * queryPurchases forwards a product list to the billing lifecycle.
 */
package app.profile

import android.util.Log
import com.galmebex.econdailyplus.api.datascheme.ApiRepository
import connection.FetchRequest
import app.billing.purchase.BillingLifecycle
import org.json.JSONException
import org.json.JSONObject
import sessions.SessionConfigData
import sessions.SessionConfigFetcher

class RemoteConfigCoroutine {
    private suspend fun fetchInto(
        fab: FabScreen,
        request: FetchRequest
    ) {
        // The loading flag brackets the fetch: a successful result's payload goes to data and any
        // other result goes to failure, so only one of them changes per call.
        fab.isLoading.value = true

        val result = fab.fetch(request)

        if (result.isSuccess()) {
            fab.data.value = result.payload()
        } else {
            fab.failure.value = result
        }

        fab.isLoading.value = false
    }

    private suspend fun fetchHint(repository: ApiRepository, hint: String) =
        repository.getTrackHintData(hint)

    private suspend fun applySessionConfig(
        config: JSONObject,
        fetcher: SessionConfigFetcher
    ) {
        // Each setting stays null unless its key exists under "app_quality". Absent settings reach
        // SessionConfigData as null, except the cache duration, which gets a default.
        var sessionsEnabled: Boolean? = null
        var samplingRate: Double? = null
        var sessionTimeoutDuration: Int? = null
        var cacheDuration: Int? = null

        if (config.has("app_quality")) {
            // Parse each known remote config value
            val appQualityObj = config["app_quality"] as JSONObject
            // Only JSONException is caught and logged, so settings parsed before the error keep
            // their values.
            try {
                if (appQualityObj.has("sessions_enabled")) {
                    sessionsEnabled = appQualityObj["sessions_enabled"] as Boolean?
                }
                if (appQualityObj.has("sampling_rate")) {
                    samplingRate = appQualityObj["sampling_rate"] as Double?
                }
                if (appQualityObj.has("session_timeout_seconds")) {
                    sessionTimeoutDuration = appQualityObj["session_timeout_seconds"] as Int?
                }
                if (appQualityObj.has("cache_duration")) {
                    cacheDuration = appQualityObj["cache_duration"] as Int?
                }
            } catch (e: JSONException) {
                Log.e(
                    "FirebaseSessions",
                    "Error parsing the configs remotely fetched: ",
                    e
                )
            }
        }

        // Falls back to the default cache duration when none was fetched
        val configValues: SessionConfigData = SessionConfigData(
            sessionsEnabled, samplingRate, sessionTimeoutDuration, cacheDuration
                ?: SessionConfigFetcher.DEFAULT_CACHE_DURATION, fetcher.clock.now().millis
        )

        // The cache is updated even when "app_quality" is missing, and the entry is stamped with
        // the fetcher clock's current millis.
        fetcher.cache.update(configValues)
    }

    suspend fun queryPurchases(billing: BillingLifecycle, products: List<String>){
        // Hands the requested product IDs to billing.dispatchScope via emit, suspending for as
        // long as emit does.
        billing.dispatchScope.emit(products)
    }
}
