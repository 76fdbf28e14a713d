/*
 * Response for getAppConfigByKey, carrying the resolved config string, which may be null.
 */
package com.liulishuo.supra.game.bridge.appconfig

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AppConfigResult(
    val config: String?
)
