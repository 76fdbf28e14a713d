// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, JitPack-only, not served):
// a RecyclerView adapter over a list of items, each row inflated from a layout and filled by
// convert; a tap on a row goes to the item click listener, a tap on a registered child view to the
// child click listener. An optional header row leads the list and a load-more footer ends it: once
// the footer is shown, the load-more listener is asked for the next page.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.Collection;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out positions as an optional header row, then one row per item, then at most one load-more
 * footer, and subtracts the header from positions passed to convert and item clicks. The footer
 * goes from default to loading when bound, until loadMoreComplete, loadMoreEnd or loadMoreFail
 * sets its next status.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected static final String TAG = "BaseQuickAdapter";

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private LinearLayout mHeaderLayout;
    private LoadMoreView mLoadMoreView;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    private boolean mNextLoadEnable = true;
    private boolean mLoading = false;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(@NonNull K helper, T item);

    @NonNull
    public List<T> getData() {
        return mData;
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setNewData(@Nullable List<T> data) {
        // Keeps the load-more state as it was, unlike the library, which with a load-more listener
        // set re-enables load-more and sets the footer back to default here; in this stub, after
        // loadMoreEnd a new list keeps the end status.
        this.mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int header = getHeaderLayoutCount();
        if (position < header) return HEADER_VIEW;
        return position - header < mData.size() ? getDefItemViewType(position - header) : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == HEADER_VIEW) {
            if (mHeaderLayout.getParent() != null) ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            holder = createBaseViewHolder(mHeaderLayout);
        } else if (viewType == LOADING_VIEW) {
            holder = createBaseViewHolder(parent, mLoadMoreView.getLayoutId());
            holder.itemView.setOnClickListener(v -> {
                // A tap on the failed footer tries the page again.
                if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                    mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                    notifyItemChanged(getItemCount() - 1);
                }
            });
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            bindViewClickListener(holder);
        }
        holder.adapter = this;
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    protected void bindViewClickListener(final K holder) {
        if (onItemClickListener == null) return;
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
        });
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) return;
        if (holder.getItemViewType() == LOADING_VIEW) {
            mLoadMoreView.convert(holder.itemView);
            autoLoadMore(holder.itemView);
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    /** The footer in sight asks the listener for the next page, once until the page is answered. */
    private void autoLoadMore(View footer) {
        if (mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) return;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        mLoadMoreView.convert(footer);
        if (!mLoading) {
            mLoading = true;
            footer.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
        }
    }

    public int setHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.removeAllViews();
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return 0;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.mLoadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The recyclerView argument is ignored, unlike the library, which attaches the adapter to
        // it when the adapter has no RecyclerView yet.
        this.mRequestLoadMoreListener = listener;
        this.mLoadMoreEnable = true;
        this.mNextLoadEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        if (enable != mLoadMoreEnable) {
            mLoadMoreEnable = enable;
            notifyDataSetChanged();
        }
    }

    /** Load-more stays off until the list fills its page. */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        setEnableLoadMore(false);
        RecyclerView.LayoutManager manager = recyclerView == null ? null : recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            recyclerView.postDelayed(() -> {
                if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0
                        || layoutManager.findLastCompletelyVisibleItemPosition() + 1 != getItemCount()) {
                    setEnableLoadMore(true);
                }
            }, 50);
        }
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mLoadMoreView == null || mData.isEmpty()) return 0;
        return !mNextLoadEnable && mLoadMoreView.isLoadEndMoreGone() ? 0 : 1;
    }

    /** The page came: the footer waits to be seen again. */
    public void loadMoreComplete() {
        finishLoading(LoadMoreView.STATUS_DEFAULT, true);
    }

    /** No more pages: the footer says so. */
    public void loadMoreEnd() {
        finishLoading(LoadMoreView.STATUS_END, false);
    }

    /** The page failed: the footer offers a retry. */
    public void loadMoreFail() {
        finishLoading(LoadMoreView.STATUS_FAIL, mNextLoadEnable);
    }

    private void finishLoading(int status, boolean nextLoadEnable) {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = nextLoadEnable;
        mLoadMoreView.setLoadMoreStatus(status);
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    @Nullable
    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setNewDiffData(@NonNull BaseQuickDiffCallback<T> callback) {
        callback.setOldList(mData);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, false);
        mData = callback.getNewList();
        result.dispatchUpdatesTo(this);
    }

    public void setNewDiffData(@NonNull DiffUtil.DiffResult result, @NonNull List<T> newData) {
        mData = newData;
        result.dispatchUpdatesTo(this);
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClick(View v, int position) {
        getOnItemClickListener().onItemClick(this, v, position);
    }
}
