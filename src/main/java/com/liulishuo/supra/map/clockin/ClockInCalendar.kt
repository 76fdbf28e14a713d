/*
 * Moshi-generated JSON model pairing a run length in days with its per-day clock-in reward
 * entries.
 */
package com.liulishuo.supra.map.clockin

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ClockInCalendar(
    /**
     * 持续的天数
     */
    var durationDays: Int = 0,
    /**
     * 打卡的数据
     */
    var punchInDurationAwards: List<ClockInData> = emptyList()
)
