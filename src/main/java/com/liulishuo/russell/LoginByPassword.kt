/*
 * Wires up password login. LoginParamsFactory turns a LoginByPassword and the AuthContext into a
 * Params request, PwdProcessor posts it to the initiateAuth path, and PwdFactory chains its
 * AuthResponse into FallbackProcessor to yield a MaybeAuthenticationResult. The companion object
 * is that chained flow and can be called through the class name.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.Either

data class LoginByPassword(var uid: String? = null, var pwd: String? = null) {
    /** The uid and password as sent: a missing one is empty. */
    val uid2: String
        get() = uid.orEmpty()
    val pwd2: String
        get() = pwd.orEmpty()

    @Keep
    data class PwdParams(val uid: String, val pwd: String, val timestampSec: Int, val sig: String)

    @Keep
    class Params(val pwdParams: PwdParams, base: RussellRequest) : RussellRequest.Impl(base) {
        // Fixed at LOGIN_BY_PWD for every Params instance, whatever base holds.
        val authFlow: String = "LOGIN_BY_PWD"
    }

    object PwdStep : AuthStep {
        override fun toString(): String {
            return "StepProcessor for LOGIN_BY_PWD at ${PwdProcessor.tag}"
        }
    }

    object PwdProcessor : StepProcessor<LoginByPassword, AuthResponse>() {
        val tag: String = ApiPaths.INSTANCE.initiateAuth
        override val descriptor: AuthStep = PwdStep
        override fun AuthContext.invoke(input: LoginByPassword, android: Context,
                callback: (Either<Throwable, AuthResponse>) -> Unit): () -> Unit {
            val url = tag
            val params: Params = LoginParamsFactory.createParams(this, input, android)
            val map = emptyMap<String, String>()
            // Posted with an empty string map, and the () -> Unit returned by post is handed
            // straight back to the caller.
            return post(url, map, params, android, callback)
        }
    }

    class PwdFactory(override val tag: String) : StepProcessorFactory<LoginByPassword> {
        override fun build(): (ProcessInput<LoginByPassword>, AuthContext, Context, (Either<Throwable, ProcessInput<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit {
            // PwdProcessor runs first, and FallbackProcessor is composed onto its result through
            // rflatMap.
            return with(ProcessorOps) { identity(PwdProcessor) rflatMap FallbackProcessor }
        }
    }

    companion object : (ProcessInput<LoginByPassword>, AuthContext, Context, (Either<Throwable, ProcessInput<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit by PwdFactory("LoginByPassword")
}
