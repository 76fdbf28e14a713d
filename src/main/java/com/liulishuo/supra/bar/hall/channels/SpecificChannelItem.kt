/*
 * Wraps one ChatChannel as a list row whose item type is 2.
 */
package com.liulishuo.supra.bar.hall.channels

import com.liulishuo.supra.bar.model.ChatChannel

internal class SpecificChannelItem(val channel: ChatChannel) : ChannelItem {
    override fun getItemType(): Int {
        return 2
    }
}
