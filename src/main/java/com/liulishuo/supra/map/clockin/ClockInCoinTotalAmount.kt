/*
 * Moshi-generated JSON model reporting whether today is already clocked in and the total coins
 * earned.
 */
package com.liulishuo.supra.map.clockin

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ClockInCoinTotalAmount(
    /**
     * 当天是否已打卡
     */
    var punched: Boolean,
    /**
     * 总共获得的金币数量
     */
    var totalAmount: Int
)
