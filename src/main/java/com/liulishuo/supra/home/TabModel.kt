/*
 * Describes one home-screen tab: its info, a factory for its tab view and a fragment supplier.
 * getFragment replaces a null supplier result with a blank Fragment.
 */
package com.liulishuo.supra.home

import android.content.Context
import androidx.fragment.app.Fragment
import com.liulishuo.supra.ui.widget.HomeTabView
import com.liulishuo.supra.ui.widget.TabInfoModel

data class TabModel(
    val tabInfoModel: TabInfoModel,
    val onGetFragment: () -> Fragment?,
    val onGetTabView: ((context: Context, tabInfoModel: TabInfoModel) -> HomeTabView)
) {
    fun getFragment(): Fragment {
        return onGetFragment.invoke() ?: Fragment()
    }
}
