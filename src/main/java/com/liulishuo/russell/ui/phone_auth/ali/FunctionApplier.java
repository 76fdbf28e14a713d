/*
 * Adapts a Kotlin one-argument function to RxJava's Function: apply passes each value to invoke
 * and returns the result.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

public final class FunctionApplier implements io.reactivex.functions.Function {

    private final kotlin.jvm.functions.Function1 function;

    public FunctionApplier(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object o) {
        return this.function.invoke(o);
    }

}
