package com.liulishuo.russell.ui.phone_auth.ali;

/**
 * Forwards apply to the wrapped function and returns its result unchanged.
 */
public final class FunctionApplier implements io.reactivex.d0.o {

    private final kotlin.jvm.b.l function;

    public FunctionApplier(kotlin.jvm.b.l function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object o) {
        return this.function.invoke(o);
    }

}
