/*
 * Key-value settings contract: each typed getter takes the fallback to return when a key is
 * absent, and writes are grouped through edit with an Editor receiver.
 */
package com.liulishuo.thanossdk

import android.content.Context

interface SdkConfig {

  interface Editor {
    fun putBoolean(key: String, value: Boolean)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putString(key: String, value: String)
    fun putStringSet(key: String, value: Set<String>)
  }

  fun getBoolean(key: String, default: Boolean): Boolean
  fun getInt(key: String, default: Int): Int
  fun getLong(key: String, default: Long): Long
  fun getString(key: String, default: String): String
  fun getStringSet(key: String, defValue: Set<String>): Set<String>

  fun edit(x: Editor.() -> Unit)

  companion object {
    // Backs the config with the private SharedPreferences file "thanosConfig", so instances
    // created from any Context read the same stored values.
    fun create(context: Context): SdkConfig =
        context.getSharedPreferences("thanosConfig", Context.MODE_PRIVATE)
          .let { SharedPreferencesConfig(it) }
  }
}
