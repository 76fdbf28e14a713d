/*
 * Spaces the items of a RecyclerView laid out by GridLayoutManager, spreading the horizontal
 * spacing over the spans so that columns keep equal widths. For each item it reads the span index,
 * span size and span group from the layout manager's SpanSizeLookup. It then sets left and right
 * from the item's span position, and top and bottom from the edge option and the item's row. The
 * layout manager is cast and cached on the first call and reused afterwards.
 */
package com.liulishuo.supra.ui.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridDecoration private constructor(builder: Builder) : RecyclerView.ItemDecoration() {

  private val includeEdge: Boolean = builder.includeEdge
  private val horizontalSpacing: Int
  private val verticalSpacing: Int
  private var gridLayoutManager: GridLayoutManager? = null

  init {
    // A nonzero spacing is used in both directions; otherwise the builder's separate horizontal
    // and vertical values apply.
    if (builder.spacing != 0) {
      horizontalSpacing = builder.spacing
      verticalSpacing = builder.spacing
    } else {
      horizontalSpacing = builder.horizontalSpacing
      verticalSpacing = builder.verticalSpacing

    }
  }

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    if (gridLayoutManager == null) {
      // The cast throws if the list's layout manager is not a GridLayoutManager.
      gridLayoutManager = parent.layoutManager as GridLayoutManager
    }
    val gridManager = gridLayoutManager!!
    val spanCount = gridManager.spanCount

    // 以下获取值来源可以参考 GridLayoutManager#prependVisibleChildren 和 GridLayoutManager.DefaultSpanSizeLookup#getSpanIndex 等的实现
    val position = parent.getChildAdapterPosition(view)
    val spanSize = gridManager.spanSizeLookup.getSpanSize(position)
    val spanIndex = gridManager.spanSizeLookup.getSpanIndex(position, spanCount)
    val itemCount = parent.adapter?.itemCount ?: 0
    val isLastColumn = if (1 == spanSize) {
      // True when the position plus the slots left in its row passes the last adapter position:
      // with spanCount 3 and 7 items, position 4 (spanIndex 1) gives 6, which is not past 6, while
      // position 6 (spanIndex 0) gives 9, which is.
      position + spanCount - spanIndex > itemCount - 1
    } else {
      position + (spanCount - spanIndex) / spanSize > itemCount - 1
    }
    val isFirstColumn =
      0 == gridManager.spanSizeLookup.getSpanGroupIndex(position, spanCount)

    when {
      includeEdge -> {
        // With edges and spacing 12 over 3 spans, index 0 gets left 12 and right 4, index 1 gets 8
        // and 8, and index 2 gets 4 and 12, so the outer edges and each gap are all 12.
        outRect.left = horizontalSpacing - spanIndex * horizontalSpacing / spanCount
        outRect.right = (spanIndex + spanSize) * horizontalSpacing / spanCount
        outRect.top = verticalSpacing
        outRect.bottom = if (isLastColumn) verticalSpacing else 0
      }
      else -> {
        // Without edges the same 12 over 3 spans gives 0/8, 4/4 and 8/0, so each gap is 12 and the
        // outer edges are 0.
        outRect.left = spanIndex * horizontalSpacing / spanCount
        outRect.right = horizontalSpacing - (spanIndex + spanSize) * horizontalSpacing / spanCount
        // Only the first span group, the top row, gets no top spacing.
        outRect.top = if (isFirstColumn) 0 else verticalSpacing
      }
    }
  }

  class Builder {
    var includeEdge: Boolean = false
      private set
    var spacing: Int = 0
      private set

    var verticalSpacing: Int = 0
      private set
    var horizontalSpacing: Int = 0
      private set

    fun build(): GridDecoration {
      return GridDecoration(this)
    }

    fun includeEdge(value: Boolean): Builder {
      includeEdge = value
      return this
    }

    fun spacing(value: Int): Builder {
      spacing = value

      return this
    }
  }

  companion object {

    fun builder(): Builder {
      return Builder()
    }
  }
}
