package com.liulishuo.lingoweb

class FunctionAdapters<A, B> {

    companion object {
        // unchecked cast of the function to its untyped form

        fun <A,B> adapt(fn: (A?, B?, Callback<Any?>?) -> Unit): (Any?, Any?, Callback<Any?>?) -> Unit {
            // Erasure lets the cast pass, so a wrong argument type fails later inside fn.
            return fn as (Any?, Any?, Callback<Any?>?) -> Unit
        }
    }
}
