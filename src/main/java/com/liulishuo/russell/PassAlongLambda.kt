/*
 * Applies a given function to the stored runner and context and returns the AuthContext it
 * produces.
 */
package com.liulishuo.russell

class PassAlongLambda(private val runner: StepRunner, private val context: AuthContext) : (((StepRunner, AuthContext) -> AuthContext))->AuthContext {
    override fun invoke(it: (StepRunner, AuthContext) -> AuthContext): AuthContext =
            it(runner, context)
}
