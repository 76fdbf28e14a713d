/*
 * Observers pass observe a callback for values of T and get a Function0 back. PIPE_FACTORY hands
 * out fresh Pipe instances, which StateHolder uses as its Observable.
 */
package com.liulishuo.llspay.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface Observable<T> {
    Function0<Unit> observe(Function1<? super T, Unit> observer);

    Observable.PipeFactory PIPE_FACTORY = Observable.PipeFactory.INSTANCE;

    final class PipeFactory {
        static final Observable.PipeFactory INSTANCE = new Observable.PipeFactory();

        private PipeFactory() {
        }

        public final <T> Pipe<T> create() {
            return new Pipe<T>();
        }
    }
}
