/*
 * Ignores the given authContext and substep, calls fork with ForkStepBody as the runner block, and
 * returns the AuthContext that fork gives back.
 */
package com.liulishuo.env_inspector

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.StepRunner

object ForkStepLambda : (AuthContext, (StepRunner.(AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext {
    override fun invoke(
            authContext: AuthContext,
            fork: (StepRunner.(AuthContext) -> Unit) -> AuthContext,
            substep: () -> AuthContext
    ): AuthContext = fork(ForkStepBody)
}
