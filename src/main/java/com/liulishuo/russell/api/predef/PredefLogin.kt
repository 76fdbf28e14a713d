/*
 * Adds QQ, Wechat and Weibo login extensions to any AuthContext that is also PredefStorage. Each
 * one builds a generic API from a flow or processor, this receiver and the callback. It then calls
 * that API's step methods right away and returns the wrapper, so the caller can cancel.
 */
package com.liulishuo.russell.api.predef

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.api.generic.createGenericApi1
import com.liulishuo.russell.api.generic.createGenericApi2
import com.liulishuo.russell.internal.Either

interface PredefLogin : AuthContext, PredefStorage {

    // Starts the QQ flow: the authorize step runs on the activity first, then the follow-up step.
    fun Activity.loginQQ(activityFlag: Boolean = false, contextFlag: Boolean = false, callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit): QQLoginApi =
        QQLoginApi(createGenericApi2(qqFlow, this@PredefLogin, null, callback)).apply {
            loginWithActivity(this@loginQQ, activityFlag)
            // contextFlag reaches step0 as use_hms, while activityFlag went to step1 as use_oo.
            loginWithContext(contextFlag, this@loginQQ)
        }

    fun Context.loginWechat(flag: Boolean = false, callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit): WechatLoginApi =
        WechatLoginApi(createGenericApi1(wechatFlow, this@PredefLogin, callback)).apply { loginWithContext(flag, this@loginWechat) }

    fun Activity.loginWeibo(flag: Boolean = false, callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit): WeiboLoginApi =
        WeiboLoginApi(createGenericApi2(weiboProcessor, this@PredefLogin, null, callback)).apply {
            // The activity is passed to step1 as both its input and its context, and the flag only
            // reaches step0.
            loginWithActivity(this@loginWeibo)
            loginWithContext(flag, this@loginWeibo)
        }

}
