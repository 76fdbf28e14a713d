/*
 * Declares the Retrofit endpoint that fetches the latest Android version info as an RxJava Single.
 */
package com.liulishuo.supra.login.update

import com.liulishuo.supra.center.network.ProjectTarget
import io.reactivex.Single
import retrofit2.http.GET

@ProjectTarget(project = "supra")
interface UpdateApi {

    @GET("app/version/android")
    fun getLatestVersion(): Single<UpdateInfo>
}
