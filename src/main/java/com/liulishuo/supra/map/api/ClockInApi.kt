package com.liulishuo.supra.map.api

import com.liulishuo.supra.map.clockin.ClockInCalendar
import com.liulishuo.supra.map.clockin.ClockInCoinTotalAmount
import io.reactivex.w
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 金币签到日历api
 */
interface ClockInApi {
    /**
     * 打卡
     */
    @POST("punch_in")
    fun punchIn(): w<ClockInCoinTotalAmount>

    /**
     * 获取打卡日历
     */
    @GET("punch_in/duration_awards")
    fun fetchClockInCalendar(): w<ClockInCalendar>
}
