/*
 * Forks a new AuthContext and configures the forked step runner with the one-tap, default-user and
 * real-name enable calls in setup.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.StepRunner

internal object OneTapVerifyMobileFork : (AuthContext, ((StepRunner, AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext {
    override fun invoke(receiver: AuthContext, fork: ((StepRunner, AuthContext) -> Unit) -> AuthContext, contextProvider: () -> AuthContext): AuthContext {
        // Setup only acts on the runner it is given, and the enable calls run in the order
        // written.
        val setup: (StepRunner, AuthContext) -> Unit = { runner, _ ->
            runner.enableOneTapVerifyMobileFromRealNameStatus()
            runner.enableOptionalDefaultUser()
            runner.enableRealNameStepDefaults()
            runner.enableRealNameStatusTracking()
        }
        // The result is whatever fork builds from this setup.
        return fork(setup)
    }
}
