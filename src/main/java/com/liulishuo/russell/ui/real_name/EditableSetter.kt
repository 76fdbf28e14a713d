/*
 * Function object that puts the given text into the EditText through setEditableAndSelectEnd.
 */
package com.liulishuo.russell.ui.real_name

import android.widget.EditText

internal class EditableSetter(private val text: EditText) : ((CharSequence) -> Unit) {
    override fun invoke(editable: CharSequence) = { text.setEditableAndSelectEnd(editable) }()
}
