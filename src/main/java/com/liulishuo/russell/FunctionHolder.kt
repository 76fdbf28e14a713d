/*
 * Stores a partial function typed over any input, and on request returns it cast unchecked to the
 * holder's input type.
 */
package com.liulishuo.russell

class FunctionHolder<I, O> {
    private var function: PartialFunction<Any?, out O> = PartialFunction.empty()

    @Suppress("UNCHECKED_CAST")
    fun getFunction(): PartialFunction<I, O> = function as PartialFunction<I, O>

    fun getAnyFunction() = function

    fun setFunction(value: PartialFunction<Any?, out O>) {
        function = value
    }
}
