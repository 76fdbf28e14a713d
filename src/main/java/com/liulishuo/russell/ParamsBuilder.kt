package com.liulishuo.russell

import android.content.Context

/**
 * Picks the request params by bind step. BindNone uses SMS params, BindMobile uses bind-mobile
 * params with its mobile, and AlternateMode uses email params with its email.
 */
class ParamsBuilder(private val authContext: AuthContext) : (RequestVerificationCode.ApiPath.BindStep, RequestVerificationCode, Context) -> RussellRequest by { step, input, android ->
    when (step) {
        RequestVerificationCode.ApiPath.BindStep.BindNone -> smsParams(authContext, input, android)
        is RequestVerificationCode.ApiPath.BindStep.BindMobile -> bindMobileParams(authContext, input, step.mobile, android)
        is RequestVerificationCode.ApiPath.BindStep.AlternateMode -> emailParams(authContext, input, step.email, android)
    }
}
