/*
 * Installs a static default header creator on SmartRefreshLayout, so layouts without their own
 * header get a new SupraRefreshHead.
 */
package com.liulishuo.supra.ui.util

import android.content.Context
import com.liulishuo.supra.ui.widget.SupraRefreshHead
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout

object RefreshHeaderSetup {

    /**
     * The refreshLayout argument is unused; each call builds a fresh header.
     */
    private fun createRefreshHeader(context: Context, refreshLayout: RefreshLayout): RefreshHeader {
        return SupraRefreshHead(context)
    }


    /**
     * Call before the affected layouts are created; it replaces the shared creator.
     */
    fun setDefaultRefreshHeader() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, refreshLayout ->
            createRefreshHeader(context, refreshLayout)
        }
    }
}
