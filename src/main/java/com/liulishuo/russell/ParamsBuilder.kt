package com.liulishuo.russell

import android.content.Context

/**
 * Picks the request params by bind step. BindNone uses SMS params, BindMobile uses bind-mobile
 * params with its mobile, and AlternateMode uses email params with its email.
 */
class ParamsBuilder(private val authContext: AuthContext) : (RequestVerificationCode.Api.Bind, RequestVerificationCode, Context) -> RussellRequest by { step, input, android ->
    when (step) {
        RequestVerificationCode.Api.Bind.Initial -> smsParams(authContext, input, android)
        is RequestVerificationCode.Api.Bind.BindMobile -> bindMobileParams(authContext, input, step.mobile, android)
        is RequestVerificationCode.Api.Bind.BindEmail -> emailParams(authContext, input, step.email, android)
    }
}
