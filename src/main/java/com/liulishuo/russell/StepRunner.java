package com.liulishuo.russell;

public interface StepRunner {

    Factory Companion = Factory.INSTANCE;

    StepRunner getDelegate();

    <T, R> kotlin.jvm.b.a<kotlin.t> runStep(StepProcessor<T, ? extends R> processor, AuthStepFactory<T, R> stepFactory);

    <T, R> StepFactory<T, R> createStepHandler(StepProcessor<T, ? extends R> processor);

    final class Factory {
        final static Factory INSTANCE = new Factory();

        private Factory() { }

        /**
         * Each call builds a new SwizzleImpl, so no runner instance is shared between callers.
         */
        public final StepRunner create() {
            return new SwizzleImpl(kotlin.collections.l0.i());
        }
    }
}
