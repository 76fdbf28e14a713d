/*
 * Moshi-serialized event description with nested extra settings; @Keep keeps the classes and their
 * members from being removed or renamed by code shrinking.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatEvent(
        val id: Int,
        val name: String,
        val type: Int,
        val extra: Extra
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Extra(
            val hallBannerUrl: String,
            val roomBannerUrl: String,
            val favoursIncrCnt: Int,
            val roundDurationInSecs: Int,
            val descriptionInRoom: String
    )
}
