/*
 * Common type for the entries of a channel list.
 */
package com.liulishuo.supra.bar.hall.channels;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface ChannelItem extends MultiItemEntity {
}
