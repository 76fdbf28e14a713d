/*
 * Turns what a login provider granted into a login Single run against the fragment's activity.
 * Configuration comes from Login.env by delegation, and authorize and fill are inherited from
 * PredefLogin and RxJava2Api. Code and implicit grants go straight to authorize, while a Huawei
 * result is converted by fill first. requireActivity is called while each Single is built, so the
 * fragment must be attached at that point.
 */
package com.liulishuo.russell.ui.real_name

import android.view.LayoutInflater
import com.liulishuo.russell.InitiateOAuthCode
import com.liulishuo.russell.InitiateOAuthImplicit
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.RussellConfig
import com.liulishuo.russell.api.predef.PredefLogin
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.ui.ActivityProcessor
import com.liulishuo.russell.ui.HuaweiResult
import com.liulishuo.russell.ui.env
import io.reactivex.Single

internal class PredefLoginDelegate(
    private val companion: Login.Companion,
    private val inflater: LayoutInflater,
    private val fragment: PhoneNumberFragment
) : RussellConfig by Login.env, PredefLogin, RxJava2Api {

    /** Huawei's account authorization on the fragment's activity. */
    fun authorizeHuawei(fragment: PhoneNumberFragment): Single<HuaweiResult> =
        ActivityProcessor.toSingle(fragment.requireActivity(), fragment.requireActivity())

    /** The login request for what a provider granted: a WeChat code, a QQ or Weibo token, Huawei's result. */
    fun authenticate(auth: Any): Single<MaybeAuthenticationResult> = when (auth) {
        is InitiateOAuthCode -> authorize(auth, fragment.requireActivity())
        is InitiateOAuthImplicit -> authorize(auth, fragment.requireActivity())
        is HuaweiResult -> when (val implicit = fill(auth)) {
            is Left -> Single.error(implicit.value)
            is Right -> authorize(implicit.value, fragment.requireActivity())
        }
        else -> Single.error(IllegalArgumentException("no login for $auth"))
    }
}
