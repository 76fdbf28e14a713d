/*
 * Shows the channels of one event and chat zone as a paged two-column list, driven by its own
 * ChannelListViewModel and the activity-scoped HallViewModel. Arguments stored by newInstance are
 * read in onCreate, before onViewCreated wires the RecyclerView and subscribes to the view model's
 * LiveData. Loading state, first page, next pages, refreshes, load-more availability and
 * random-join results each arrive on their own stream and update either the adapter or the loading
 * view. Refreshed items are merged with the items already loaded, and the result is applied
 * through a diff computed off the main thread. The hall calls onStateChanged to reload the list
 * and onRefresh to scroll back to the top.
 */
package com.liulishuo.supra.bar.hall.channels

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.liulishuo.supra.bar.BarLogger
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.databinding.BarFragmentChannelListBinding
import com.liulishuo.supra.bar.hall.HallListener
import com.liulishuo.supra.bar.hall.HallViewModel
import com.liulishuo.supra.center.Logger
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.base.BaseFragment
import com.liulishuo.supra.center.base.LoadingStatus
import com.liulishuo.supra.center.extension.showToast
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.viewbinding.viewBindingFragment
import com.liulishuo.supra.provider.piebar.PieBarRouter
import com.liulishuo.supra.ui.util.dpToPxInt
import io.reactivex.Single
import kotlin.LazyThreadSafetyMode

