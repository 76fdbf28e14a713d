/*
 * Declares the shared request fields: pool, platform, device, signup flag and app id. Impl is a
 * plain holder whose secondary constructor copies all five fields from any other RussellRequest.
 */
package com.liulishuo.russell

import androidx.annotation.Keep

@Keep
interface RussellRequest {
    val poolId: String
    val clientPlatform: String
    val deviceId: String
    val isSignup: Boolean
    val appId: AppIdKind

    @Keep
    open class Impl(
            override val poolId: String,
            override val clientPlatform: String,
            override val deviceId: String,
            override val isSignup: Boolean,
            override val appId: AppIdKind
    ) : RussellRequest {
        constructor(from: RussellRequest) : this(
                poolId = from.poolId,
                clientPlatform = from.clientPlatform,
                deviceId = from.deviceId,
                isSignup = from.isSignup,
                appId = from.appId
        )
    }
}
