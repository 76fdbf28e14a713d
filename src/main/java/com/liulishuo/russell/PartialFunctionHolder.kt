package com.liulishuo.russell

/**
 * Holds a partial function that grows as handlers are joined to it; [self] always defers to the
 * one held when it is called, so a handler can re-enter the whole chain.
 */
class PartialFunctionHolder<I, O> {
    var current: PartialFunction<I, O> = PartialFunction.empty()

    val self: PartialFunction<I, O> = object : PartialFunction<I, O> {
        override fun isDefinedAt(input: I): Boolean = current.isDefinedAt(input)

        override fun invoke(input: I): O = current(input)
    }
}

fun <A, B> orElse(f: PartialFunction<A, B>, g: PartialFunction<A, B>): PartialFunction<A, B> = f.orElse(g)

fun <A, B> asFunction(f: PartialFunction<A, B>): (A) -> B = { f(it) }
