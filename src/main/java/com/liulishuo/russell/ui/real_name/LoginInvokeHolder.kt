package com.liulishuo.russell.ui.real_name

import android.app.Activity
import android.content.Intent
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.ui.loginFlow
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

/** The observer of the login view's third-party buttons, as its pieces name it. */
internal typealias LoginInvokeLambda = HuaweiLoginObserver

internal typealias PublishSubjectHolder = LoginInvokeHolder

/** The login view's block that the observer was made for. */
internal val HuaweiLoginObserver.host: LoginInvokeBlock get() = outer

/**
 * Holds the login view's block and its third-party observer for the pieces of their pipeline: the
 * fragment, and the tracking of a login request under its platform's name.
 */
class LoginInvokeHolder internal constructor(internal val outer: LoginInvokeBlock, private val observer: HuaweiLoginObserver) {
    val fragment: PhoneNumberFragment get() = outer.fragment

    fun withPlatform(login: Single<MaybeAuthenticationResult>, platform: String): Single<MaybeAuthenticationResult> =
        with(observer) { login.trackLoginResult(platform) }
}

/** A provider's authorization, handed on to the login request on the main thread. */
internal fun <T> Observable<T>.asAuthFlow(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/** The login intent of a signed-in account is the final result (Right). */
internal object ConsumeSuccessMapper : Function<Intent, Either<Intent, Intent>> {
    override fun apply(t: Intent): Either<Intent, Intent> = Right(t)
}

/** A mobile to verify first is a follow-up screen (Left). */
internal object ConsumeVerifyMapper : Function<Intent, Either<Intent, Intent>> {
    override fun apply(t: Intent): Either<Intent, Intent> = Left(t)
}

/** The login request has answered: the progress shown for it goes. */
internal fun PhoneNumberFragment.onAuthResult(result: MaybeAuthenticationResult) {
    if (!isStateSaved) progress?.release(childFragmentManager)
}

/**
 * A signed-in account ends the login screen with its login intent (RESULT_OK); a mobile to verify
 * first opens the verification screen.
 */
internal fun PhoneNumberFragment.onLoginResult(result: Pair<MaybeAuthenticationResult, Login.NextType>) {
    val (login, next) = result
    val activity = activity ?: return
    when (login) {
        is MaybeAuthenticationResult.Success -> with(PredefLoginDelegate(Login, layoutInflater, this)) {
            loginFlow.toSingle(login.requireResult(), activity)
        }.subscribe({ intent ->
            tracker.action("login_succeed", mapOf("login_platform" to next.name.platformToId()))
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }, { with(Login.behavior) { onError(it) } })
        is MaybeAuthenticationResult.VerifyMobile -> activity.startActivityForResult(login.asIntent(activity, next.name), 0)
    }
}
