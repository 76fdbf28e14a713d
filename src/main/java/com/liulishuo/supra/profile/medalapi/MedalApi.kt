/*
 * Retrofit interface for medal data, each call an RxJava Single: rank progress, acquired medals
 * after a lastId, pending medals, and one medal's detail.
 */
package com.liulishuo.supra.profile.medalapi

import com.liulishuo.supra.profile.user.UserAcquiredMedal
import com.liulishuo.supra.profile.user.UserMedal
import com.liulishuo.supra.profile.user.UserPendingMedal
import com.liulishuo.supra.profile.user.UserRankProgress
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface MedalApi {

    @GET("user/rank_progress")
    fun getRankProgress(): Single<UserRankProgress>

    @GET("medals/acquired")
    fun getAcquiredMedal(@Query("lastId") last: Int? = null): Single<UserAcquiredMedal>

    @GET("medals/pending")
    fun getPendingMedal(): Single<UserPendingMedal>

    @GET("medals/detail")
    fun getMedalDetail(@Query("id") id: String): Single<UserMedal>

}
