/*
 * Wraps an AlertDialog as a plain () -> Unit that cancels it when invoked.
 */
package com.liulishuo.russell.ui

import android.app.AlertDialog

class CancelDialogAction(
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        dialog.cancel()
    }
}
