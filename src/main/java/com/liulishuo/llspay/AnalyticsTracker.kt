/*
 * Defines an analytics sink taking action and page events, each with a category, event id and
 * parameter map. The companion DEFAULT passes both calls to a private delegate that starts as
 * NoOp, which drops them.
 */
package com.liulishuo.llspay

internal interface AnalyticsTracker {
  // Forwards every event to [delegate], which does nothing by default.
  companion object DEFAULT : AnalyticsTracker {
    var sdkName: String = "llspay_payment_sdk"
      private set

    private var delegate: AnalyticsTracker = NoOp

    override fun action(
      category: String,
      eventDefId: String,
      params: Map<String, Any>
    ) {
      delegate.action(category, eventDefId, params)
    }

    override fun page(
      category: String,
      eventDefId: String,
      params: Map<String, Any>
    ) {
      delegate.page(category, eventDefId, params)
    }
  }

  /**
   * When a caller omits category, it defaults to sdkName, read at the time of each call.
   */
  fun action(
    category: String = sdkName,
    eventDefId: String,
    params: Map<String, Any>
  )

  fun page(
    category: String = sdkName,
    eventDefId: String,
    params: Map<String, Any>
  )

  object NoOp : AnalyticsTracker {
    override fun action(
      category: String,
      eventDefId: String,
      params: Map<String, Any>
    ) {
    }

    override fun page(
      category: String,
      eventDefId: String,
      params: Map<String, Any>
    ) {
    }
  }
}
