package com.liulishuo.russell

import android.content.Context

/**
 * Picks the request params by bind step. Bind.Initial uses SMS params, BindMobile uses bind-mobile
 * params with its mobile, and AlternateMode uses email params with its email.
 */
class ParamsBuilder(private val authContext: AuthContext) : (RequestVerificationCode.Api.Bind, RequestVerificationCode, Context) -> RussellRequest by { step, input, android ->
    when (step) {
        RequestVerificationCode.Api.Bind.Initial -> createSmsParams(authContext, input, android)
        is RequestVerificationCode.Api.Bind.BindMobile -> createBindMobileParams(authContext, input, step.token, android)
        is RequestVerificationCode.Api.Bind.BindEmail -> createEmailParams(authContext, input, step.token.orEmpty(), android)
    }
}
