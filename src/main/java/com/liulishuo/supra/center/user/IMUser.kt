/*
 * Holds the IM account sent for a user: an integer type plus the Easemob username and pwd.
 * IMUserTypeEnum lists UNKNOWN and EASEMOB, but type itself is stored as a plain Int.
 */
package com.liulishuo.supra.center.user

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * IM 用户信息
 *
 * @property easemobUser 环信用户
 */
@Keep
@JsonClass(generateAdapter = true)
data class IMUser(
    val type: Int,
    val easemobUser: EasemobUserResp
) {

    /**
     * 环信用户
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class EasemobUserResp(
        val username: String,
        val pwd: String
    )

    @Keep
    enum class IMUserTypeEnum {
        /**
         * 未知
         */
        UNKNOWN,

        /**
         * 环信
         */
        EASEMOB
    }
}
