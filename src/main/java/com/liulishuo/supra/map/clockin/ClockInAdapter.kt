/*
 * Shows a fixed seven-cell check-in calendar. setData stores at least seven entries and a selected
 * index, and onBindViewHolder passes each cell its entry plus whether it is the selected one.
 * Positions 0 to 5 use ClockItemView and position 6 uses ClockLastView.
 */
package com.liulishuo.supra.map.clockin

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 金币签到日历适配器
 */
class ClockInAdapter : RecyclerView.Adapter<ClockInViewHolder>() {

    private var selectedPosition = 0
    private val items = mutableListOf<ClockInData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClockInViewHolder {
        return if (viewType == 0) {
            ClockInViewHolder(ClockItemView(parent.context))
        } else {
            ClockInViewHolder(ClockLastView(parent.context))
        }
    }

    override fun onBindViewHolder(holder: ClockInViewHolder, position: Int) {
        val willTodaySelected = position == selectedPosition
        // With fewer than seven entries, binding is skipped, so cells stay unfilled until setData
        // supplies a full week.
        if (items.isEmpty() || items.size < 7) {
            return
        }
        when (getItemViewType(position)) {
            0 -> {
                holder.bind(position, items[position], willTodaySelected)
            }
            1 -> {
                holder.bind(position, items[position], willTodaySelected)
            }
        }
    }

    override fun getItemCount(): Int {
        return 7
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 6) 1 else 0
    }

    fun setData(data: List<ClockInData>, selectedPosition: Int) {
        // Shorter lists are ignored entirely, so the previous data and selection are kept.
        if (data.isEmpty() || data.size < 7) {
            return
        }
        this.selectedPosition = selectedPosition
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

}
