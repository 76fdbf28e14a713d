/*
 * Tracks a PagePerformBean for each host and finishes it from draw callbacks. On the first draw,
 * didAppearTime is stamped, and collection ends right away unless the page loads data
 * asynchronously. In that case it ends on a later draw after dataLoaded. Ending clears the view's
 * listener, drops the bean unless the host is an Activity, and passes the bean to the handler.
 */
package com.liulishuo.thanos.performance

import android.app.Activity
import com.liulishuo.thanos.performance.view.ThanosRootView
import com.liulishuo.thanossdk.api.apiListener
import com.liulishuo.thanossdk.callback.BooleanCallback
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import okio.ByteString
import thanos.Thanos

object PagePerformCollection: BooleanCallback {

  interface CollectionHandler {

    fun onCollectionFinish(host: Any, collectedData: PagePerformBean)
  }

  class DefaultCollectionHandler : CollectionHandler {

    override fun onCollectionFinish(host: Any, collectedData: PagePerformBean) {
      ThanosSelfLog.debug("PagePerformCollection") { "collectionFinish is called, data = $collectedData" }

      // Registers a provider that wraps this bean's encoded proto in a ClientPagePerformance
      // envelope for each CommonProperty it is given.
      apiListener.setCommonPropertyProvider { commonProperty ->
        Thanos.Builder()
          .common_property(commonProperty)
          .message_name("ClientPagePerformance")
          .message_bytes(ByteString.of(*collectedData.toProto().encode()))
          .build()
          .encode()
      }
    }
  }

  private var collectionHandler: CollectionHandler? = DefaultCollectionHandler()

  /**
   * Keyed by host; beans for Activity hosts stay here after collection ends (see removeBean).
   */
  private val beans = mutableMapOf<Any, PagePerformBean>()

  internal val layoutListener: ThanosRootView.DrawListener = object : ThanosRootView.DrawListener {

    override fun onHostDrawn(view: ThanosRootView, host: Any) {
      beans[host]?.let { bean ->
        if (bean.didAppearTime == 0L) {
          completeCollection(host, view, bean)
        }
        else if (bean.needLoadData && bean.dataLoaded && bean.finishedDisplayTime == 0L) {
          finishCollection(host, view, bean)
        }
      }
    }
  }

  private fun nowUsec(): Long {
    // Scales a millisecond clock, so 1700 ms becomes 1700000 usec, and precision stays at
    // milliseconds.
    return System.currentTimeMillis() * 1000
  }

  private fun finishCollection(host: Any, view: ThanosRootView, bean: PagePerformBean) {
    bean.finishedDisplayTime = nowUsec()

    // Stops further draw callbacks from this view reaching layoutListener.
    view.clearListener()

    removeBean(host)

    collectionHandler?.onCollectionFinish(host, bean)
  }

  private fun completeCollection(host: Any, view: ThanosRootView, bean: PagePerformBean) {
    bean.didAppearTime = nowUsec()

    if (!bean.needLoadData) {
      view.clearListener()
      removeBean(host)
      collectionHandler?.onCollectionFinish(host, bean)
    }
  }

  private fun removeBean(host: Any) {
    if (host is Activity) {
      // activity 的 bean 不在此处清除
      return
    }

    beans.remove(host)
  }

  override fun onResult(value: Boolean) {
    // Only false marks the tracked beans; true never resets appOnBackground, so a page that was
    // backgrounded stays flagged.
    if (!value) {
      beans.values.forEach { it.appOnBackground = true }
    }
  }

  private val flags = mutableMapOf<String, Boolean>()

}
