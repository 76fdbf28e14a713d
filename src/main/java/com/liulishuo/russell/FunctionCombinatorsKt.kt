/*
 * Turns a partial function into a total one that passes undefined inputs through, and chains two
 * partial functions so that the first one wins.
 */
package com.liulishuo.russell

fun <A> PartialFunction<in A, out A>.invokeOrPass(): (A) -> A =
    { if (isDefinedAt(it)) invoke(it) else it }

infix fun <A, B> PartialFunction<in A, B>.orElse(g: PartialFunction<in A, B>):
        PartialFunction<A, B> = object: PartialFunction<A, B> {
    override fun isDefinedAt(p1: A) = this@orElse.isDefinedAt(p1) || g.isDefinedAt(p1)

    override fun invoke(p1: A) =
        if (this@orElse.isDefinedAt(p1)) this@orElse.invoke(p1) else g.invoke(p1)
}
