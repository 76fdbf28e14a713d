/*
 * Result record pairing a userId with a count that defaults to 0.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class ChallengerResult(
    val userId: String,
    var count: Int = 0
)
