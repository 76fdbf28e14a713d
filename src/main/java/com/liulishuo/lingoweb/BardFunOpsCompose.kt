/*
 * Transforms the input with g before outer runs; outer's result and error go straight to callback.
 */
package com.liulishuo.lingoweb

internal class BardFunOpsCompose(
    private val outer: BardFun,
    private val g: (Any?) -> Any?
) : BardFun {
    override fun invoke(bard: Bard, input: Any?, callback: BardFunCallback) {
        outer.invoke(bard, g.invoke(input), callback)
    }
}
