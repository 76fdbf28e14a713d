/*
 * Shows and enables the clear button when the boolean is true; otherwise it hides the button but
 * keeps its layout space.
 */
package com.liulishuo.russell.ui.real_name

import android.view.View
import android.widget.ImageButton
import io.reactivex.functions.Consumer

internal class ClearButtonVisibilityConsumer(
    private val clearButton: ImageButton
) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        clearButton.visibility = if (it) View.VISIBLE else View.INVISIBLE
        clearButton.isEnabled = it
    }
}
