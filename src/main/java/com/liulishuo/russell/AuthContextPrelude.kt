/*
 * Prepares an AuthContext before a run: prelude receives the context and a child that decides how
 * to continue, while withPrelude applies the prelude with the default child, which returns the
 * context unchanged. Empty hands the child a continuation that wraps the context in a
 * DelegatingAuthContext and runs the next step on it. default builds on Empty through
 * inheritPrelude.
 */
package com.liulishuo.russell

interface AuthContextPrelude {

    fun AuthContext.prelude(
        child: AuthContext.((StepRunner.(AuthContext) -> AuthContext) -> AuthContext) -> AuthContext = { this }
    ): AuthContext

    /** The context a run starts with: this prelude applied to the receiver. */
    fun AuthContext.withPrelude(): AuthContext = prelude()

    companion object Empty : AuthContextPrelude {
        override fun AuthContext.prelude(
            child: AuthContext.((StepRunner.(AuthContext) -> AuthContext) -> AuthContext) -> AuthContext
        ): AuthContext = child(this) { next ->
            DelegatingAuthContext(this@prelude).let { next(it, it) }
        }

        // When baseURL equals AuthContext.defaultBaseURL(false), it forks a launchCreateAccount
        // run ending in onComplete(); any other base URL goes straight on with next().
        val default: AuthContextPrelude = inheritPrelude(Empty) { fork, next ->
            if (baseURL == AuthContext.defaultBaseURL(false)) {
                fork {
                    launchCreateAccount {
                        onComplete()
                    }
                }
            } else {
                next()
            }
        }
    }
}

fun inheritPrelude(
    parent: AuthContextPrelude,
    f: AuthContext.((StepRunner.(AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext
): AuthContextPrelude = parent.inherit(f)
