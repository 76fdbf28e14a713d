/*
 * Runs the one-tap phone login flow in RxJava. It first checks that the device has an ARM ABI,
 * then reads a backend config that is cached for an hour and can switch one-tap off or set a
 * timeout. It looks up login phone info through LoginPhoneInfoStore under that timeout, and turns
 * the result into an Intent for PhoneAuthActivity, falling back to the ordinary login intent.
 * Timing helpers start a clock on subscription and report durations to the shared tracker.
 * singleFlight and timeoutMS are generic combinators used alongside the flow.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.ui.Tracker
import com.liulishuo.russell.ui.TrackerImpl
import com.liulishuo.russell.ui.real_name.Login
import com.liulishuo.russell.ui.real_name.LoginIntentProcessor
import com.liulishuo.russell.ui.category
import com.liulishuo.russell.ui.is_auto_retry
import com.liulishuo.russell.ui.provider
import com.liulishuo.russell.ui.type
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Every tracking call in this file goes through this instance; the background retry merges an
 * extra is_auto_retry field into it instead of building a new one.
 */
private val tracker = Tracker.create(TrackerImpl().apply {
    category = "russell_sdk"
    type = "0"
    provider = "1"
})

/** The one-tap screens' tracker. */
val phoneAuthTracker: Tracker
    get() = tracker

private val oneTapConfigCache = ConfigCache<AliOneTapConfig>()

/**
 * The fetched config is stored in the file-level cache with a lifetime of 3,600,000 ms (one hour);
 * cacheFor yields a pair whose second element is the config.
 */
fun RxJava2Api.oneTapConfig(): Context.() -> Single<AliOneTapConfig> = {
    oneTapConfigCache.cacheFor(
        3600000L,
        AliOneTapConfig.toSingle<Unit, AliOneTapConfig>(Unit, this).measured()
    ).map { (_, v) -> v }
}

/**
 * 秒验发起登录请求的预检逻辑
 */
fun Context.aliOneTapLoginPreCheck(): Single<Unit> =
    Single.fromCallable(::isArm64OrArmV7Supported)
        .doOnSubscribe { tracker.action("initialize_sdk") }
        .flatMap {
            // On a non-ARM device the chain fails here, so no SDK work follows.
            when (it) {
                true -> Single.just(Unit)
                false -> Single.error(GeetestAuth4GAuthNotSupportedException())
            }
        }
        .measured { _, err, dur ->
            tracker.action(when (err) {
                // The duration is measured from subscription, so it covers the ABI check.
                null -> "initialize_success"
                else -> "initialize_failed"
            }, mapOf("duration" to "$dur"))
        }

/**
 * 预检通过后获取登录手机号信息，失败时在后台自动重试一次获取
 */
fun RxJava2Api.aliOneTapLoginWithDelay(): Context.() -> Single<LoginPhoneInfo> = {
    val android = this
    with(object : OneTapConfigTimeout, RxJava2Api by this@aliOneTapLoginWithDelay {}) {
        // The anonymous object mixes OneTapConfigTimeout into this RxJava2Api, which puts
        // timeoutWithOneTapConfig in scope.
        android.aliOneTapLoginPreCheck()
            .flatMap {
                LoginPhoneInfoStore.loginInfo(android)
                    .timeoutWithOneTapConfig(android)
                    .doOnError {
                        // On a failed first lookup, a second one with a 10,000 ms timeout is
                        // started on its own subscription and its Disposable is dropped; the
                        // caller still gets the original error.
                        LoginPhoneInfoStore.loginInfo(
                            android,
                            timeoutMs = 10000,
                            isAutoRetry = true,
                            tracker = tracker.merge(TrackerImpl().apply { is_auto_retry = "true" })
                        )
                            .retryWhen(RetryDelayFunction).subscribe(NoOpErrorConsumer.INSTANCE)
                    }
            }
    }
}

/**
 * 构造打开[PhoneAuthActivity]的Intent
 */
fun AliLoginPhoneInfo.asIntent(context: Context, ui: String, provider: String?) =
    Intent(context, PhoneAuthActivity::class.java)
        .run {
            val k = PhoneAuthActivity.ExtraKeys
            putExtra(k.maskedPhoneNumberKey, phoneNumber)
            putExtra(k.ispNameKey, vendor)
            // The EULA travels as a two-element list, name first and URL second, and must be read
            // in that order.
            putStringArrayListExtra(k.ispEulaKey, ArrayList(listOf(protocolName, protocolUrl)))
            putExtra(k.uiKey, ui)
            putExtra(k.platformKey, provider)
        }

/**
 * Errors fall through three tiers: the phone-auth intent, then LoginIntentProcessor.startFresh,
 * then the plain login intent from onErrorReturn. The last observeOn delivers on the main thread
 * whichever tier produced the result.
 */
