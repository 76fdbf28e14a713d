package com.liulishuo.thanossdk.utils

/**
 * Wall-clock time in microseconds. It is anchored to the wall clock once and then advanced by the
 * monotonic clock, so later readings never go backwards.
 */
object Clock {
    private val originMicros = System.currentTimeMillis() * 1000 - System.nanoTime() / 1000

    fun getMicroSecondTime(): Long = originMicros + System.nanoTime() / 1000
}
