package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.StepRunner
import com.liulishuo.russell.internal.CompositeDisposable

internal class RealNameAuthStep(origin: StepRunner) : RealNameStep({ input, android, callback ->
  val disposable = CompositeDisposable()

  val newReference = origin(this, input, android,
      StatusHandlerLambda(disposable, this, input, android, callback))

  /**
   * The composite is returned so cancelling the step also cancels the origin request and any later
   * phone-info lookup.
   */
  disposable.addOrDispose(newReference)

  disposable
})
