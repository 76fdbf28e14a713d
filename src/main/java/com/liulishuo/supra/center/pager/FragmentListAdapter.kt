/*
 * Backs a ViewPager2 with a growing list of fragment instances. addFragment appends and returns
 * the adapter for chaining, the item count is the list size, and createFragment hands back the
 * stored instance at a position.
 */
package com.liulishuo.supra.center.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private var fragments = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment): FragmentListAdapter {
        fragments.add(fragment)
        return this
    }

    fun getFragment(position: Int): Fragment? {
        return fragments.getOrNull(position)
    }

    override fun createFragment(position: Int): Fragment {
        // A position outside the list yields a new empty Fragment instead of throwing.
        return getFragment(position) ?: Fragment()
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
