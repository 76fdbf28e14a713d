/*
 * Function value that stores each key and Parcelable, which may be null, into the wrapped Bundle.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle
import android.os.Parcelable

internal class ParcelableWriter2(private val bundle: Bundle) : (String, Parcelable?) -> Unit {
    override fun invoke(key: String, value: Parcelable?) {
        bundle.putParcelable(key, value)
    }
}
