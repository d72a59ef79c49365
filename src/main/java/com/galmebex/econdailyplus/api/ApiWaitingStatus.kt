/*
 * Two-state marker for whether awaited API calls are still pending.
 */
package com.galmebex.econdailyplus.api

enum class ApiWaitingStatus {
    WAITING,         //等待中或剛建構
    FINISHED         //正常完成
}
