package com.liulishuo.supra.center.extension

import com.liulishuo.supra.center.Logger
import com.liulishuo.supra.center.base.BaseFragment
import com.liulishuo.supra.center.base.BaseViewModel
import com.liulishuo.supra.center.thread.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

private const val TAG = "RxExtensions"

private fun logError(source: String): (Throwable) -> Unit = { Logger.logError(TAG, it, "$source.onError") }

/** Subscribes for the side effects only; an error is logged, never thrown. */
fun <T> Single<T>.subscribeSilently(): Disposable = subscribe({}, logError("Single"))

fun Completable.subscribeSilently(): Disposable = subscribe({}, logError("Completable"))

fun <T> Observable<T>.subscribeSilently(): Disposable = subscribe({}, logError("Observable"))

fun <T> Single<T>.subscribeQuietly(): Disposable = subscribeSilently()

fun Completable.subscribeQuietly(): Disposable = subscribeSilently()

fun <T> Single<T>.subscribeSafely(): Disposable = subscribeSilently()

fun Completable.subscribeSafely(): Disposable = subscribeSilently()

fun Completable.quietSubscribe(): Disposable = subscribeSilently()

fun Completable.subscribeCompletable(): Disposable = subscribeSilently()

/** Runs the request on the io scheduler for its side effects; an error is logged. */
fun <T> Single<T>.requestIo(): Disposable = subscribeOn(SchedulerProvider.ioScheduler()).subscribeSilently()

fun Completable.requestIo(): Disposable = subscribeOn(SchedulerProvider.ioScheduler()).subscribeSilently()

/** Subscribes with an onNext; an error is logged, never thrown. */
fun <T> Observable<T>.subscribeBy(onNext: (T) -> Unit): Disposable = subscribe(onNext, logError("Observable"))

/** Subscribes for the side effects while the view model lives. */
fun <T> BaseViewModel.subscribeSingle(single: Single<T>) {
    addDisposable(single.subscribeSilently())
}

/** Disposed when the fragment is destroyed. */
fun Disposable.addToDisposables(fragment: BaseFragment) {
    fragment.addDisposable(this)
}

/** Both results, once both succeed. */
fun <A, B> zipPair(first: Single<A>, second: Single<B>): Single<Pair<A, B>> =
    Single.zip(first, second, BiFunction { a: A, b: B -> a to b })
