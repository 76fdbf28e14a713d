package com.liulishuo.russell

/**
 * A request for an SMS login code sent to mobile.
 */
class SmsVerificationCode(mobile: String, isSignup: Boolean) :
    RequestVerificationCode(mobile, RequestVerificationCode.Api.Bind.Initial, isSignup)

typealias RequestCodeInput = SmsVerificationCode
