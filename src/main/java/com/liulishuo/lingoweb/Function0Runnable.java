package com.liulishuo.lingoweb;

/**
 * A convenient wrapper that wraps a kotlin Function0 into
 * a Java Runnable.
 */
public final class Function0Runnable implements Runnable {
    final kotlin.jvm.functions.Function0 function;

    public Function0Runnable(kotlin.jvm.functions.Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        // Any value returned by the function is discarded.
        function.invoke();
    }
}
