/*
 * Builds a RealNameStep from a status lookup and routes the lookup's result through
 * StatusHandlerLambda. A single CompositeDisposable holds the cancel handles for the lookup and
 * for any follow-up work, and it is returned as the step's cancel handle.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.RealName
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.CompositeDisposable

internal class RealNameAuthStep(origin: (AuthContext, Boolean, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit) : RealNameStep({ input, android, callback ->
  val disposable = CompositeDisposable()

  /**
   * Here `this` is the step lambda's AuthContext receiver, and it is handed on to the handler as
   * well.
   */
  val newReference = origin(this, input, android,
      StatusHandlerLambda(disposable, this, input, android, callback))

  disposable.addOrDispose(newReference)

  disposable
})
