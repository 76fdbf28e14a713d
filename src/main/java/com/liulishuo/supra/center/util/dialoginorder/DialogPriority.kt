/*
 * Defines the priority numbers that order queued dialogs, where a smaller number is shown first.
 * Each nested sealed group holds singleton objects whose getPriority returns the number given to
 * their constructor. Values from different groups compare as plain ints.
 */
package com.liulishuo.supra.center.util.dialoginorder

/**
 * Dialog的展示优先级
 * 对于同样优先级的Dialog，会根据创建的时间早晚有序展示
 */
sealed class DialogPriority(private val level: Int) {

    abstract fun getPriority(): Int

    sealed class IntPriority(private val value: Int) : DialogPriority(value) {
        object ZeroPriority : IntPriority(0)
        object OnePriority : IntPriority(1)
        object TwoPriority : IntPriority(2)

        override fun getPriority(): Int {
            return value
        }
    }

    /** The map tab's dialogs: the daily clock-in first, then the level-up. */
    sealed class HomeMapFragment(private val value: Int) : DialogPriority(value) {
        object CoinClockInDialog : HomeMapFragment(0)
        object OnePriority : HomeMapFragment(1)

        override fun getPriority(): Int {
            return value
        }
    }
}
