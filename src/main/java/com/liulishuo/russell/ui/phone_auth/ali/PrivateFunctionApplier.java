package com.liulishuo.russell.ui.phone_auth.ali;

/**
 * Same forwarding as FunctionApplier, but visible only inside this package.
 */
final class PrivateFunctionApplier implements io.reactivex.functions.Function {

    private final kotlin.jvm.functions.Function1 function;

    PrivateFunctionApplier(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object o) {
        return this.function.invoke(o);
    }
}
