package com.liulishuo.russell;

/**
 * An untyped four-argument function that no caller may run: invoke always throws. It is final,
 * so it cannot be subclassed.
 */
public final class StubFunctionJ implements kotlin.jvm.functions.Function4 {
    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        throw new UnsupportedOperationException();
    }
}
