/*
 * Records which login method the user tapped and reports taps, token failures and successful
 * logins to a LoginCallback. The tap code lives in the shared volatile sensorCode. Input hooks in
 * observeTapping and the authorize-button branch of wrapTracking write it, and onSuccess reads it
 * when a login result arrives, so a success reports whichever tap was recorded last. observe wires
 * the tapping and success hooks onto one prelude, while wrapTracking separately decorates a
 * tracker so every action still reaches GlobalTracker.
 */
package com.liulishuo.supra.login.russell

import com.liulishuo.russell.AuthContextPrelude
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.LoginByPassword
import com.liulishuo.russell.RequestVerificationCode
import com.liulishuo.russell.inherit
import com.liulishuo.russell.input
import com.liulishuo.russell.qq.QQAuthorize
import com.liulishuo.russell.result
import com.liulishuo.russell.toAuthenticationResult
import com.liulishuo.russell.ui.ActivityProcessor
import com.liulishuo.russell.ui.LoginProcessor
import com.liulishuo.russell.ui.Tracker2
import com.liulishuo.russell.ui.phone_auth.ali.InitiateAuthGeetestOneTap
import com.liulishuo.russell.wechat.WechatAuthorize
import com.liulishuo.russell.weibo.WeiboAuthorize

/**
 * Marked volatile because different hooks write and read it. It stays empty until the first tap is
 * recorded.
 */
@Volatile
internal var sensorCode = ""

fun AuthContextPrelude.observe(callback: LoginCallback) = this
    .observeTapping(callback::onTap)
    .onSuccess(callback::onSuccess)

fun Tracker2.wrapTracking(callback: LoginCallback): Tracker2 {
    return object : Tracker2 by this@wrapTracking {
        override fun trackAction(category: String, name: String, params: Map<String, *>) {
            GlobalTracker.trackAction(category, name, params)
            // Other action names are only forwarded to GlobalTracker. A failure is reported only
            // when the params carry a reason.
            when (name) {
                "click_authorize_button" -> callback.onTap("6").also { sensorCode = "6" }
                "return_token_failed" -> (params["return_token_failed_reason"]?.toString())?.let {
                    callback.onFailure(it) // 获取 token 失败
                }
            }

        }
    }
}


fun AuthContextPrelude.observeTapping(observer: (code: String) -> Unit): AuthContextPrelude {
    return inherit { fork, _ ->
        // Hands the tapped login type to the observer and returns it
        fun reportTap(code: String): String {
            observer(code)
            return code
        }
        // Each hook returns its input unchanged, so these hooks only observe and never alter the
        // login flow.
        fork {
            input(RequestVerificationCode) {
                // Only Bind.Initial requests (a plain SMS login) count as a tap. Other modes leave sensorCode unchanged.
                if (it.api is RequestVerificationCode.Api.Bind.Initial) {
                    sensorCode = reportTap("0")
                }
                it
            }

            input(WechatAuthorize) {
                sensorCode = reportTap("1")
                it
            }

            input(QQAuthorize) {
                sensorCode = reportTap("2")
                it
            }

            input(WeiboAuthorize) {
                sensorCode = reportTap("3")
                it
            }

            input(ActivityProcessor) {
                sensorCode = reportTap("4")
                it
            }

            input(LoginByPassword.PwdProcessor) {
                sensorCode = reportTap(if (Regex(".+?@.+").matches(it.uid2)) "5" else "0")
                it
            }

            input(InitiateAuthGeetestOneTap) {
                sensorCode = reportTap("6")
                it
            }
        }
    }
}

fun AuthContextPrelude.onSuccess(
        observer: (login: String?, code: String, newRegister: String) -> Unit
): AuthContextPrelude {
    return inherit { fork, _ ->
        fork {
            // "0" marks a newly registered account, "1" an existing one
            fun reportSuccess(result: AuthenticationResult) {
                // A null isNewRegister counts as an existing account and reports "1".
                observer(result.login, sensorCode, if (result.isNewRegister == true) "0" else "1")
            }

            result(LoginByPassword.PwdProcessor) {
                // This reports only when the result is a right value that also converts to a right
                // AuthenticationResult. Failed logins pass through without a report.
                it.right()?.toAuthenticationResult()?.right()?.also { authResult ->
                    reportSuccess(authResult)
                }
                it
            }
            input(LoginProcessor) {
                reportSuccess(it)
                it
            }
        }
    }
}
