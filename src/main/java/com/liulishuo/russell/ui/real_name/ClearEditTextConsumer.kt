/*
 * Empties the phone number field. LoginViewBuilder must already have set editText in invoke, or
 * the getter throws.
 */
package com.liulishuo.russell.ui.real_name

import android.widget.TextView
import io.reactivex.functions.Consumer

internal class ClearEditTextConsumer(
    private val outer: LoginViewBuilder
) : Consumer<Unit> {
    override fun accept(it: Unit) {
        outer.editText.setText(null, TextView.BufferType.EDITABLE)
    }
}
