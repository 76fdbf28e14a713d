package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.nonNullValues
import com.liulishuo.russell.ui.Tracker
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Asks the carrier SDK for the SIM's masked number and the carrier's terms (its pre-login);
 * fails with [GeeTestPhoneAuthGetMaskedPhoneFailed] carrying the SDK's answer, or with a
 * TimeoutException after timeoutMS.
 */
fun phoneAuthFlow(context: Context, tracker: Tracker, timeoutMS: Int): Single<LoginPhoneInfo> =
    Single.fromCallable { CarrierOneTap.preLogin(context.applicationContext) }
        .subscribeOn(Schedulers.io())
        .doOnSubscribe { tracker.action("pre_login") }
        .flatMap { (info, ret) ->
            info?.let { Single.just(it) } ?: Single.error(GeeTestPhoneAuthGetMaskedPhoneFailed(ret, ret.code))
        }
        .timeout(timeoutMS.toLong(), TimeUnit.MILLISECONDS)

/**
 * Asks the carrier SDK for a one-time login token of the SIM's number; fails with
 * [GeeTestPhoneAuthGetLoginTokenFailed] carrying the SDK's answer.
 */
fun loginToken(context: Context): Single<TokenRet> =
    Single.fromCallable { CarrierOneTap.loginToken(context.applicationContext) }
        .subscribeOn(Schedulers.io())
        .flatMap {
            if (it.code == CarrierOneTap.SUCCESS) Single.just(it)
            else Single.error(GeeTestPhoneAuthGetLoginTokenFailed(it, it.code))
        }

/** The pairs whose value is there, e.g. the fields of an AuthenticationResult. */
fun <K, V> List<Pair<K, V?>>.toAuthPairs(): List<Pair<K, V>> = nonNullValues()

/** The links whose intent is there. */
fun <K, V> List<Pair<K, V?>>.linkPairs(): List<Pair<K, V>> = nonNullValues()
