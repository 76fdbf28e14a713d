/*
 * Declares the parser that turns raw config strings into AppConfigRoot, with a Gson-based default
 * that DataSource2 uses unless given another.
 */
package com.liulishuo.appconfig.core

import com.google.gson.JsonParseException
import org.json.JSONException

/**
 * Config converter which convert result from [DataSource2]
 *
 */
interface ConfigConverter {
  @Throws(JSONException::class, JsonParseException::class)
  fun parse(raw: String?): AppConfigRoot

  companion object {
    @JvmField
    val DEFAULT: ConfigConverter = GsonConverter()
  }
}
