package com.liulishuo.lingoweb.utils

// Binds [d] as the fourth of the five arguments.
internal class BoundFunction4(
    private val partial: (Any?, Any?, Any?, Any?, Any?) -> Any?,
    private val d: Any?
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * The caller's p4 becomes the fifth argument, placed after the bound d.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = partial(p1, p2, p3, d, p4)
}
