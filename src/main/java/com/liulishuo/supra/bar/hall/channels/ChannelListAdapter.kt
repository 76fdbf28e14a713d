/*
 * Binds the hall's channel list, which has two row types: a random-join entry and a card for one
 * specific channel. convert picks the row type. A random row asks the view model to join any
 * channel. A channel row goes through renderChannel, which fills four seats and sets the entrance
 * to join, full or watch. Join and watch both log a HallClick event first, then open the table
 * through PieBarRouter. ItemDiffCallback lets list updates keep rows by channel seq.
 */
package com.liulishuo.supra.bar.hall.channels

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.duration.padTwo
import com.liulishuo.supra.bar.model.StatusFilter
import com.liulishuo.supra.bar.widget.ChannelEntranceView
import com.liulishuo.supra.bar.widget.ChannelSeatView
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.provider.piebar.PieBarRouter
import com.liulishuo.supra.ui.util.setSafeClickListener
import com.liulishuo.supra.ui.widget.LoadMoreFooterView

internal class ChannelListAdapter(
    private val channelType: Int,
    private val viewModel: ChannelListViewModel,
    private val eventId: Int,
    private val chatZoneId: Int,
    var costCoins: Int
) : BaseMultiItemQuickAdapter<ChannelItem, BaseViewHolder>(null) {
    init {
        // 1: random join entry, 2: a specific channel
        addItemType(1, R.layout.bar_item_channel_random)
        addItemType(2, R.layout.bar_item_channel_specific)
        setLoadMoreView(LoadMoreFooterView())
    }

    private fun renderChannel(helper: BaseViewHolder, item: ChannelItem) {
        // Any other ChannelItem class is left unrendered, even when its itemType is 2.
        if (item !is SpecificChannelItem) {
            return
        }
        val channel = item.channel
        val chatChannel = channel

        val itemView = helper.itemView

        // This one flag decides both how free seats look and whether the entrance offers join or
        // watch.
        val joinAble = StatusFilter.CHECKER.isJoinable(channel.status)

        helper.setText(R.id.tv_channel_index, channel.seq.padTwo())

        val seatViews = arrayOf<ChannelSeatView>(
            itemView.findViewById<ChannelSeatView>(R.id.cv_first_seat),
            itemView.findViewById<ChannelSeatView>(R.id.cv_second_seat),
            itemView.findViewById<ChannelSeatView>(R.id.cv_third_seat),
            itemView.findViewById<ChannelSeatView>(R.id.cv_fourth_seat)
        )

        (0..3).forEach {
            // getOrNull skips profiles past the fourth. For example, with two profiles, seats 0
            // and 1 are bound; seats 2 and 3 show as empty when the channel is joinable and are
            // hidden otherwise.
            val playerProfile = channel.playerProfiles.getOrNull(it)
            if (playerProfile != null) {
                seatViews[it].bindProfile(playerProfile)
            } else {
                if (joinAble) {
                    seatViews[it].showEmptySeat()
                } else {
                    seatViews[it].hideSeat()
                }
            }
        }

        val entranceView =
            itemView.findViewById<ChannelEntranceView>(R.id.cv_channel_entrance)
        if (joinAble) {
            // Four or more players means the table is full, so a joinable channel still gets a
            // disabled entrance.
            if (channel.playerProfiles.size >= 4) {
                entranceView.showDisabledState()
            } else {
                // 可加入状态
                entranceView.enableJoin(costCoins) {
                    // Tracking runs before navigation, so each join tap is logged even if opening
                    // the table fails.
                    SensorsAnalytics.trackEventWithPairs(
                        "HallClick",
                        "action_name" to "join",
                        "zone_id" to chatZoneId,
                        "room_type" to channelType
                    )
                    PieBarRouter.openPieBarTable(
                        helper.itemView.context,
                        eventId,
                        chatChannel.id,
                        chatZoneId
                    )
                }
            }
        } else {
            // 可观战状态
            entranceView.enableWatch {
                SensorsAnalytics.trackEventWithPairs(
                    "HallClick",
                    "action_name" to "onlook",
                    "zone_id" to chatZoneId,
                    "room_type" to channelType
                )
                PieBarRouter.openPieBarTable(
                    helper.itemView.context,
                    eventId,
                    chatChannel.id,
                    chatZoneId
                )
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ChannelItem) {
        // Item types other than 1 and 2 bind nothing.
        when (item.itemType) {
            1 -> {
                // Set on every bind, replacing the previous listener.
                helper.itemView.setSafeClickListener {
                    viewModel.randomJoin(eventId, chatZoneId)
                }
            }
            2 -> {
                renderChannel(helper, item)
            }
        }
    }

    class ItemDiffCallback(newItems: List<ChannelItem>) :
        BaseQuickDiffCallback<ChannelItem>(newItems) {
        override fun areItemsTheSame(oldItem: ChannelItem, newItem: ChannelItem): Boolean {
            return if (oldItem is SpecificChannelItem && newItem is SpecificChannelItem) {
                // Channel rows are matched by seq alone, so a channel that keeps its seq updates
                // in place. Other rows are matched by their type.
                oldItem.channel.seq == newItem.channel.seq
            } else {
                oldItem.itemType == newItem.itemType
            }
        }

        override fun areContentsTheSame(oldItem: ChannelItem, newItem: ChannelItem): Boolean {
            return if (oldItem is SpecificChannelItem && newItem is SpecificChannelItem) {
                // Uses the channel's equals, so any field it compares, such as status or player
                // profiles, triggers a rebind.
                oldItem.channel == newItem.channel
            } else {
                oldItem.itemType == newItem.itemType
            }
        }
    }
}
