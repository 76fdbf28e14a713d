/*
 * Runs outer, then passes a non-null result through g. A null result reaches callback as null,
 * with outer's error.
 */
package com.liulishuo.lingoweb

internal class BardFunOpsAndThen(
    private val outer: BardFun,
    private val g: (Any?) -> Any?
) : BardFun {
    override fun invoke(bard: Bard, input: Any?, callback: BardFunCallback) {
        outer.invoke(bard, input) { r, ex ->
            callback.invoke(r?.let { g.invoke(it) }, ex)
        }
    }
}
