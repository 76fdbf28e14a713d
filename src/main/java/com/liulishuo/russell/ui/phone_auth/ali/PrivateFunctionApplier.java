package com.liulishuo.russell.ui.phone_auth.ali;

/**
 * Same forwarding as FunctionApplier, but visible only inside this package.
 */
final class PrivateFunctionApplier implements io.reactivex.d0.o {

    private final kotlin.jvm.b.l function;

    PrivateFunctionApplier(kotlin.jvm.b.l function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object o) {
        return this.function.invoke(o);
    }
}
