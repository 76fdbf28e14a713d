package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.network.NetworkClient

interface RussellConfig {
    val appIdKind: AppIdKind

    val baseURL: String

    /**
     * The platform defaults to the fixed string ANDROID.
     */
    val clientPlatform: String
        get() = "ANDROID"

    val Context.deviceId: String

    val enableZuoJi: Boolean

    val network: NetworkClient

    val poolId: String

    /**
     * The prelude defaults to AuthContextPrelude's default.
     */
    val prelude: AuthContextPrelude
        get() = AuthContextPrelude.default
}
