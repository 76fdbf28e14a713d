/*
 * Base card for every prepare grid cell: init makes it flat, rounded at 12dp and filled with the
 * dark secondary colour.
 */
package com.liulishuo.supra.bar.desk.prepare

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.desk.viewmodel.MemberSlot
import com.liulishuo.supra.ui.util.dpToPx

abstract class PrepareItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        setCardBackgroundColor(context.getColor(R.color.ui_fill_dark_base_secondary))
        cardElevation = 0f
        radius = 12.dpToPx().toFloat()
    }

    /**
     * Called on each adapter bind. playerStatus is null for a seat with no member.
     */
    abstract fun bind(channelType: Int, playerStatus: MemberSlot?)
}
