/*
 * Rejects null or blank input with JSONException, then hands the rest to a new Gson instance to
 * map into AppConfigRoot.
 */
package com.liulishuo.appconfig.core

import com.google.gson.Gson
import org.json.JSONException

/**
 * Paser json string to [AppConfigRoot] object.
 */
internal class GsonConverter : ConfigConverter {
  @Throws(JSONException::class)
  override fun parse(raw: String?): AppConfigRoot {
    if (raw.isNullOrBlank()) {
      throw JSONException("Illegal raw string:${raw}")
    }
    return Gson().fromJson(raw, AppConfigRoot::class.java)
  }
}
