/*
 * Function object that sets the given CheckBox's checked state to its argument.
 */
package com.liulishuo.russell.ui.real_name

import android.widget.CheckBox

internal class CheckedSetter(private val box: CheckBox) : ((Boolean) -> Unit) {
    override fun invoke(checked: Boolean) {
        box.isChecked = checked
    }
}
