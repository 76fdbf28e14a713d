package com.liulishuo.russell.ui.real_name

import android.util.Base64

/**
 * Wraps a string as the payload of an unsigned JWT ("alg": "none"): header and payload in
 * URL-safe Base64 without padding, and an empty signature.
 */
object JwtEncoder {
    private const val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

    fun encode(payload: String): String {
        fun part(s: String) = Base64.encodeToString(s.toByteArray(Charsets.UTF_8), flags)
        return part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(payload) + "."
    }
}
