/*
 * Pairs a preference name with its default; equality and hashing use both, so one name with two
 * different defaults gives two distinct keys.
 */
package com.liulishuo.thanossdk

class NamedKey<V>(val key: String, val defaultValue: V) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NamedKey<*>) return false

    if (key != other.key) return false
    if (defaultValue != other.defaultValue) return false

    return true
  }

  override fun hashCode(): Int {
    var result = key.hashCode()
    // A null default hashes as 0.
    result = 31 * result + (defaultValue?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "NamedKey(key=$key, defVal=$defaultValue)"
  }
}
