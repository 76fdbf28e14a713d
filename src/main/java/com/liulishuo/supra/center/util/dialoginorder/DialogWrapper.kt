/*
 * Wraps a Dialog with a priority and a creation timestamp so it can be ordered in a PriorityQueue.
 * It also turns the dialog's dismiss event into a callback that can be replaced.
 */
package com.liulishuo.supra.center.util.dialoginorder

import android.app.Dialog
import android.content.DialogInterface
import android.os.SystemClock

/**
 * 用以在同一个dialog队列中比较优先级及处理dismiss后的相关回调
 */
class DialogWrapper(
    private val dialog: Dialog,
    private val dialogPriority: DialogPriority
) : Comparable<DialogWrapper> {

    // 创建时的时间，用于同优先级时排序
    private val createdNanos = SystemClock.elapsedRealtimeNanos()

    // Dialog关闭后的回调
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * Takes over the Dialog's single dismiss listener. Setting another listener on the same Dialog
     * afterwards would stop dismissals from reaching the callback.
     */
    init {
        dialog.setOnDismissListener { notifyDismissed() }
    }

    private fun notifyDismissed() {
        this.onDismissCallback?.invoke()
    }

    /**
     * Orders by priority number ascending, then by creation time, so equal priorities come out
     * first in, first out. Example: priorities 1 and 0 put the 0 dialog first. Two priority-1
     * dialogs created at 100 ns and 200 ns put the 100 ns one first.
     */
    override fun compareTo(other: DialogWrapper): Int {
        return when {
            // 1. 自己的优先级数值小 或 2. 优先级相同且自己创建的时间早
            this.dialogPriority.getPriority() < other.dialogPriority.getPriority()
                    || (this.dialogPriority.getPriority() == other.dialogPriority.getPriority()
                    && this.createdNanos < other.createdNanos) -> {
                -1
            }
            this.dialogPriority.getPriority() == other.dialogPriority.getPriority()
                    && this.createdNanos == other.createdNanos -> {
                0
            }
            else -> {
                1
            }
        }
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    fun setOnDismissCallback(callback: () -> Unit) {
        this.onDismissCallback = callback
    }

    fun show() {
        dialog.show()
    }
}
