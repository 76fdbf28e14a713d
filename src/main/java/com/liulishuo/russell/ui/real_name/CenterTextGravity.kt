/*
 * Centers a TextView's text; ErrorHandler applies it to each text view inside a toast.
 */
package com.liulishuo.russell.ui.real_name

import android.view.Gravity
import android.widget.TextView

internal object CenterTextGravity : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        textView.gravity = Gravity.CENTER
    }
}
