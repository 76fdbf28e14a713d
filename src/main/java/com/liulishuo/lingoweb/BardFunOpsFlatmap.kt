/*
 * Chains two BardFuns: a non-null result from outer becomes g's input, and otherwise callback gets
 * null with outer's error.
 */
package com.liulishuo.lingoweb

internal class BardFunOpsFlatmap(
    private val outer: BardFun,
    private val g: BardFun
) : BardFun {
    override fun invoke(bard: Bard, input: Any?, callback: BardFunCallback) {
        outer.invoke(bard, input) { r, ex ->
            r?.also { g.invoke(bard, it, callback) } ?: callback(null, ex)
        }
    }
}
