/*
 * Serializes any object to JSON text with one shared Gson instance.
 */
package com.liulishuo.alix.support

import com.google.gson.Gson

object JsonHelper {
    private val gson = Gson()

    fun toString(obj: Any): String = gson.toJson(obj)
}
