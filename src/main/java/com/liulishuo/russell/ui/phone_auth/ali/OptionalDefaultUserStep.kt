/*
 * Runs a wrapped step factory on an auth response and routes its outcome through
 * AuthResponseHandler to the caller's callback. A CompositeDisposable collects the running work
 * and is returned as the cancel function.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.StepFactory
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either

internal class OptionalDefaultUserStep(private val origin: StepFactory<AuthResponse, MaybeAuthenticationResult>) : (AuthContext, AuthResponse, Context, (Either<Throwable, MaybeAuthenticationResult>) -> Unit) -> () -> Unit {
  override fun invoke(
    c: AuthContext,
    input: AuthResponse,
    android: Context,
    callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit
  ): () -> Unit {
    // The same composite goes to the handler and back to the caller, so both share one
    // cancellation scope.
    return CompositeDisposable().also { composite ->
      composite.add(with(origin) { c.createStep(input, android, AuthResponseHandler(composite, this@OptionalDefaultUserStep, c, input, android, callback)) })
    }
  }
}
