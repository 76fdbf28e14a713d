// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, JitPack-only, not served):
// an item of a list with several kinds of rows; its type picks the row's layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
