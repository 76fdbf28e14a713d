/*
 * Holds a CommunicateItemPlayerView as the row view, typed for direct access.
 */
package com.liulishuo.supra.bar.desk.communicate

import com.chad.library.adapter.base.BaseViewHolder

class ItemViewHolder(val playerView: CommunicateItemPlayerView) : BaseViewHolder(playerView)
