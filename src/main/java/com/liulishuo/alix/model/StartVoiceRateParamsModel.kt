/*
 * Carries voice-rating parameters: a format, a Gson JSON meta object, and optional socket,
 * complete, rate and error strings.
 */
package com.liulishuo.alix.model

import com.google.gson.JsonObject

data class StartVoiceRateParamsModel(
        val format: String?,
        val meta: JsonObject?,
        val socket: String?,
        val complete: String?,
        val rate: String?,
        val error: String?
) : JSParamsModel() {
    /**
     * Replaces the data-class toString with a fixed comma-separated layout, where a null field
     * prints as "null".
     */
    override fun toString(): String {
        return "format: $format, meta:$meta, socket:$socket, complete:$complete, rate: $rate, error:$error"
    }
}