fun AuthContext.asIntent(): Single<LoginPhoneInfo>.(Context) -> Single<Intent> = { context ->
    observeOn(AndroidSchedulers.mainThread())
        .map { AliLoginPhoneInfo(it).asIntent(context, "loginPhoneAuthUI", "one_tap") }
        .onErrorResumeNext { _: Throwable ->
            Single.create<Intent> { emitter ->
                val cancel = LoginIntentProcessor.startFresh(false, context) {
                    // The callback can arrive after disposal; tryOnError keeps a late error from
                    // becoming undeliverable.
                    if (!emitter.isDisposed) {
                        when (it) {
                            is Left -> emitter.tryOnError(it.value)
                            is Right -> emitter.onSuccess(it.value.result)
                        }
                    }
                }
                // Disposing the Single calls the cancel handle returned by startFresh.
                emitter.setCancellable { cancel() }
            }
        }
        .onErrorReturn { Login.behavior.createLoginIntent(context, false) }
        .observeOn(AndroidSchedulers.mainThread())
}

/** The one-tap login intent of a phone-info lookup run in context, as [asIntent] gives it. */
fun <C> (Context.() -> Single<LoginPhoneInfo>).asIntent(context: C): Single<Intent> where C : Context, C : AuthContext =
    context.asIntent()(this(context), context)

/**
 * Only info younger than 300,000 ms counts: info 4 minutes old gives an intent, 6 minutes old or
 * absent gives null.
 */
fun Context.phoneAuthIntent(ui: String, platform: String): Intent? =
    LoginPhoneInfoStore.latest.value
        ?.takeIf { System.currentTimeMillis() - it.time(TimeUnit.MILLISECONDS) < 300000 }
        ?.value()
        ?.let { AliLoginPhoneInfo(it).asIntent(this, ui, platform) }

/**
 * Turns a false flag into AliOneTapDisabled so callers can abort the flow.
 */
fun Single<Boolean>.enabled(): Completable =
    flatMapCompletable { if (it) Completable.complete() else Completable.error(AliOneTapDisabled()) }

/**
 * cache() makes the config source subscribed once even though it feeds both the enable check and
 * the timeout. A null enable counts as enabled and a null timeoutMs gives 4000. If the config
 * takes longer than 4000 ms, or fails for any reason other than being disabled, the result is
 * 4000.
 */
fun Single<AliOneTapConfig>.enabledTimeout(): Single<Long> =
    cache().run {
        map { it.enable != false }
            .enabled()
            .andThen(map { it.timeoutMs?.toLong() ?: 4000 })
            .timeout(4000, TimeUnit.MILLISECONDS)
            .onErrorResumeNext { e: Throwable ->
                if (e is AliOneTapDisabled) Single.error<Long>(e) else Single.just(4000L)
            }
    }

/**
 * The consumed flag tells a disposal after a result apart from a disposal while still waiting.
 */
fun Single<AliOneTapConfig>.measured(): Single<AliOneTapConfig> = measuring { duration ->
    val consumed = AtomicBoolean(false)
    // Runs on both success and error, with state 1 for success and 0 for error.
    doOnEvent { _, err ->
        consumed.set(true)
        tracker.action("consume_backend_service", mapOf(
            "duration" to "${duration()}",
            "state" to if (err == null) "1" else "0"
        ))
    }.doOnDispose {
        // 未收到结果就被取消时按超时上报
        if (!consumed.get()) {
            tracker.action("consume_backend_service", mapOf(
                "duration" to "${duration()}",
                "state" to "0",
                "timeout" to "true"
            ))
        }
    }
}

/**
 * Same timeout rule as enabledTimeout but ignores the enable flag, so every error becomes 4000.
 */
fun Single<AliOneTapConfig>.timeoutOnly(): Single<Long> =
    map { it.timeoutMs?.toLong() ?: 4000 }
        .timeout(4000, TimeUnit.MILLISECONDS)
        .onErrorReturn { 4000 }

fun isArm64OrArmV7Supported(): Boolean {
    // SUPPORTED_ABIS exists from API 21; older devices expose only CPU_ABI and CPU_ABI2.
    val abis = if (Build.VERSION.SDK_INT >= 21) {
        setOf(*Build.SUPPORTED_ABIS)
    } else {
        setOf(Build.CPU_ABI, Build.CPU_ABI2)
    }
    // Any ARM family ABI passes, so an x86-only device fails.
    return "arm64-v8a" in abis || "armeabi-v7a" in abis || "armeabi" in abis
}

