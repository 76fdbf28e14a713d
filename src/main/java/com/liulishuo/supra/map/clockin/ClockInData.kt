/*
 * Moshi-generated JSON model for one clock-in day: whether it is punched and its coin reward.
 */
package com.liulishuo.supra.map.clockin

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ClockInData(
    /**
     * 是否已打卡
     */
    val punched: Boolean,
    /**
     * 打卡获得金币的数量
     */
    val coinAmount: Int
)
