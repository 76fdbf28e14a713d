/*
 * Short word summary with an optional pos code, a pos list and two definitions, all nullable.
 */
package com.liulishuo.supra.vocabulary.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WordBrief(
    val pos: Int?,
    val posList: List<Int>?,
    val definition: String?,
    val definitionCn: String?
)
