/*
 * Builds a modal progress dialog from the shared progress layout, in a light or dark look chosen
 * at construction. The look is applied once in the init block, before the content view is set.
 * Window setup waits until onStart, when the dialog's window exists.
 */
package com.liulishuo.supra.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.liulishuo.supra.center.base.BaseDialog
import com.liulishuo.supra.center.extension.adjustWindow
import com.liulishuo.supra.center.extension.configureWindow
import com.liulishuo.supra.center.extension.styleWindow
import com.liulishuo.supra.provider.R

class ProcessDialog(context: Context, style: DialogStyLe = DialogStyLe.WHITE) : BaseDialog(context, R.style.WhiteDialog) {

    enum class DialogStyLe {
        WHITE,
        BLACK
    }

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.ui_dialog_progress, null)
        // Only BLACK restyles the root and the progress bar; WHITE keeps the layout's own
        // backgrounds.
        if (style == DialogStyLe.BLACK) {
            rootView.setBackgroundResource(R.color.ui_fill_dark_base_secondary)
            rootView.findViewById<View>(R.id.progress_bar).setBackgroundResource(R.drawable.ui_bg_fill_dark_primary_circle)
        }
        setContentView(rootView)
    }

    override fun onStart() {
        super.onStart()
        this.window?.configureWindow()
        this.window?.adjustWindow()
        this.window?.styleWindow()
    }
}
