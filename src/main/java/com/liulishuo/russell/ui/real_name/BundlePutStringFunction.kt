/*
 * Function value that writes each key and String into the wrapped Bundle.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle

internal class BundlePutStringFunction(private val bundle: Bundle) : (String, String) -> Unit {
    override fun invoke(key: String, value: String) {
        bundle.putString(key, value)
    }
}
