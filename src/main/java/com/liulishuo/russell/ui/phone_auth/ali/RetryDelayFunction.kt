package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/** Retries a failed phone-info lookup once, a second later. */
object RetryDelayFunction : Function<Flowable<Throwable>, Publisher<Throwable>> {
    override fun apply(errors: Flowable<Throwable>): Publisher<Throwable> =
        errors.take(1).delay(1, TimeUnit.SECONDS)
}
