/*
 * Wraps a Kotlin one-argument function as an RxJava Function; apply calls invoke with the value
 * and returns its result.
 */
package com.liulishuo.russell.ui.real_name;

public final class RealNameFunctionApplier implements io.reactivex.functions.Function {

    private final kotlin.jvm.functions.Function1 function;

    public RealNameFunctionApplier(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object o) {
        return this.function.invoke(o);
    }

}
