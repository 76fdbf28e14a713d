/*
 * Backs String? extension properties on SharedPreferences, keyed by property name. Reads return
 * null when the key is absent, and writing null removes the key.
 */
package com.liulishuo.asset.delite

import android.content.SharedPreferences
import kotlin.reflect.KProperty

internal object PreferenceStringDelegate {
  operator fun getValue(thisRef: SharedPreferences, property: KProperty<*>): String? {
    return thisRef.getString(property.name, null)
  }

  operator fun setValue(thisRef: SharedPreferences, property: KProperty<*>, value: String?) {
    thisRef.edit().putString(property.name, value).apply()
  }
}
