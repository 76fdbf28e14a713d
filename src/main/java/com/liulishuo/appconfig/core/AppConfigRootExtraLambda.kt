package com.liulishuo.appconfig.core

/**
 * Looks up [key] in the extra map stored under [type].
 */
internal val getAppConfigExtraValue = fun(receiver: AppConfigRoot, key: String, type: String): Any? {
  val extra = receiver.extra
  // extra maps each type to its own map of keys; a missing extra, type or key yields null.
  val hybrid = extra?.get(type)
  @Suppress("UNCHECKED_CAST")
  return (hybrid as Map<String, Any>?)?.get(key)
}
