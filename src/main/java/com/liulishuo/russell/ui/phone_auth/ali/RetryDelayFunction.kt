/*
 * Turns the stream of failures into retry signals: the first failure is passed on after one
 * second, and the second is raised as an error, which ends the retries.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/** Retries a failed phone-info lookup once, a second later. */
object RetryDelayFunction : Function<Flowable<Throwable>, Publisher<Throwable>> {
    /**
     * Pairing with range(1, 2) numbers the failures 1 and 2; the zip stops after the second.
     */
    override fun apply(errors: Flowable<Throwable>): Publisher<Throwable> =
        errors.zipWith(Flowable.range(1, 2), BiFunction<Throwable, Int, Pair<Throwable, Int>> { e, i -> e to i })
            .flatMap { (e, i) ->
                if (i == 1) Flowable.just(e).delay(1, TimeUnit.SECONDS)
                else Flowable.error<Throwable>(e)
            }
}
