package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.nonNullValues
import com.liulishuo.russell.ui.Tracker
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

object LoginPhoneInfoStore {
  /*
   * here by "durationSubject" we mean it is a time point subscriber
   * and not real duration (duration in time units)
   */
  val durationSubject: BehaviorSubject<Long> = BehaviorSubject.create<Long>()

  val cache: LoginInfoCache<LoginPhoneInfo> = LoginInfoCache()
  /** The latest phone info with the time it came. */
  val latest get() = cache.latest
  private val loginInfoSource: Gt3Binding<LoginPhoneInfo> = loginPhoneInfoBinding()

  fun loginInfoWithTTLMS(
    context: Context,
    ttlMS: Long = 300000,
    timeoutMS: Int = 5000,
    withWifi: Boolean = false,
    start: Single<Unit> = Single.just(Unit),
    tracker: Tracker = phoneAuthTracker
  ): Single<LoginPhoneInfo> =
    cache.cacheOr(ttlMS, loginInfoSource.bind(start.flatMap { phoneAuthFlow(context, tracker, timeoutMS) }, withWifi))
      .doOnSubscribe {
        tracker.action("")
      }.measuring { duration ->
        // set once a result or error arrived, so a later dispose is not reported as a failure
        val finished = AtomicBoolean(false)
        doOnEvent { pair, error ->
          finished.set(true)
          val action = if (error == null) {
            "pre_login_success_ui"
          } else {
            "pre_login_failed_ui"
          }
          val metaData = (
            listOf(
              "is_cache" to (pair?.first == true).toString(),
              "duration" to duration().toString(),
              "pre_login_failed_reason" to error?.let {
                when (it) {
                  is TimeoutException -> "-1"
                  is GeeTestPhoneAuthGetMaskedPhoneFailed -> it.tokenRet?.code ?: "-2"
                  else -> "-3"
                }
              }
            ).nonNullValues()
          )
          tracker.action(action, metaData.toMap())
        }.doOnDispose {
          if (!finished.get()) {
            tracker.action(
              "pre_login_failed_ui",
              mapOf(
                "duration" to duration(),
                "pre_login_failed_reason" to "-1"
              )
            )
          }
        }
      }
      .map { (_, info) -> info }
      .apply {
        durationSubject.onNext(System.currentTimeMillis())
      }

  /** The phone info, kept five minutes; an auto retry starts a lookup of its own. */
  fun loginInfo(
    context: Context,
    timeoutMs: Int = 5000,
    isAutoRetry: Boolean = false,
    tracker: Tracker = phoneAuthTracker
  ): Single<LoginPhoneInfo> =
    loginInfoWithTTLMS(context, timeoutMS = timeoutMs, withWifi = isAutoRetry, tracker = tracker)
}
