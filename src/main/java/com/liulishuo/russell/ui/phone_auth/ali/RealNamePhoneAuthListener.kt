package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import android.widget.TextView
import io.reactivex.disposables.Disposable

/**
 * The real-name one-tap screen's behaviour: the token verifies the mobile of the intent's session
 * ([respondToVerifyMobileChallenge]); errors go to onError.
 */
class RealNamePhoneAuthListener(
    private val activity: PhoneAuthActivity,
    private val onError: PhoneAuthActivity.(throwable: Throwable) -> Unit,
    private val eula: TextView
) : PhoneAuthActivity.PhoneAuthUi, PhoneAuthActivity.EulaFormatter, PhoneAuthActivity.PhoneAuthListener {

    val context: Context
        get() = activity

    override fun PhoneAuthActivity.onTokenResult(token: PhoneAuthActivity.PhoneAuthListener.TokenResult): Disposable =
        respondToVerifyMobileChallenge(token, "realNameOneTapVerifyMobile", onError)
}
