/*
 * Forks the authentication context by handing PreludeSetup to the caller's fork function and
 * returning the resulting context; it keeps no state.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.StepRunner

internal object PreludeForker : (AuthContext, ((StepRunner, AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext {

  override fun invoke(
    authContext: AuthContext,
    fork: ((StepRunner, AuthContext) -> Unit) -> AuthContext,
    unused: () -> AuthContext
  ): AuthContext {
    return fork(PreludeSetup)
  }
}
