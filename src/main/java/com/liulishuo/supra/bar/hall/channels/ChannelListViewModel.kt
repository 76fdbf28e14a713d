/*
 * Loads a paged list of chat channels for one event and chat zone and publishes the results
 * through LiveData for the UI to observe. loadOrRefresh chooses between a full first-page load and
 * re-fetching the channels already on screen by their seq values. loadMore fetches the next page
 * using the lastSeq cursor saved by the previous page load. Every request runs on the network
 * scheduler, delivers its result on the main scheduler and is registered with addDisposable.
 * randomJoin publishes a joinable channel id, or -1 when the server answers 404.
 */
package com.liulishuo.supra.bar.hall.channels

import androidx.lifecycle.MutableLiveData
import com.liulishuo.supra.bar.BarLogger
import com.liulishuo.supra.bar.agora2.ChatEventApi
import com.liulishuo.supra.bar.model.ChatChannel
import com.liulishuo.supra.center.base.BaseViewModel
import com.liulishuo.supra.center.base.LoadingStatus
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.network.toNetError

private const val TAG = "ChannelListViewModel"

internal class ChannelListViewModel : BaseViewModel() {

    /**
     * Full first page from loadData: a ChannelTypeItem header at index 0, then one
     * SpecificChannelItem per dashboard entry.
     */
    val firstPageData = MutableLiveData<List<ChannelItem>>()

    /**
     * Only the channels of the newly fetched page, with no header; set to an empty list when
     * loadMore fails.
     */
    val nextPageData = MutableLiveData<List<ChannelItem>>()

    /**
     * Header plus the re-fetched channels, ordered by ascending seq.
     */
    val refreshData = MutableLiveData<List<ChannelItem>>()

    /**
     * Starts at 0; holds the channel id from randomJoin, or -1 after a 404.
     */
    val randomChannel = MutableLiveData(0)

    /**
     * Only loadData changes this (LOADING, then SUCCESS or ERROR); refresh and loadMore leave it
     * unchanged.
     */
    val loadStatus = MutableLiveData(LoadingStatus.END)

    /**
     * Becomes false once the server returns lastSeq 0.
     */
    val loadMoreAvailable = MutableLiveData(true)

    private val channelService = NetApi.createBaseService(ChatEventApi::class.java)

    /**
     * Paging cursor sent by loadMore; it is 0 at start and also when the server reports no further
     * pages.
     */
    private var lastSeq: Int = 0

    private fun loadData(eventId: Int, chatZoneId: Int) {
        // Set before the request is made, so observers see LOADING until the success or error
        // branch replaces it.
        loadStatus.value = LoadingStatus.LOADING
        addDisposable(
            channelService.chatDashboard(eventId = eventId, chatZoneId = chatZoneId)
                .subscribeOn(SchedulerProvider.networkScheduler())
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe({ dashboard ->
                    val items = mutableListOf<ChannelItem>()
                    items.add(ChannelTypeItem())
                    items += dashboard.items.map {
                        SpecificChannelItem(it)
                    }
                    firstPageData.value = items
                    // For example, lastSeq 37 keeps loading more enabled, while lastSeq 0 turns it
                    // off.
                    lastSeq = dashboard.lastSeq
                    loadMoreAvailable.value = lastSeq != 0
                    loadStatus.value = LoadingStatus.SUCCESS
                }, {
                    BarLogger.logThrowable(TAG, it, "error when loading channels")
                    loadStatus.value = LoadingStatus.ERROR
                })
        )
    }

    private fun refresh(eventId: Int, chatZoneId: Int, oldChannels: List<SpecificChannelItem>) {
        // For example, channels with seq 3, 5 and 8 produce the query value "3,5,8".
        val refreshSeqs = oldChannels.map { it.channel.seq }.joinToString(",")
        addDisposable(
            channelService.getChannelList(refreshSeqs, eventId, chatZoneId)
                .subscribeOn(SchedulerProvider.networkScheduler())
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe({
                    val items = mutableListOf<ChannelItem>()
                    // The server's order is not relied on; rows are sorted by seq ascending before
                    // the header is prepended. On failure the error is only logged and refreshData
                    // keeps its old value.
                    val sortedItems = it.items.sortedBy(ChatChannel::seq)
                    items.add(ChannelTypeItem())
                    items += sortedItems.map {
                        SpecificChannelItem(it)
                    }
                    refreshData.value = items
                }, {
                    BarLogger.logThrowable(TAG, it, "error when refreshing channel")
                })
        )
    }

    /**
     * Continues from whatever lastSeq the last loadData or loadMore stored; loadMoreAvailable is
     * not checked here.
     */
    fun loadMore(eventId: Int, chatZoneId: Int) {
        addDisposable(
            channelService.chatDashboard(eventId, lastSeq, chatZoneId)
                .subscribeOn(SchedulerProvider.networkScheduler())
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe({ dashboard ->
                    nextPageData.value = dashboard.items.map {
                        SpecificChannelItem(it)
                    }
                    lastSeq = dashboard.lastSeq
                    loadMoreAvailable.value = lastSeq != 0
                }, {
                    BarLogger.logThrowable(TAG, it, "error when loading more data")
                    nextPageData.value = listOf()
                })
        )
    }

    /**
     * Only SpecificChannelItem rows count, so an empty list or a list holding only the header
     * triggers a full load.
     */
    fun loadOrRefresh(eventId: Int, chatZoneId: Int, oldData: List<ChannelItem>) {
        val oldChannels = oldData.mapNotNull {
            it as? SpecificChannelItem
        }
        if (oldChannels.isEmpty()) {
            loadData(eventId, chatZoneId)
        } else {
            refresh(eventId, chatZoneId, oldChannels)
        }
    }

    fun randomJoin(eventId: Int, chatZoneId: Int) {
        addDisposable(
            channelService.getRandomChannel(eventId, chatZoneId)
                .subscribeOn(SchedulerProvider.networkScheduler())
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe({
                    this.randomChannel.value = it.channelId
                }, {
                    BarLogger.logThrowable(TAG, it, "error when joining channel randomly")
                    // 404: no channel is available for random joining
                    if (it.toNetError()?.statusCode == 404) {
                        randomChannel.value = -1
                    }
                })
        )
    }
}
