package com.liulishuo.russell;

import android.content.Context;

import com.liulishuo.russell.internal.Either;

/**
 * Returns a no-argument function rather than running the step. The outcome, a failure or an R,
 * arrives through cb.
 */
public interface StepFactory<T, R> {
    kotlin.jvm.b.a<kotlin.t> createStep(AuthContext context, T action, Context appCtx, kotlin.jvm.b.l<? super Either<? extends Throwable, ? extends R>, kotlin.t> cb);
}
