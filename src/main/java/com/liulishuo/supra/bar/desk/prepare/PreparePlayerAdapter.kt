/*
 * Feeds a fixed four-cell RecyclerView from a list of MemberSlot. Positions past the end of the
 * list become empty cells, and filled positions get a player cell. setNewData swaps the list and
 * redraws every cell. Clicks report the cell's slot, or null for an empty cell.
 */
package com.liulishuo.supra.bar.desk.prepare

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.supra.bar.desk.viewmodel.MemberSlot
import com.liulishuo.supra.ui.util.setSafeClickListener

class PreparePlayerAdapter(private val channelType: Int) :
    RecyclerView.Adapter<PrepareItemViewHolder>() {

    var onItemClickListener: ((MemberSlot?) -> Unit)? = null
    private var items: List<MemberSlot> = emptyList()

    // View type 0: empty slot, 1: player slot
    override fun getItemViewType(position: Int): Int {
        return when (items.getOrNull(position)) {
            null -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrepareItemViewHolder {
        val context = parent.context
        return when (viewType) {
            0 -> PrepareItemViewHolder(PrepareItemEmptyView(context))
            else -> PrepareItemViewHolder(PrepareItemPlayerView(context))
        }
    }

    override fun onBindViewHolder(holder: PrepareItemViewHolder, position: Int) {
        val playerStatus = items.getOrNull(position)
        holder.view.bind(channelType, playerStatus)
        holder.itemView.setSafeClickListener {
            // Reports the slot read at bind time. A click after setNewData but before rebinding
            // reports the older slot.
            onItemClickListener?.invoke(playerStatus)
        }
    }

    override fun getItemCount(): Int {
        // Always four cells, whatever the list size. With two members, positions 2 and 3 are
        // empty. Members past the fourth are never shown.
        return 4
    }

    fun setNewData(list: List<MemberSlot>) {
        items = list
        notifyDataSetChanged()
    }
}
