package com.liulishuo.russell

import com.liulishuo.russell.internal.disposed

class DisposingCallback<T>(val g: (T) -> Unit) : (T) -> () -> Unit {
    // Runs the callback and hands back an already disposed handle
    override fun invoke(it: T): () -> Unit {
        // If g throws, the exception propagates and no handle is returned.
        g(it)
        return disposed
    }
}
