/*
 * Maps a WeChat authorization-code OAuth request to the pending authentication Single, tagged with
 * Login.NextType.wechat so later stages know the platform.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.InitiateOAuthCode
import com.liulishuo.russell.MaybeAuthenticationResult
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlin.Pair
import kotlin.to

private class WechatAuthMapper<T, R>(
        private val authApi: RussellApiDelegate,
        private val holder: LoginInvokeHolder) : Function<InitiateOAuthCode, Pair<Single<MaybeAuthenticationResult>, Login.NextType>> {
    override fun apply(it: InitiateOAuthCode): Pair<Single<MaybeAuthenticationResult>, Login.NextType> {
        // requireActivity throws if the fragment is not attached, because authorize needs the host
        // activity.
        val result = holder.withPlatform(authApi.authorize(it, holder.fragment.requireActivity()), "wechat")
        return result to Login.NextType.wechat
    }
}
