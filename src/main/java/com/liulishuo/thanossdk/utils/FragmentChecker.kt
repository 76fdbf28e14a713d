/*
 * Tests whether an object is an androidx Fragment, treating any Throwable during the type check as
 * "not a fragment".
 */
package com.liulishuo.thanossdk.utils

import androidx.fragment.app.Fragment

object FragmentChecker {

    fun isFragment(any: Any): Boolean {
        try {
            if (any is Fragment) return true
        } catch (e: Throwable) {
            // try/catch is intended.
        }

        try {
            if (any is Fragment) return true
        } catch (e: Throwable) {
            // try/catch is intended.
        }

        return false
    }

}
