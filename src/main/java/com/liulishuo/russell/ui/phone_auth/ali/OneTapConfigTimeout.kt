package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import io.reactivex.Single

/**
 * Times a phone-info lookup out as the one-tap config ([oneTapConfig]) says: its timeoutMs, one
 * second more on Wi-Fi, counted from the lookup's start.
 */
interface OneTapConfigTimeout : RxJava2Api {
    /** Also checks the config's enable flag ([enabledTimeout]). */
    fun Single<LoginPhoneInfo>.timeoutWithOneTapConfig(android: Context): Single<LoginPhoneInfo> =
        timeoutMS(oneTapConfig()(android).enabledTimeout().withWifiExtensionMS(android))

    fun Single<LoginPhoneInfo>.timeoutOnlyWithOneTapConfig(android: Context): Single<LoginPhoneInfo> =
        timeoutMS(oneTapConfig()(android).timeoutOnly().withWifiExtensionMS(android))
}

/** An auth context that looks the phone info up under the one-tap config. */
typealias OneTapAuth = OneTapConfigTimeout

typealias OneTapEnv = OneTapConfigTimeout
