/*
 * Channel list entry whose item type is always 1.
 */
package com.liulishuo.supra.bar.hall.channels;

public final class ChannelTypeItem implements ChannelItem {

    @Override
    public int getItemType() {
        return 1;
    }
}
