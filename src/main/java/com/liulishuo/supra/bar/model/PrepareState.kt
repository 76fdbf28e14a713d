/*
 * Three preparation states, each tied to a fixed integer value.
 */
package com.liulishuo.supra.bar.model

enum class PrepareState(val value: Int) {
  UNKNOWN(0),
  PREPARED(1),
  NOT_PREPARED(2);

  companion object {
  }
}
