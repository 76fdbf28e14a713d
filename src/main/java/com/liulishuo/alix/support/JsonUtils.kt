package com.liulishuo.alix.support

import org.json.JSONObject

object JsonUtils {
    fun getStringOrEmpty(json: JSONObject, key: String): String = json.getStringOrEmpty(key)
}

/** The value under the key as text (an object or array as its JSON), or "" when absent or null. */
fun JSONObject.getStringOrEmpty(key: String): String = if (isNull(key)) "" else optString(key, "")
