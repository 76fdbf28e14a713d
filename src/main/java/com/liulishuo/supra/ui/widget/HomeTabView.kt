/*
 * Shows one home tab whose title and icon come from tabInfo. Setting tabInfo refreshes both and
 * hides the red dot, and each later change of selected state swaps the icon. Otherwise, only
 * callers show or hide the red dot and the unread count.
 */
package com.liulishuo.supra.ui.widget

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.supra.ui.binding.TabViewBinding
import com.liulishuo.supra.ui.util.CountFormatter
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setVisible

/**
 * 首页Tab项
 */
class HomeTabView(context: Context) : ConstraintLayout(context) {

    private val viewBinding = TabViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Setting null leaves the old title and icon in place, because both updates return early, but
     * it still hides the red dot.
     */
    var tabInfo: TabInfoModel? = null
        set(value) {
            field = value

            updateTitle()
            updateIcon()
            hideRedDot()
        }

    val tabType: TabInfoModel.Type
        get() = tabInfo?.type ?: TabInfoModel.Type.None

    private fun updateIcon() {
        val model = tabInfo ?: return
        if (isSelected) {
            viewBinding.icon.setImageResource(model.iconSelected)
        } else {
            viewBinding.icon.setImageResource(model.iconNormal)
        }
    }

    private fun updateTitle() {
        tabInfo?.title?.let { viewBinding.titleText.setText(it) }
    }

    fun hideUnreadCount() {
        viewBinding.unreadCount.setGone()
    }

    fun hideRedDot() {
        viewBinding.redDot.setGone()
    }

    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        // This runs on each selection change that reaches this view, so the icon keeps matching
        // isSelected.
        updateIcon()
    }

    fun showUnreadCount(count: Int) {
        viewBinding.unreadCount.text = CountFormatter.INSTANCE.formatCount(count)
        viewBinding.unreadCount.setVisible()
    }
}
