/*
 * Gives a second object with the same behaviour as AuthApiDelegate: a RussellConfig and RxJava2Api
 * whose getters all forward to Login.env as captured when the instance is built. Callers can
 * therefore use it wherever that configuration is needed as an implicit receiver.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.DeviceIds
import android.content.Context
import com.liulishuo.russell.AppIdKind
import com.liulishuo.russell.AuthContextPrelude
import com.liulishuo.russell.RussellConfig
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.network.NetworkClient
import com.liulishuo.russell.ui.env

internal class AuthApiDelegateAlt(
    private val outer: LoginInvokeLambda
) : com.liulishuo.russell.RussellConfig, RxJava2Api {

    /**
     * Evaluated once per instance, so any two instances may hold different configs if Login.env
     * yields different objects.
     */
    private val delegate: RussellConfig = Login.env
    override val appIdKind: AppIdKind get() = delegate.appIdKind
    override val baseURL: String get() = delegate.baseURL
    override val clientPlatform: String get() = delegate.clientPlatform
    /**
     * Recomputed from the Context receiver and the captured config on each read.
     */
    override val Context.deviceId: String get() = let { android -> DeviceIds.of(delegate, android) }
    override val enableZuoJi: Boolean get() = delegate.enableZuoJi
    override val network: NetworkClient get() = delegate.network
    override val poolId: String get() = delegate.poolId
    override val prelude: AuthContextPrelude get() = delegate.prelude

}
