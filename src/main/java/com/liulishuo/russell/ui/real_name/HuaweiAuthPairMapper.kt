/*
 * Maps an InitiateOAuthImplicit into a pair. The first part is the authorize Single from auth,
 * wrapped by trackLoginResult. The second part is Login.NextType.huawei, which tells the caller
 * which flow produced it.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.InitiateOAuthImplicit
import com.liulishuo.russell.MaybeAuthenticationResult
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlin.Pair

internal class HuaweiAuthPairMapper(
    private val auth: AuthApiDelegate,
    private val outer: LoginInvokeLambda
) : Function<InitiateOAuthImplicit, Pair<Single<MaybeAuthenticationResult>, Login.NextType>> {
    override fun apply(input: InitiateOAuthImplicit): Pair<Single<MaybeAuthenticationResult>, Login.NextType> {
        val activity = outer.host.fragment.requireActivity()
        // trackLoginResult resolves with outer as implicit receiver, and "huawei" is passed as its
        // label. The Single is returned unsubscribed.
        return with(outer) {
            auth.authorize(
                input,
                activity
            ).trackLoginResult("huawei")
        } to Login.NextType.huawei
    }
}
