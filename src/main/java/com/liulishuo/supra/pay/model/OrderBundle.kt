/*
 * Pairs a upc with a name; the JSON reader requires both.
 */
package com.liulishuo.supra.pay.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class OrderBundle(
    var upc: String,
    var name: String
)
