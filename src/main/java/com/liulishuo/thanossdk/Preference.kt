/*
 * Store that forwards reads and writes to its key store, first mirroring a Boolean value of a
 * Features instance into apiHandler's extras under its name.
 */
package com.liulishuo.thanossdk

import com.liulishuo.thanossdk.api.apiHandler

@Suppress("UNCHECKED_CAST")
interface Preference<V> : ThanosStore<V> {

  val key: ThanosStore<V>

  override fun put(editor: SdkConfig.Editor, value: V?) {
    if (this is Features && value is Boolean) {
      apiHandler?.extras?.put(name, value)
    }

    key.put(editor, value)
  }

  override fun retrieve(config: SdkConfig?): V = key.retrieve(config)
}
