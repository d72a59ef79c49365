package selbelor

import app.audio.player.PairResultCallback
import com.galmebex.econdailyplus.result.SelbeLorResult

/**
 * The player's track change for the morning record list: SignerAdapter's onTrackChanged, moved
 * here; its MorningRecordController is the SelbeLorFragment (currentType = cacheKey, playlist =
 * recordItems, preferences = prefs).
 */
class SelbeLorTrackListener(val target: SelbeLorFragment) : PairResultCallback {

    override fun onPairResult(recordId: String?, type: String?) {
        val controller = target
        controller.cacheKey = type
        // Acts only for "selbeLor" tracks with non-empty records and playlist, and then
        // clears the stored pause flag.
        if (controller.records != null && controller.recordItems != null && type == "selbeLor" &&
            controller.records.size != 0 && controller.recordItems.size != 0
        ) {
            for (index in 0 until controller.recordItems.size) {
                if (controller.currentId != "" && (controller.records[index] as SelbeLorResult).id == controller.currentId) {
                    (controller.records[index] as SelbeLorResult).date
                    break
                }
            }
            controller.currentId = recordId
            controller.prefs.edit().putBoolean("PAUSE", false).apply()
        }
    }
}