val Context.isWifiEnabled: Boolean
    get() = try {
        // A missing service, no active network or a disconnected one leaves null, which does not
        // equal TYPE_WIFI and gives false; an exception also gives false.
        Right(
            (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                ?.activeNetworkInfo
                ?.takeIf { it.isConnected }
                ?.type == ConnectivityManager.TYPE_WIFI
        )
    } catch (e: Throwable) {
        Left(e)
    }.let {
        when (it) {
            is Left -> false
            is Right -> it.value
        }
    }

/**
 * If the Single is disposed before a result, doOnEvent never fires and block is not called.
 */
fun <T> Single<T>.measured(block: (T?, Throwable?, Long) -> Unit): Single<T> =
    measuring { duration -> doOnEvent { t1, t2 -> block(t1, t2, duration()) } }

/**
 * 订阅时开始计时，block 中可通过传入的函数取得已耗时毫秒数
 */
fun <T> Single<T>.measuring(block: Single<T>.(() -> Long) -> Single<T>): Single<T> =
    Single.defer {
        // defer takes the start time per subscription rather than when the Single is built.
        val start = System.currentTimeMillis()
        block(this) { System.currentTimeMillis() - start }
    }

/**
 * 同一时刻只执行一个提交的 Single，其余订阅者共享其结果；force 为 true 时总是提交执行
 */
fun <T> singleFlight(): SingleFlight<T> {
    // Counts submissions not yet finished; concatMap's doFinally decrements it as each one ends.
    val running = AtomicInteger()
    val sink = BehaviorSubject.create<Single<T>>()
    val disposable = CompositeDisposable()
    // materialize turns errors into notifications so one failing Single does not end the shared
    // stream; autoConnect(1) connects on the first join, and the connection goes into the
    // disposable that disposes the SingleFlight.
    val multicast = sink.toFlowable(BackpressureStrategy.BUFFER)
        .concatMap { it.materialize().toFlowable().doFinally { running.decrementAndGet() } }
        .publish()
        .autoConnect(1) { disposable.add(it) }
    return object : SingleFlight<T>, Disposable by disposable {
        override fun join(single: Single<T>, force: Boolean): Single<T> =
            multicast.dematerialize<T> { it }.firstOrError()
                .doOnSubscribe {
                    if (force) {
                        running.incrementAndGet()
                    }
                    // With running at 0, a plain join moves it to 1 and submits; a plain join
                    // while one runs fails the compare and waits for that result. force increments
                    // and always submits, queued behind concatMap.
                    if (force || running.compareAndSet(0, 1)) {
                        sink.onNext(single)
                    }
                }
    }
}

/**
 * deadline 给出前不限时；给出后从订阅起算超过该毫秒数则抛出 [TimeoutException]
 */
fun <T> Single<T>.timeoutMS(deadline: Single<Long>): Single<T> {
    // replay(1) keeps the latest value; the 100 ms refCount grace keeps the source connected while
    // switchMap swaps the untimed subscriber for the timed one.
    val shared = toFlowable().replay(1).refCount(100, TimeUnit.MILLISECONDS)
    return Single.defer {
        val start = System.currentTimeMillis()
        // The leading Left subscribes to the source with no limit until the deadline emits.
        deadline.toFlowable()
            .map<Either<Unit, Long>> { Right(it) }
            .startWith(Left(Unit))
            .switchMap {
                when (it) {
                    is Left -> shared
                    is Right -> {
                        val now = System.currentTimeMillis()
                        // Remaining time is start plus deadline minus now: a 4000 ms deadline
                        // arriving 1000 ms after subscription leaves a 3000 ms timeout, and a
                        // deadline already past fails at once.
                        if (start + it.value > now) {
                            shared.timeout(start + it.value - now, TimeUnit.MILLISECONDS)
                        } else {
                            Flowable.error(TimeoutException())
                        }
                    }
                }
            }.firstOrError()
    }
}

/**
 * Adds 1000 ms on WiFi, so 4000 becomes 5000.
 */
fun Single<Long>.withWifiExtensionMS(android: Context): Single<Long> =
    map { if (android.isWifiEnabled) it + 1_000 else it }

fun RxJava2Api.aliOneTapLoginIndefinitely(): Context.(Completable) -> Single<LoginPhoneInfo> = { deadline ->
    aliOneTapLoginPreCheck().flatMap {
        // The lookup retries without limit every 100 ms; the leading Left gives withLatestFrom a
        // value at once, meaning no info yet.
        val loginInfo =
            LoginPhoneInfoStore.loginInfo(this).retryWhen { it.delay(100, TimeUnit.MILLISECONDS) }.toFlowable()
                .map<Either<Unit, LoginPhoneInfo>> { Right(it) }
                .startWith(Left(Unit))
        // A disabled config fails the whole call with AliOneTapDisabled; when enabled, that branch
        // never emits, so only completion of the deadline yields the Unit that takes the latest info.
        deadline
            .toSingleDefault(Unit)
            .mergeWith(oneTapConfig()(this).map { it.enable != false }.enabled().andThen(Single.never<Unit>()))
            .withLatestFrom(loginInfo, BiFunction<Unit, Either<Unit, LoginPhoneInfo>, Either<Unit, LoginPhoneInfo>> { _, v -> v })
            .firstOrError()
            .flatMap {
                // A deadline reached before any info arrives ends in TimeoutException.
                when (it) {
                    is Left -> Single.error<LoginPhoneInfo>(TimeoutException())
                    is Right -> Single.just(it.value)
                }
            }
    }
}
