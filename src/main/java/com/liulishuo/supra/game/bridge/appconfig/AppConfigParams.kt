/*
 * Request body for getAppConfigByKey; the key is required and non-null.
 */
package com.liulishuo.supra.game.bridge.appconfig

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AppConfigParams(
    val key: String
)
