/*
 * Adapts SharedPreferences to SdkConfig, passing getters straight through and wrapping the
 * platform editor so a block of put calls is committed together.
 */
package com.liulishuo.thanossdk

import android.content.SharedPreferences

internal class SharedPreferencesConfig(private val sp: SharedPreferences) : SdkConfig {

  class PreferencesEditor(private val editor: SharedPreferences.Editor) : SdkConfig.Editor {

    override fun putBoolean(key: String, value: Boolean) {
      editor.putBoolean(key, value)
    }

    override fun putInt(key: String, value: Int) {
      editor.putInt(key, value)
    }

    override fun putLong(key: String, value: Long) {
      editor.putLong(key, value)
    }

    override fun putString(key: String, value: String) {
      editor.putString(key, value)
    }

    override fun putStringSet(key: String, value: Set<String>) {
      editor.putStringSet(key, value)
    }

  }

  override fun getBoolean(key: String, default: Boolean) =
    sp.getBoolean(key, default)

  override fun getInt(key: String, default: Int) =
    sp.getInt(key, default)

  override fun getLong(key: String, default: Long) =
    sp.getLong(key, default)

  /**
   * A stored null or blank string also yields the default, so a stored blank value returns default
   * instead.
   */
  override fun getString(key: String, default: String) =
    sp.getString(key, default).takeIf { !it.isNullOrBlank() } ?: default

  /**
   * Kotlin sees the platform result as nullable, so a null falls back to defValue.
   */
  override fun getStringSet(key: String, defValue: Set<String>): Set<String> =
    sp.getStringSet(key, defValue) ?: defValue

  override fun edit(x: SdkConfig.Editor.() -> Unit) {
    // The block's puts all go into one editor, and apply() commits them in memory at once and
    // writes them to disk asynchronously.
    sp.edit()
        .also { x(PreferencesEditor(it)) }
        .apply()
  }


}
