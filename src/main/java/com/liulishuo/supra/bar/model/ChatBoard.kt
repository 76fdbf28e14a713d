/*
 * Holds a list of chat channels and a lastSeq integer defaulting to 0.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatBoard(val items: List<ChatChannel>, val lastSeq: Int = 0)
