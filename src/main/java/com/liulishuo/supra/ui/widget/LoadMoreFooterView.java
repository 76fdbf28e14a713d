/*
 * Tells the adapter library's LoadMoreView which layout to use for the list footer, and which view
 * IDs show loading, failed-with-retry and no-more states.
 */
package com.liulishuo.supra.ui.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.liulishuo.supra.ui.R;

public final class LoadMoreFooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.ui_loading_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.failed_and_retry;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.no_more;
    }
}
