package com.liulishuo.lingoweb

import androidx.annotation.Keep

/**
 * Authentication Parameter
 *
 * @param token token
 * @param appId app id
 * @param deviceId device id
 */
@Keep
data class BardAuthData(
    val token: String,
    val appId: String,
    val deviceId: String,
    val sDeviceId: String
)
