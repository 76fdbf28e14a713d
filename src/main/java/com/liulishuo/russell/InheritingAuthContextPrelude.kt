/*
 * Layers a prelude over a parent: inside the parent's prelude, op either forks with a hook run
 * before the child, or passes the parent's fork straight to the child.
 */
package com.liulishuo.russell

data class InheritingAuthContextPrelude(
    private val parent: AuthContextPrelude,
    val op: (AuthContext, ((StepRunner, AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext
) : AuthContextPrelude {
    override fun AuthContext.prelude(
        child: AuthContext.((StepRunner.(AuthContext) -> AuthContext) -> AuthContext) -> AuthContext
    ): AuthContext =
        with(parent) {
            prelude { fork ->
                op(
                    this,
                    {
                        fork { ctx ->
                            it(this, ctx)
                            ctx.child { p ->
                                p(this, ctx)
                            }
                        }
                    },
                    { child(this, fork) }
                )
            }
        }
}
