/*
 * Wraps a two-step generic API for QQ login. The activity step wraps the activity and use_oo in an
 * ActivityInput for step1, the context step forwards use_hms to step0, and cancel is delegated to
 * the wrapped API.
 */
package com.liulishuo.russell.api.predef

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.api.generic.Cancellable
import com.liulishuo.russell.api.generic.GenericApi2
import com.liulishuo.russell.qq.QQAuthorize

class QQLoginApi(private val genericApi: GenericApi2<QQAuthorize.AuthorizeInput, Boolean>) : Cancellable {

    override fun cancel() = genericApi.cancel()

    fun loginWithActivity(activity: Activity, use_oo: Boolean) {
        genericApi.step1(QQAuthorize.AuthorizeInput.ActivityInput(activity, use_oo), activity)
    }

    fun loginWithContext(use_hms: Boolean, android: Context) {
        genericApi.step0(use_hms, android)
    }

}
