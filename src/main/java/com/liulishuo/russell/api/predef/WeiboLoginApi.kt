/*
 * Wraps a two-step generic API for Weibo login whose step1 input is the activity itself, passed
 * again as its context; the flag goes to step0.
 */
package com.liulishuo.russell.api.predef

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.api.generic.Cancellable
import com.liulishuo.russell.api.generic.GenericApi2

class WeiboLoginApi(private val genericApi: GenericApi2<Activity, Boolean>) : Cancellable {

    override fun cancel() = genericApi.cancel()
    fun loginWithActivity(activity: Activity) = genericApi.step1(activity, activity)
    fun loginWithContext(use_hms: Boolean, android: Context) = genericApi.step0(use_hms, android)

}
