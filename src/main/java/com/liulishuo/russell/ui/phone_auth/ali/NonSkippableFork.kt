/*
 * Forks the authentication context so its RealName step reports each successful status extended
 * with the value of a given predicate. The setup lambda goes to the caller's fork function, which
 * supplies the StepRunner, and whatever context fork returns is passed back.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthStepFactory
import com.liulishuo.russell.RealName
import com.liulishuo.russell.StepProcessorUtils
import com.liulishuo.russell.StepRunner
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class NonSkippableFork(private val transform: (RealName.Status) -> Boolean) :
  (AuthContext, ((StepRunner, AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext {

  override fun invoke(
    authContext: AuthContext,
    fork: ((StepRunner, AuthContext) -> Unit) -> AuthContext,
    unused: () -> AuthContext
  ): AuthContext {
    // The current RealName handler is read before being replaced, so the wrapper still delegates
    // to it.
    val setup: (StepRunner, AuthContext) -> Unit = { runner, _ ->
      // Replaces the RealName step with one whose successful status is rewritten through transform
      val h = StepProcessorUtils.mapResult(
        (runner.createStepHandler(RealName)),
        {
          // Failures pass through untouched; a successful status is rewritten with transform
          // applied to it.
          when (it) {
            is Left -> it
            is Right -> {
              val v = it.value
              Right(v.writeExtension {
                setValue(transform(v))
              })
            }
          }
        }
      )
      runner.setStepHandler(RealName, AuthStepFactory(h))
    }
    return fork(setup)
  }
}
