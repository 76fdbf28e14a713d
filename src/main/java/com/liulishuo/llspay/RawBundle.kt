/*
 * A bundle response, an LLSPayResponse, with every field nullable and prices held as whole cents
 * in Long.
 */
package com.liulishuo.llspay

import androidx.annotation.Keep
import com.liulishuo.llspay.network.LLSPayResponse

@Keep
data class RawBundle(
    val bundle_upc: String?,
    val name: String?,
    val price_cents: Long?,
    val original_price_cents: Long?,
    val short_desc: String?,
    val desc: String?,
    val cover_url: String?,
    val status: Int?
) : LLSPayResponse()
