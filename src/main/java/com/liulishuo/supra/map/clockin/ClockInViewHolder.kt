/*
 * Forwards bind calls to its item view when that view implements ClockInListener; any other view
 * is ignored.
 */
package com.liulishuo.supra.map.clockin

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ClockInViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(index: Int, data: ClockInData, isTodaySelected: Boolean) {
        val listener = view as? ClockInListener ?: return
        listener.onClockIn(index, data, isTodaySelected)
    }
}
