/*
 * Serializes any value to a JSON string with the given Gson instance.
 */
package com.liulishuo.llspay.gson

import com.google.gson.Gson
import com.liulishuo.llspay.Formatter

object GsonEncoder : Formatter<Gson> {
  override fun <T> format(gson: Gson, input: T): String = gson.toJson(input)
}
