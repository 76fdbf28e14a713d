/*
 * Function value that writes each key and Int into the wrapped Bundle.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle

internal class BundlePutIntFunction(private val bundle: Bundle) : (String, Int) -> Unit {
    override fun invoke(key: String, value: Int) {
        bundle.putInt(key, value)
    }
}
