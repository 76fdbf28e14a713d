/*
 * Maps a Weibo implicit OAuth request to the pending authentication Single, tagged with
 * Login.NextType.weibo so later stages know which platform produced it.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.InitiateOAuthImplicit
import com.liulishuo.russell.MaybeAuthenticationResult
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlin.Pair
import kotlin.to

private class WeiboAuthMapper<T, R>(
        private val authApi: RussellApiDelegate,
        private val holder: LoginInvokeHolder) : Function<InitiateOAuthImplicit, Pair<Single<MaybeAuthenticationResult>, Login.NextType>> {
    override fun apply(it: InitiateOAuthImplicit): Pair<Single<MaybeAuthenticationResult>, Login.NextType> {
        // requireActivity throws if the fragment is not attached, because authorize needs the host
        // activity.
        val result = holder.withPlatform(authApi.authorize(it, holder.fragment.requireActivity()), "weibo")
        return result to Login.NextType.weibo
    }
}
