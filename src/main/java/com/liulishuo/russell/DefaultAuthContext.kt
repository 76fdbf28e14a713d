package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.network.NetworkClient
import com.liulishuo.russell.ui.real_name.NavigationActivity

/**
 * An auth context whose configuration is the one the host gave the UI (Login.setEnv); its
 * companion is that context.
 */
interface DefaultAuthContext : AuthContext {
    companion object : DefaultAuthContext {
        private val env: RussellConfig
            get() = NavigationActivity.env

        override val appIdKind: AppIdKind get() = env.appIdKind
        override val baseURL: String get() = env.baseURL
        override val clientPlatform: String get() = env.clientPlatform
        override val Context.deviceId: String get() = DeviceIds.of(env, this)
        override val enableZuoJi: Boolean get() = env.enableZuoJi
        override val network: NetworkClient get() = env.network
        override val poolId: String get() = env.poolId
        override val prelude: AuthContextPrelude get() = env.prelude
    }
}
