package com.liulishuo.supra.map.api

import com.liulishuo.supra.map.clockin.ClockInCalendar
import com.liulishuo.supra.map.clockin.ClockInCoinTotalAmount
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 金币签到日历api
 */
interface MapService {
    /**
     * 打卡
     */
    @POST("punch_in")
    fun clockIn(): Single<ClockInCoinTotalAmount>

    /**
     * 获取打卡日历
     */
    @GET("punch_in/duration_awards")
    fun getClockInCalendarData(): Single<ClockInCalendar>
}
