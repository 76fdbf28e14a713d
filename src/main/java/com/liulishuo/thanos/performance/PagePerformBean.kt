/*
 * Holds one page's performance timings as microsecond timestamps, along with flags for
 * asynchronous data loading and for the app moving to the background. PagePerformCollection fills
 * it as the page draws, and toProto turns it into a ClientPagePerformance message. equals and
 * hashCode cover all seven fields.
 */
package com.liulishuo.thanos.performance

import thanos.ClientPagePerformance

class PagePerformBean {

  private var pageId: String? = null

  private var createTime: Long = 0

  /**
   * 0 means the first draw has not been recorded yet, and PagePerformCollection tests for 0L.
   */
  var didAppearTime: Long = 0

  /** 页面是否需要异步加载数据 **/
  var needLoadData = false

  /** 异步数据是否加载完毕 **/
  var dataLoaded = false

  /** 页面内容完全显示时间 **/
  var finishedDisplayTime: Long = 0

  /** app是否进入后台 */
  var appOnBackground: Boolean = false

  /**
   * needLoadData and dataLoaded are only used during collection and are not copied into the proto;
   * a null pageId is passed through as it is.
   */
  fun toProto(): ClientPagePerformance {
    return ClientPagePerformance.Builder()
      .page_id(pageId)
      .page_create_timestamp_usec(createTime)
      .page_did_appear_timestamp_uesc(didAppearTime)
      .page_finished_display_timestamp_usec(finishedDisplayTime)
      .app_on_background(appOnBackground)
      .build()
  }

  override fun toString(): String {
    return "PagePerformBean(pageId=$pageId, createTime=$createTime, didAppearTime=$didAppearTime, " +
        "needLoadData=$needLoadData, dataLoaded=$dataLoaded, finishedDisplayTime=$finishedDisplayTime, " +
        "appOnBackground=$appOnBackground)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PagePerformBean) return false

    if (pageId != other.pageId) return false
    if (createTime != other.createTime) return false
    if (didAppearTime != other.didAppearTime) return false
    if (needLoadData != other.needLoadData) return false
    if (dataLoaded != other.dataLoaded) return false
    if (finishedDisplayTime != other.finishedDisplayTime) return false
    if (appOnBackground != other.appOnBackground) return false

    return true
  }

  /**
   * Hashes the same seven fields that equals compares, so equal beans hash alike. All of them are
   * mutable, so the hash changes whenever one is set.
   */
  override fun hashCode(): Int {
    var result = pageId?.hashCode() ?: 0
    result = 31 * result + createTime.hashCode()
    result = 31 * result + didAppearTime.hashCode()
    result = 31 * result + (if (needLoadData) 1 else 0)
    result = 31 * result + (if (dataLoaded) 1 else 0)
    result = 31 * result + finishedDisplayTime.hashCode()
    result = 31 * result + (if (appOnBackground) 1 else 0)
    return result
  }

}
