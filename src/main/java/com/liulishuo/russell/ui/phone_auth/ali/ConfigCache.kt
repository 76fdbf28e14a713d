package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.Single
import io.reactivex.schedulers.Timed
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Keeps the latest value a source gave, with its time, and gives it again while it is younger
 * than the ttl asked for.
 */
class ConfigCache<T : Any> {
    val latest: BehaviorSubject<Timed<T>> = BehaviorSubject.create()

    /** (true, the kept value) while it is younger than ttlMS, else (false, a new value of source). */
    fun cacheFor(ttlMS: Long, source: Single<T>): Single<Pair<Boolean, T>> = Single.defer {
        latest.value?.takeIf { System.currentTimeMillis() - it.time(TimeUnit.MILLISECONDS) < ttlMS }
            ?.let { Single.just(true to it.value()) }
            ?: source.doOnSuccess { latest.onNext(Timed(it, System.currentTimeMillis(), TimeUnit.MILLISECONDS)) }
                .map { false to it }
    }

    fun cacheOr(ttlMS: Long, source: Single<T>): Single<Pair<Boolean, T>> = cacheFor(ttlMS, source)
}

typealias LoginInfoCache<T> = ConfigCache<T>
