/*
 * Backs a ViewPager2 with one ChannelListFragment page per chat zone. updateZones replaces the
 * zone list and the channel type, then sends DiffUtil's changes to the adapter. createFragment
 * builds each page from the current list, passing eventId, that zone's id and channelType, and
 * gives every page the same RecycledViewPool.
 */
package com.liulishuo.supra.bar.hall

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.liulishuo.supra.bar.hall.channels.ChannelListFragment
import com.liulishuo.supra.bar.model.ChatZone

class ZoneAdapter(fragmentManager: FragmentManager, lifeCycle: Lifecycle, private val eventId: Int) :
    FragmentStateAdapter(fragmentManager, lifeCycle) {

    override fun getItemCount(): Int = zones.size


    class ZoneDiffCallback(private val oldZones: List<ChatZone>, private val newZones: List<ChatZone>): DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity and contents both use equals, so a changed zone counts as a removal plus an
            // insertion, not an update.
            return oldZones[oldItemPosition] == newZones[newItemPosition]
        }

        override fun getOldListSize(): Int = oldZones.size

        override fun getNewListSize(): Int = newZones.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldZones[oldItemPosition] == newZones[newItemPosition]
        }

    }

    /**
     * Returns the live list itself, not a copy, so callers see later updates.
     */
    val data: List<ChatZone>
        get() = zones

    fun updateZones(newData: List<ChatZone>, channelType: Int) {
        // Set before the updates are dispatched, so pages created from this update get the new
        // type.
        this.channelType = channelType
        // The diff must be computed before clearing, because the callback reads this same zones
        // list.
        val diffResult = DiffUtil.calculateDiff(ZoneDiffCallback(zones, newData))
        zones.clear()
        zones.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

    private val recycledViewPool = RecyclerView.RecycledViewPool().apply {
        // Across all pages, view type 2 may keep up to 10 recycled views and type 1 up to 2.
        setMaxRecycledViews(2, 10)
        setMaxRecycledViews(1, 2)
    }

    override fun createFragment(position: Int): Fragment {
        return ChannelListFragment.newInstance(eventId, zones[position].id, channelType).also {
            it.recycledViewPool = recycledViewPool
        }
    }

    private val zones = mutableListOf<ChatZone>()

    private var channelType = 0
}
