/*
 * GridLayoutManager for the channel list with predictive item animations switched off.
 */
package com.liulishuo.supra.bar.hall.channels

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

internal class ChannelListLayoutManager(
    context: Context,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
