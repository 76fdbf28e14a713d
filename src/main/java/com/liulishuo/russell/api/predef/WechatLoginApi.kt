/*
 * Wraps a one-step generic API for Wechat login: loginWithContext hands its flag and context to
 * step1, and cancel is delegated.
 */
package com.liulishuo.russell.api.predef

import android.content.Context
import com.liulishuo.russell.api.generic.Cancellable
import com.liulishuo.russell.api.generic.GenericApi

class WechatLoginApi(private val genericApi: GenericApi<Boolean>) : Cancellable {

    override fun cancel() = genericApi.cancel()
    fun loginWithContext(hms: Boolean, android: Context) {
        genericApi.step1(hms, android)
    }

}
