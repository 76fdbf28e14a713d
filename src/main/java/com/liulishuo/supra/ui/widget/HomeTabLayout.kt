package com.liulishuo.supra.ui.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.customview.view.AbsSavedState
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Tab容器，功能为管理首页中Tab。
 */
class HomeTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 回调参数：
     * <ul>
     * <li>index: 下标</li>
     * <li>tab: Tab View</li>
     * <li>isByAuto: 是否是自动切换</li>
     * </ul>
     * 每次切换都会调用
     */
    var onTabSelectCallback: ((Int, HomeTabView, Boolean) -> Unit)? = null

    /**
     * Clears every child's selection before selecting the new tab, so exactly one tab stays
     * selected. The third callback argument is true only while autoSelectTab has set the
     * auto-switch tag around its click.
     */
    @SensorsDataInstrumented
    private fun selectTab(newTabView: HomeTabView, index: Int, v: View) {
        this.children.forEach { it.isSelected = false }
        newTabView.isSelected = true
        // 事件回调
        onTabSelectCallback?.invoke(
            index,
            newTabView,
            newTabView.tag == TAG_AUTO_SWITCH
        )
        // 切换直接认为是消除了红点
        newTabView.hideRedDot()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Always returns true. The tag is set only for the duration of callOnClick, which runs the
     * click listener synchronously, so selectTab sees it. Clearing it afterwards makes later taps
     * by the user report false.
     */
    private fun autoSelectTab(tabView: HomeTabView): Boolean {
        tabView.visibility = View.VISIBLE
        tabView.tag = TAG_AUTO_SWITCH
        tabView.callOnClick()
        tabView.tag = null
        return true
    }

    /**
     * 添加一个Tab
     */
    fun addTab(which: Int, newTabView: HomeTabView) {
        // A tab whose type is already present is ignored; the earlier view and its listener stay.
        val prevTabView = findTabView(newTabView.tabType)
        if (prevTabView != null) {
            return
        }
        newTabView.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
            weight = 1f
        }
        // 将剩余的tab均分屏幕宽度
        // 添加tab时，按枚举顺序排列
        var pos = 0
        // Inserts after the last child of a smaller type, so tabs stay in enum order. For example,
        // with existing types at ordinals 0 and 2, a tab of ordinal 1 goes to position 1. Every
        // child must be a HomeTabView, or the cast fails.
        val cnt = childCount
        if (cnt > 0) {
            for (i in 0 until cnt) {
                val tabView = getChildAt(i) as HomeTabView
                if (tabView.tabType < newTabView.tabType) {
                    pos = i + 1
                }
            }
        }
        addView(newTabView, pos)
        // `which` is the index passed to the callback. It is not the child position computed
        // above.
        newTabView.setOnClickListener { v: View ->
            selectTab(newTabView, which, v)
        }
    }

    /**
     * 查找某个类型的Tab View
     */
    fun findTabView(type: TabInfoModel.Type): HomeTabView? {
        return this.children
            .find { it is HomeTabView && it.tabInfo?.type == type }
            ?.let { it as HomeTabView }
    }

    /**
     * 更新未读消息数
     */
    fun updateUnreadCount(type: TabInfoModel.Type, count: Int) {
        val tabView = findTabView(type)
        if (count > 0) {
            tabView?.showUnreadCount(count)
        } else {
            tabView?.hideUnreadCount()
        }
    }

    /**
     * 选中第几个Tab
     */
    fun clickTabAt(index: Int): Boolean {
        // An index out of range yields null and returns false, without selecting anything.
        val tabView = getChildAt(index) as? HomeTabView ?: return false
        return autoSelectTab(tabView)
    }

    /**
     * A missing state selects child 0. The saved index -1 (nothing selected) gives a null child,
     * so no tab is clicked. The restored click reports isByAuto as false.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val saved: SavedState? = state as? SavedState
        val index = saved?.savedValue ?: 0
        getChildAt(index)?.callOnClick()
        super.onRestoreInstanceState(saved?.superState)
    }

    override fun onSaveInstanceState(): Parcelable {
        super.onSaveInstanceState()
        // The saved state carries only the selected child index.
        return SavedState(AbsSavedState.EMPTY_STATE).apply {
            val selectedIndex = children.indexOfFirst { it.isSelected }
            savedValue = selectedIndex
        }
    }

    companion object {
        private const val TAG_AUTO_SWITCH = "tag.auto_switch"
    }
}
