/*
 * Binds (MemberSlot, StateFlags) pairs to CommunicateItemPlayerView cells in a grid. The list can
 * only be replaced through setNewData, which rebinds every item; per-item overlays depend on
 * whether the view model is a DeskWordViewModel.
 */
package com.liulishuo.supra.bar.desk.communicate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.supra.bar.desk.viewmodel.DeskViewModel
import com.liulishuo.supra.bar.desk.viewmodel.DeskWordViewModel
import com.liulishuo.supra.bar.desk.viewmodel.MemberSlot
import com.liulishuo.supra.bar.desk.viewmodel.StateFlags
import com.liulishuo.supra.ui.util.setSafeClickListener

class CommunicatePlayerAdapter(private val viewModel: DeskViewModel) : RecyclerView.Adapter<ItemViewHolder>() {
    /**
     * Read by the fragment to find departed members before calling setNewData.
     */
    var data: List<Pair<MemberSlot, StateFlags>> = emptyList()
        private set
    var onItemClick: ((MemberSlot) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(CommunicateItemPlayerView(parent.context))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        holder.playerView.playerInfo = item.first
        holder.playerView.playerStatus = item.second
        holder.playerView.refreshPlayer()

        // Overlays apply only on word desks: pop state from the approval and pass id lists, the
        // challenger by id, and volume as the count.
        if (viewModel is DeskWordViewModel) {
            holder.playerView.showPopIcon(
                viewModel.approvalUserIdList.contains(item.first.userId),
                viewModel.passUserIdList.contains(item.first.userId)
            )
            holder.playerView.setChallenger(item.first.userId == viewModel.challengerId)
            holder.playerView.showCount(item.second.volume)
        }

        // Set again on every bind, so a recycled holder reports the member currently bound to it.
        holder.itemView.setSafeClickListener {
            onItemClick?.invoke(item.first)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setNewData(list: List<Pair<MemberSlot, StateFlags>>) {
        this.data = list
        notifyDataSetChanged()
    }
}
