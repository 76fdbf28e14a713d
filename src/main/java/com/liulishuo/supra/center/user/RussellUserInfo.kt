/*
 * Holds token, expiry and profile fields as nullable values read from JSON through Moshi; only
 * firstUsedAt is non-null, defaulting to 0.
 */
package com.liulishuo.supra.center.user

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RussellUserInfo(
    val accessToken: String?,

    val refreshToken: String?,

    val expiresAtSec: String?,

    val nick: String?,

    val avatar: String?,

    val login: String?,

    val expiresInSec: Int?,

    val id: String?,

    val mobile: String?,
    // 应用标识
    val appId: String?,
    // 是否有登录密码
    val pwdExist: Boolean?,
    // 是否是新注册用户
    val isNewRegister: Boolean?,
    val firstUsedAt: Int = 0
)
