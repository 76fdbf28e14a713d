package com.liulishuo.thanossdk

import com.liulishuo.thanossdk.api.apiHandler

@Suppress("UNCHECKED_CAST")
interface Preference<V> : ThanosStore<V> {

  val key: ThanosStore<V>

  fun write(editor: SdkConfig.Editor, value: V) {
    // Boolean features are also mirrored into apiHandler extras before the value is stored.
    if (this is Features<*> && value is Boolean) {
      apiHandler?.extras?.put(name(), value)
    }

    key.put(editor, value)
  }

  fun read(config: SdkConfig?): V = key.retrieve(config)
}
