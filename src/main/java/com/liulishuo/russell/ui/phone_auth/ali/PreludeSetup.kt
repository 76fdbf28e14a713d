/*
 * Registers the real-name status step on a StepRunner and binds it to a processor built from
 * PreludeDefault; the AuthContext argument goes unused.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthStepFactory
import com.liulishuo.russell.StepRunner

object PreludeSetup : (StepRunner, AuthContext) -> Unit {

    override fun invoke(runner: StepRunner, it: AuthContext) {
        runner.register(RealNameStatusTracker)
        runner.bindProcessor(RealNameStatusTracker, AuthStepFactory(PreludeDefault))
    }

}
