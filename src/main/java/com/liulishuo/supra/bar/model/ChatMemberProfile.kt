/*
 * Wraps a single ChatPlayerProfile under the JSON key item.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatMemberProfile(val item: ChatPlayerProfile)
