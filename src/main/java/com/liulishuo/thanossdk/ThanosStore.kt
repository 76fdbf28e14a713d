package com.liulishuo.thanossdk

/**
 * One typed setting kept in [SdkConfig] under its own key.
 */
interface ThanosStore<V> {

  /**
   * Stores [o]; null stores the setting's default.
   */
  fun put(editor: SdkConfig.Editor, o: V?)

  /**
   * The stored value, or the default when nothing is stored or [config] is null.
   */
  fun retrieve(config: SdkConfig?): V
}

/**
 * The name ThanosConfig.kt gives a store.
 */
typealias ConfigItem<V> = ThanosStore<V>

operator fun <V> SdkConfig.get(k: ConfigItem<V>): V = read(k)
