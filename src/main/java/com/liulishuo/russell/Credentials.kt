package com.liulishuo.russell


/** What proves the user owns the target being bound: the code sent to it. */
interface Credential {
    val code: String
}

/** The code the user typed for binding a mobile number. */
data class BindCode(override val code: String) : Credential

/** Verification code request for binding an email, with the account's token. */
class BindEmailCode(email: String, val token: String, isSignup: Boolean) :
    RequestVerificationCode(email, RequestVerificationCode.Api.Bind.BindEmail(token), isSignup)

/** The token of the account and the new password, for setting a password after binding. */
data class SetPasswordInput(val token: String, val strength: String)

/** The step itself, as a processor value. */
val <T, R> StepProcessor<T, R>.process: Processor<T, R>
    get() = this

/** The code the user typed, as the old bind-mobile screen names it. */
typealias VerificationCode = BindCode
