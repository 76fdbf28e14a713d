/*
 * Predicate that is true only for RussellTrackable instances; null gives false.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.ui.RussellTrackable

object RussellTrackableFilter : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is RussellTrackable
}
