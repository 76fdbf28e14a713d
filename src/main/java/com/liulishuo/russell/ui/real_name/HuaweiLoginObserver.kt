/*
 * Turns Huawei button clicks and incoming wechat, qq and weibo authorizations into authentication
 * requests on outer.delegate, and reports the results to outer.fragment. Clicks reach a subject
 * through observe. The Huawei flow is subscribed once, at construction, and lives in
 * untilDestroyed until ON_DESTROY replaces that container. The other flows, each enabled by an
 * outer.thisLogin flag, are rebuilt on every ON_RESUME into a separate container that ON_PAUSE
 * disposes, and that container is also stored as Login.globalSingleton. Every flow passes through
 * consume, which works on the main thread, skips emissions while the fragment is detached or its
 * state is saved, and resubscribes after errors.
 */
package com.liulishuo.russell.ui.real_name

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.ui.Tracker
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlin.properties.Delegates

internal class HuaweiLoginObserver(val outer: LoginInvokeBlock) :
    Login.Companion.SubscriptionObserver {
    private val huaweiClicks = PublishSubject.create<Unit>()
    private val self = this
    private var disposable: CompositeDisposable? = null

    // Replacing the container disposes the subscriptions held by the previous one
    var untilDestroyed: CompositeDisposable by Delegates.observable(CompositeDisposable()) { _, old, _ ->
        old.dispose()
    }

    init {
        val fill = { auth: Any -> outer.delegate.authenticate(auth) }

        // switchMap drops a pending Huawei authorization when a new click arrives, so only the
        // latest click's authorization is authenticated.
        val huaweiLoginFlow = huaweiClicks
            .switchMap { outer.delegate.authorizeHuawei(outer.fragment).toObservable().map { fill(it) } }
            .asAuthFlow()
            .trackAuthResult("huawei")
            .map { it.trackLoginResult("huawei") to Login.NextType.huawei }

        // Works because untilDestroyed is declared above this block, and property initializers and
        // init blocks run in declaration order.
        untilDestroyed.add(huaweiLoginFlow.consume())
    }

    fun Observable<Pair<Single<MaybeAuthenticationResult>, Login.NextType>>.consume(): Disposable {
        val onResult = { result: MaybeAuthenticationResult -> outer.fragment.onAuthResult(result) }

        // DROP discards items that arrive while downstream has no demand. The filter runs after
        // the switch to the main thread, so fragment state is read there. Each pair's Single is
        // subscribed only inside flatMap: its result goes to onAuthResult first and is then paired
        // with its NextType for onLoginResult.
        val authFlow = toFlowable(BackpressureStrategy.DROP)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { outer.fragment.isAdded && !outer.fragment.isStateSaved }
            .flatMap { (login, next) -> login.toFlowable().map { onResult(it); it to next } }

        val behavior = Login.behavior

        // retry resubscribes after any error, once doOnError has handed it to behavior's onError,
        // so one failed login does not end the stream.
        return authFlow
            .doOnError { with(behavior) { outer.fragment.onError(it) } }
            .retry()
            .subscribe { outer.fragment.onLoginResult(it) }
    }

    /**
     * Returns the live per-resume container, or creates and stores a new one if there is none or
     * the last one was disposed.
     */
    fun getDisposable(): CompositeDisposable = this.disposable
        ?.takeUnless { it.isDisposed }
        ?: CompositeDisposable().also { this.disposable = it }

    /**
     * Click subscriptions are kept in untilDestroyed, so they outlive pause and resume cycles.
     */
    override fun observe(clicks: Observable<Unit>) {
        val subscribe = clicks.subscribe(this.huaweiClicks::onNext)
        this.untilDestroyed.add(subscribe)
    }

    /**
     * Logs <key>_login_success for each item and <key>_login_error with the error message; for
     * example, key "qq" logs "qq_login_success".
     */
    fun <T> Observable<T>.trackAuthResult(key: String): Observable<T> =
        doOnNext {
            // 成功时统计
            Tracker.TrackerEvents.merge(
                outer.fragment.tracker, "${key}_login_success"
            )
        }.doOnError {
            // 失败时统计
            Tracker.TrackerEvents.merge(
                outer.fragment.tracker,
                "${key}_login_error",
                mapOf(
                    Tracker.EventData.MESSAGE to it.message
                )
            )
        }

    /**
     * Same pattern for the Single, logging <key>_authorize_success or <key>_authorize_error.
     */
    fun <T> Single<T>.trackLoginResult(key: String): Single<T> =
        doOnSuccess {
            // 登录成功时统计
            Tracker.TrackerEvents.merge(
                outer.fragment.tracker,
                "${key}_authorize_success"
            )
        }.doOnError {
            // 登录失败时统计
            Tracker.TrackerEvents.merge(
                outer.fragment.tracker,
                "${key}_authorize_error",
                mapOf(
                    Tracker.EventData.MESSAGE to it.message
                )
            )
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The assignment triggers the observable delegate, which disposes the old container with
        // the Huawei flow and the click subscriptions.
        this.untilDestroyed = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Ends the wechat, qq and weibo flows; clearing the field makes getDisposable create a
        // fresh container on the next resume.
        this.disposable?.dispose()
        this.disposable = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Maps a platform authorization to the delegate's authentication Single.
        val fill = { auth: Any -> outer.delegate.authenticate(auth) }

        Tracker.TrackerEvents.merge(this.outer.fragment.tracker, "login_number")

        Login.globalSingleton = null

        val authWith = mutableListOf<Observable<Pair<Single<MaybeAuthenticationResult>, Login.NextType>>>()

        this.run {
            // Only an explicit true enables the flow.
            if (outer.thisLogin.wechat == true) {
                val wechatLoginFlow = outer.delegate.consumeWechatAuth()
                    .trackAuthResult("wechat")
                    .map { fill(it).trackLoginResult("wechat") to Login.NextType.wechat }

                authWith.add(wechatLoginFlow)
            }
        }

        this.run {
            if (outer.thisLogin.qq == true) {
                val qqLoginFlow = outer.delegate.consumeQQAuth()
                    .trackAuthResult("qq")
                    .map { fill(it).trackLoginResult("qq") to Login.NextType.qq }

                authWith.add(qqLoginFlow)
            }
        }

        this.run {
            if (outer.thisLogin.weibo == true) {
                val weiboLoginFlow = outer.delegate.consumeWeiboAuth()
                    .trackAuthResult("weibo")
                    .map { fill(it).trackLoginResult("weibo") to Login.NextType.weibo }

                authWith.add(weiboLoginFlow)
            }
        }

        // With no platform enabled, nothing is subscribed, yet the empty container still becomes
        // globalSingleton below.
        if (authWith.size > 0) {
            val subscribe = Observable.merge(authWith).consume()

            this.getDisposable().add(subscribe)
        }

        Login.globalSingleton = this.getDisposable()
    }
}
