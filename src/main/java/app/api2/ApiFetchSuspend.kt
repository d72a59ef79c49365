package app.api2

import com.galmebex.econdailyplus.api.datascheme.ApiRepository

// Mode 0 loads the open-limit data, any other mode the FAB promotion data.
class ApiFetchSuspend(
    private val repository: ApiRepository,
    private val mode: Int
) {
    /**
     * The result is typed Any, so callers must cast it to the expected response.
     */
    suspend operator fun invoke(): Any =
        if (mode == 0) repository.getOpenLimitData() else repository.getFabPromotionData()
}
