/*
 * Five log severity levels; declaration order fixes each constant's ordinal.
 */
package com.liulishuo.supra.game.bridge.common

enum class LogLevel {
  VERBOSE,
  DEBUG,
  INFO,
  WARNING,
  ERROR,
}
