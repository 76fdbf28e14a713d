/*
 * Shows an empty player slot in the prepare grid, inflating its own layout into itself on
 * construction. The text depends on the channel type: private channels show an invite prompt with
 * a WeChat icon, and other channels show a waiting message.
 */
package com.liulishuo.supra.bar.desk.prepare

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.binding.EmptyBinding
import com.liulishuo.supra.bar.desk.viewmodel.MemberSlot
import com.liulishuo.supra.provider.piebar.RecordState
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.setStartDrawable

class PrepareItemEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    PrepareItemView(context, attrs, defStyleAttr) {
    val viewBinding = EmptyBinding.inflate(LayoutInflater.from(context), this)

    /**
     * playerStatus is not read, since an empty slot depends only on the channel type. The private
     * branch sets the drawable and padding, and the other branch leaves them unchanged, so they
     * persist if the same view is later bound with a different channel type.
     */
    override fun bind(channelType: Int, playerStatus: MemberSlot?) {
        if (RecordState.CHECKER.isPrivateChannel(channelType)) {
            viewBinding.tvEmpty.text = context.getString(R.string.bar_invite_friends)
            viewBinding.tvEmpty.setTextColor(ContextCompat.getColor(context, R.color.ui_font_orange_600))
            viewBinding.tvEmpty.setStartDrawable(R.drawable.ui_ic_wechat)
            viewBinding.tvEmpty.compoundDrawablePadding = 8.dpToPxInt()
        } else {
            viewBinding.tvEmpty.text = context.getString(R.string.bar_waiting_for_join)
            viewBinding.tvEmpty.setTextColor(ContextCompat.getColor(context, R.color.ui_font_dark_tertiary))
        }
    }
}
