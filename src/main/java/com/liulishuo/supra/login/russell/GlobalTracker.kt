package com.liulishuo.supra.login.russell

import com.liulishuo.supra.center.track.SensorsAnalytics

/**
 * The login SDK's tracked actions, sent on to Sensors with their category.
 */
object GlobalTracker {
  fun trackAction(category: String, name: String, params: Map<String, *>) {
    SensorsAnalytics.trackEvent(name, params + ("category" to category))
  }
}