class ChannelListFragment : BaseFragment(R.layout.bar_fragment_channel_list), HallListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        /**
         * The three values are stored under fixed keys that onCreate reads back, so renaming a key
         * on only one side leaves that field at 0.
         */
        fun newInstance(eventId: Int, chatZoneId: Int, costCoins: Int): ChannelListFragment {
            val fragment = ChannelListFragment()
            fragment.arguments = Bundle().apply {
                putInt("extra.key.event_id", eventId)
                putInt("extra.key.cost_coins", costCoins)
                putInt("extra.key.chat_zone_id", chatZoneId)
            }
            return fragment
        }
    }

    private val viewBinding by viewBindingFragment(BarFragmentChannelListBinding::bind)

    private var eventId = 0
    private var costCoins = 0
    private var chatZoneId = 0

    /**
     * Optional pool set from outside before the view is created; when present, setupRecyclerView
     * recycles views through it and turns off the list's own item cache.
     */
    var recycledViewPool: RecyclerView.RecycledViewPool? = null

    private val hallViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(HallViewModel::class.java)
    }

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(ChannelListViewModel::class.java)
    }

    /**
     * Read once, on first use: if the hall's event detail has not arrived by then, the type stays
     * 0 for the rest of the fragment's life.
     */
    private val channelType by lazy(LazyThreadSafetyMode.NONE) {
        hallViewModel.eventDetail.value?.item?.type ?: 0
    }

    /**
     * Lazy so that it picks up the ids and cost that onCreate read from the arguments; creating it
     * before onCreate would keep the zero defaults.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        ChannelListAdapter(
            channelType = channelType,
            viewModel = viewModel,
            eventId = eventId,
            chatZoneId = chatZoneId,
            costCoins = costCoins,
        )
    }

    private fun setupRecyclerView() {
        // A detached fragment has no context, and the list is then left unconfigured.
        val context = context ?: return
        val layoutManager = ChannelListLayoutManager(context, 2)
        // With an external pool, detached children go back to that pool, and the local cache of
        // zero keeps no views here.
        recycledViewPool?.let {
            viewBinding.channels.setRecycledViewPool(it)
            viewBinding.channels.setItemViewCacheSize(0)
            layoutManager.setRecycleChildrenOnDetach(true)
            viewBinding.channels.setHasFixedSize(true)
        }
        adapter.setOnLoadMoreListener(this, viewBinding.channels)
        viewBinding.channels.adapter = adapter
        viewBinding.channels.layoutManager = layoutManager
        viewBinding.channels.addItemDecoration(SpacingDecoration())
        (viewBinding.channels.itemAnimator as? DefaultItemAnimator)?.apply {
            supportsChangeAnimations = false
        }
    }

    private fun observeViewModel() {
        observeLiveData(viewModel.loadStatus) {
            when (it) {
                LoadingStatus.LOADING -> viewBinding.cvLoading.showLoading()
                LoadingStatus.SUCCESS -> viewBinding.cvLoading.hideAll()
                LoadingStatus.ERROR -> {
                    viewBinding.cvLoading.showError()
                    // Retry passes the items already shown, so a failed reload does not discard
                    // the loaded pages.
                    viewBinding.cvLoading.retryCallback = {
                        viewModel.loadOrRefresh(eventId, chatZoneId, adapter.data)
                    }
                }
                else -> BarLogger.log("ChatZoneFragment", "unexpected loading status: $it")
            }
        }
        observeLiveData(viewModel.firstPageData) {
            adapter.setNewData(it)
        }
        observeLiveData(viewModel.nextPageData) {
            // An empty next page is reported as a failed load-more rather than a completed one.
            if (it.isEmpty()) {
                adapter.loadMoreFail()
            } else {
                adapter.addData(it)
                adapter.loadMoreComplete()
            }
        }
        observeLiveData(viewModel.refreshData) {
            updateAdapter(adapter, it)
        }
        observeLiveData(viewModel.loadMoreAvailable) {
            adapter.setEnableLoadMore(it)
        }
        observeLiveData(viewModel.randomChannel) { channelId ->
            val context = context ?: return@observeLiveData
            // A positive id opens that channel, a negative id means no channel can be joined, and
            // 0 does nothing.
            if (channelId > 0) {
                SensorsAnalytics.trackEventWithPairs(
                    eventName = "HallClick",
                    "action_name" to "random_join",
                    "zone_id" to chatZoneId,
                    "room_type" to channelType,
                )

                PieBarRouter.openPieBarTable(
                    context,
                    eventId,
                    channelId,
                    chatZoneId,
                )
            } else if (channelId < 0) {
                showToast(getString(R.string.bar_no_available_channel_to_join))
            }
        }
    }

    // Keeps the already loaded items beyond the refreshed range.
    private fun buildNewData(
        oldList: List<ChannelItem>,
        newData: List<ChannelItem>,
    ): List<ChannelItem> {
        // Example: 20 items loaded and a refresh of 10 gives the 10 new items followed by old
        // items 10 to 19. A refresh of 20 or more replaces the list outright.
        return if (oldList.size > newData.size) {
            mutableListOf<ChannelItem>().apply {
                addAll(newData)
                if (oldList.size > newData.size) {
                    addAll(oldList.subList(newData.size, oldList.size))
                }
            }
        } else {
            newData
        }
    }

    private fun updateAdapter(adapter: ChannelListAdapter, newData: List<ChannelItem>) {
        // Copy of the adapter's current items; the result handler compares it with adapter.data to
        // tell whether the list changed while the diff ran.
        val oldList = adapter.data.toMutableList()
        val newList = buildNewData(oldList, newData)
        // The diff runs on the computation scheduler and is applied on the main thread together
        // with the list it was computed for, or computed again if the adapter's data changed
        // meanwhile.
        addDisposable(Single.fromCallable {
            computeDiff(newList, oldList)
        }.subscribeOn(SchedulerProvider.computationScheduler()).observeOn(SchedulerProvider.mainScheduler)
            .subscribe({
                if (adapter.data == oldList) {
                    adapter.setNewDiffData(it, newList)
                } else {
                    // Starts over from the raw refresh, so both the merge and the diff are redone
                    // against the current items.
                    updateAdapter(adapter, newData)
                }
            }, {
                Logger.logError("RxExtensions", it, "Single.onError")
            }))
    }

    /**
     * The diff compares against a snapshot of the adapter's data. Move detection is off, so a
     * reordered item shows as a removal plus an insertion.
     */
    private fun computeDiff(newList: List<ChannelItem>, oldList: List<ChannelItem>) =
        DiffUtil.calculateDiff(
            ChannelListAdapter.ItemDiffCallback(newList).also { cb ->
                cb.setOldList(oldList)
            },
            false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the ids and the cost stay 0.
        arguments?.let {
            eventId = it.getInt("extra.key.event_id")
            costCoins = it.getInt("extra.key.cost_coins")
            chatZoneId = it.getInt("extra.key.chat_zone_id")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        observeViewModel()
    }

    /**
     * A new cost is pushed to the adapter and every row is rebound. The reload below runs whether
     * or not the cost changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onStateChanged(costCoins: Int) {
        if (this.costCoins != costCoins) {
            this.costCoins = costCoins
            adapter.costCoins = costCoins
            adapter.notifyDataSetChanged()
        }
        viewModel.loadOrRefresh(eventId, chatZoneId, adapter.data)
    }

    override fun onRefresh() {
        // Scrolls only when the list is not already at the top.
        if (viewBinding.channels.canScrollVertically(-1)) {
            viewBinding.channels.scrollToPosition(0)
        }
    }

    override fun onLoadMoreRequested() {
        viewModel.loadMore(eventId, chatZoneId)
    }

    private class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            outRect.bottom = 16.dpToPxInt()
            val itemPosition = parent.getChildAdapterPosition(view)
            // Even positions form the left column and odd positions the right one, so outer edges
            // get 16dp and the two inner edges add up to 16dp. Example: position 3 gives 8dp left
            // and 16dp right. An unknown position of -1 gives -1 and gets the right-column
            // spacing.
            val i = itemPosition % 2
            outRect.left = if (i == 0) 16.dpToPxInt() else 8.dpToPxInt()
            outRect.right = if (i == 0) 8.dpToPxInt() else 16.dpToPxInt()
        }
    }
}
