package com.liulishuo.russell

/**
 * Serializes data of any type T into a string, with params of type A as the receiver.
 */
interface Encoder<A> {
    fun <T : Any> A.encode(input: T): String
}
