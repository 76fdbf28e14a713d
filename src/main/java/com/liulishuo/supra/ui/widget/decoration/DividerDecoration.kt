/*
 * Spaces items in a linear RecyclerView by setting offsets for each item from options gathered in
 * a Builder. Each item gets the side margin across the list direction, then divider space along it
 * that depends on whether it is the first, last or a middle adapter position. In vertical lists
 * each item after the first takes the full divider above itself, while in horizontal lists
 * neighbours each take half. Outer edges and the trailing divider are added only when the builder
 * asks for them.
 */
package com.liulishuo.supra.ui.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration private constructor(builder: Builder) : RecyclerView.ItemDecoration() {

  private val dividerSize: Int = builder.size
  private val includeEdge: Boolean = builder.edge
  /**
   * The builder's orientation defaults to 0, LinearLayoutManager.HORIZONTAL, so the list is
   * treated as horizontal unless orientation(VERTICAL) is called.
   */
  private val isVertical: Boolean = builder.orientation == LinearLayoutManager.VERTICAL
  private val margin: Int = builder.margin
  private val showLastDivider: Boolean = builder.showLastDivider

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    // The margin insets the items from the list's sides, across the list's direction.
    if (isVertical) outRect.set(margin, 0, margin, 0) else outRect.set(0, margin, 0, margin)

    val position = parent.getChildAdapterPosition(view)
    // hit boundary
    val isFirstPosition = position == 0
    // With no adapter lastPosition is 0, so position 0 counts as both first and last.
    val lastPosition = parent.adapter?.itemCount?.minus(1) ?: 0
    val isLastPosition = position == lastPosition

    when {
      isFirstPosition -> when {
        isVertical -> {
          outRect.top = if (includeEdge) dividerSize else 0
          // A single-item list takes this branch, so its bottom space is decided here and not in
          // the last-position branch.
          outRect.bottom = if (isLastPosition && (includeEdge || showLastDivider)) dividerSize else 0
        }
        else -> {
          outRect.left = if (includeEdge) dividerSize else 0
          // Each gap is split in half between its two neighbours: with size 10, this item's right
          // 5 and the next item's left 5 make 10 between them.
          outRect.right = dividerSize / 2
        }
      }
      isLastPosition -> when {
        isVertical -> {
          outRect.top = dividerSize
          outRect.bottom = if (includeEdge || showLastDivider) dividerSize else 0
        }
        else -> {
          outRect.left = dividerSize / 2
          outRect.right = if (includeEdge) dividerSize else 0
        }
      }
      isVertical -> {
        outRect.top = dividerSize
        outRect.bottom = 0
      }
      else -> {
        outRect.left = dividerSize / 2
        outRect.right = dividerSize / 2
      }
    }
  }

  /**
   * Every value defaults to zero or false, and each setter returns the builder so calls can be
   * chained before build().
   */
  class Builder {
    var size: Int = 0
      private set
    var edge: Boolean = false
      private set
    var orientation: Int = 0
      private set
    var margin: Int = 0
      private set
    var showLastDivider: Boolean = false
      private set

    fun build(): DividerDecoration {
      return DividerDecoration(this)
    }

    fun size(value: Int): Builder {
      size = value
      return this
    }

    fun edge(value: Boolean): Builder {
      edge = value
      return this
    }

    fun margin(value: Int): Builder {
      margin = value
      return this
    }

    /** A divider after the last item too, as with an edge, but not before the first. */
    fun showLastDivider(value: Boolean): Builder {
      showLastDivider = value
      return this
    }

    fun orientation(value: Int): Builder {
      orientation = value
      return this
    }
  }

  companion object {

    fun builder(): Builder {
      return Builder()
    }
  }
}
