package com.liulishuo.supra.login.update

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * desc :   更新信息.
 *
 * @Keep 表示 ProGuard 时不删除
 */
@JsonClass(generateAdapter = true)
@Keep
data class UpdateInfo(
    val versionCode: Int = 0,
    val version: String = "",

    // 升级地址
    val url: String = "",

    // 升级内容
    val changes: String = "",

    // 是否强制升级
    val forceUpdate: Boolean = false,

    // 更新时间
    val createdAt: String = "",

    // apk md5 值
    val md5: String? = ""
)
