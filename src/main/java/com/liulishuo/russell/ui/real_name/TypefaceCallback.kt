/*
 * Applies each Typeface it receives to the captured CheckBox, replacing its current typeface.
 */
package com.liulishuo.russell.ui.real_name

import android.graphics.Typeface
import android.widget.CheckBox

internal class TypefaceCallback(private val checkBox: CheckBox) : (Typeface) -> Unit {
    override fun invoke(typeface: Typeface) {
        checkBox.typeface = typeface
    }
}
