/*
 * Shows one of several status views (loading, small loading, network error, normal error, empty),
 * or hides itself, depending on a Status value. The constructor inflates a fixed layout and
 * collects the five status views into statusViews. showStatus hides them all, reveals the one for
 * the requested status, passes on its retry callback or empty content, and then stores the status.
 * Each Status decides through matches whether a request equals the current status, and a match
 * skips the whole update.
 */
package com.liulishuo.supra.ui.widget.multistatuslayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.supra.ui.R
import com.liulishuo.supra.ui.widget.multistatuslayout.status.MultiStatusEmptyLayout
import com.liulishuo.supra.ui.widget.multistatuslayout.status.MultiStatusErrorNetLayout
import com.liulishuo.supra.ui.widget.multistatuslayout.status.MultiStatusErrorNormalLayout
import com.liulishuo.supra.ui.widget.multistatuslayout.status.MultiStatusLoadingLayout
import com.liulishuo.supra.ui.widget.multistatuslayout.status.MultiStatusLoadingSmallLayout

class MultiStatusLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val statusViews: MutableList<View> = mutableListOf()
  /**
   * Starting as Idle means showStatus(Idle) on a fresh layout returns early and leaves the
   * inflated views as they are.
   */
  private var status: Status = Status.Idle

  private val errorNormalLayout: MultiStatusErrorNormalLayout
  private val errorNetLayout: MultiStatusErrorNetLayout
  private val loadingLayout: MultiStatusLoadingLayout
  private val loadingSmallLayout: MultiStatusLoadingSmallLayout
  private val emptyLayout: MultiStatusEmptyLayout

  init {
    LayoutInflater.from(context).inflate(R.layout.ui_view_multi_status_layout, this)
    // Each view found is also added to statusViews, which hideAllViews walks; a status view left
    // out of that list would stay visible when the status changes.
    errorNormalLayout = findViewById<MultiStatusErrorNormalLayout>(R.id.multi_status_normal)
      .also { statusViews.add(it) }
    errorNetLayout = findViewById<MultiStatusErrorNetLayout>(R.id.multi_status_error)
      .also { statusViews.add(it) }
    loadingLayout = findViewById<MultiStatusLoadingLayout>(R.id.multi_status_loading)
      .also { statusViews.add(it) }
    loadingSmallLayout = findViewById<MultiStatusLoadingSmallLayout>(R.id.multi_status_loading_small)
      .also { statusViews.add(it) }
    emptyLayout = findViewById<MultiStatusEmptyLayout>(R.id.multi_status_empty)
      .also { statusViews.add(it) }
  }

  /**
   * Every status view is hidden before the block runs, so the block only has to reveal one view.
   */
  private fun hideAllViews(onFinishBlock: () -> Unit) {
    statusViews.forEach {
      it.visibility = View.GONE
    }
    onFinishBlock()
  }

  fun showStatus(status: Status) {
    // The new status's matches decides: Loading after Loading, or Empty after Empty even with
    // another icon or text, is ignored. ErrorNet and ErrorNormal never match, so they always
    // re-run and install the new retry callback.
    if (status.matches(this.status)) {
      return
    }

    // The container is made visible first, so every status except Idle leaves it shown; Idle sets
    // it back to GONE inside the block.
    this.visibility = View.VISIBLE
    hideAllViews {
      isClickable = false

      when (status) {
        Status.Idle -> {
          this.visibility = View.GONE
        }
        is Status.Loading -> {
          loadingLayout.visibility = View.VISIBLE
        }
        is Status.LoadingSmall -> {
          loadingSmallLayout.visibility = View.VISIBLE
        }
        is Status.ErrorNet -> {
          errorNetLayout.visibility = View.VISIBLE
          errorNetLayout.setOnRetryClick(status.retryBlock)
        }
        is Status.ErrorNormal -> {
          errorNormalLayout.visibility = View.VISIBLE
          errorNormalLayout.setOnRetryClick(status.retryBlock)
        }
        is Status.Empty -> {
          emptyLayout.visibility = View.VISIBLE
          emptyLayout.setEmptyStatus(status)
        }
      }
      // The status is stored only after the views are updated, and it is what the next showStatus
      // call compares against.
      this.status = status
    }
  }

  interface StatusMatcher {
    fun matches(status: Status): Boolean
  }

  /**
   * Each status carries its own rule for matching: the objects and Empty match any status of their
   * own type, and the two error classes match nothing.
   */
  sealed class Status: StatusMatcher {
    /**
     * 不显示内容
     */
    object Idle: Status() {
      override fun matches(status: Status): Boolean {
        return status is Idle
      }
    }

    /**
     * 显示加载
     */
    object Loading: Status() {
      override fun matches(status: Status): Boolean {
        return status is Loading
      }
    }

    /**
     * 显示加载
     */
    object LoadingSmall: Status() {
      override fun matches(status: Status): Boolean {
        return status is LoadingSmall
      }
    }

    /**
     * 网络异常
     */
    class ErrorNet(val retryBlock: ((View) -> Unit)): Status() {
      override fun matches(status: Status): Boolean {
        return false
      }
    }

    /**
     * 普通异常
     */
    class ErrorNormal(val retryBlock: ((View) -> Unit)): Status() {
      override fun matches(status: Status): Boolean {
        return false
      }
    }

    /**
     * 空状态
     */
    class Empty(@DrawableRes val iconRes: Int, val emptyText: String): Status() {
      override fun matches(status: Status): Boolean {
        return status is Empty
      }
    }
  }
}
