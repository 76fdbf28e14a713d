/*
 * Holds one tab's kind plus its title and its normal and selected icons, the last three as integer
 * ids.
 */
package com.liulishuo.supra.ui.widget

data class TabInfoModel(val type: Type, val title: Int, val iconNormal: Int, val iconSelected: Int) {
    enum class Type {
        Map, IM, Profile, None
    }
}
