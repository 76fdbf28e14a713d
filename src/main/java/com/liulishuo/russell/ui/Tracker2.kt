/*
 * Routes SDK tracking in two ways. Tracker2 is a sink for category, name and params events, held
 * in tracker2, which logs through LogTracker until register replaces it. GlobalTracker also acts
 * as a Tracker by forwarding every member to a single private TrackerImpl. RealNameStatus turns
 * real-name status changes into a code on realNameTracker.
 */
package com.liulishuo.russell.ui

import android.os.Bundle
import android.util.Log
import com.liulishuo.russell.RealName
import com.liulishuo.russell.ui.real_name.realNameTracker
import kotlin.properties.Delegates

interface Tracker2 {

  /**
   * Tracks a page event.
   */
  fun trackPage(category: String, name: String, params: Map<String, *>)

  /**
   * Tracks an action event.
   */
  fun trackAction(category: String, name: String, params: Map<String, *>)

  companion object GlobalTracker : Tracker {

    // Events, properties and saved state all go through this one instance.
    private val impl = TrackerImpl()

    // This runs when the companion is first initialised, so the category is set before any of its
    // members are used.
    init {
      this.category = "russell_sdk"
    }

    // It is replaced by register or by direct assignment, and the last assignment wins.
    var tracker2: Tracker2 = LogTracker

    fun register(tracker: Tracker2) {
      tracker2 = tracker
    }

    override fun restoreInstanceState(savedInstanceState: Bundle, key: String) {
      return impl.restoreInstanceState(savedInstanceState, key)
    }

    override fun saveInstanceState(outState: Bundle, key: String) {
      return impl.saveInstanceState(outState, key)
    }

    override val properties: Map<String, String>
      get() = impl.properties

    override val tracker: Tracker
      get() = impl.tracker

    override fun action(name: String, params: Map<String, *>) {
      return impl.action(name, params)
    }

    override fun merge(other: Tracker): Tracker {
      return impl.merge(other)
    }

    override fun page(name: String, params: Map<String, *>) {
      return impl.page(name, params)
    }

    override val name: String
      get() = impl.name
  }

  /**
   * A null or unverified status gives "0". A verified weak binding gives "1". Any other verified
   * status gives "2".
   */
  object RealNameStatus {
    // Every change of the real-name status is reported to the tracker as "0", "1" or "2".
    internal var status: RealName.Status? by Delegates.observable<RealName.Status?>(null) { _, _, newStatus ->
      realNameTracker.currentStatus =
        if (newStatus?.isVerified != true) "0"
        else if (newStatus?.isWeakBinding == true) "1"
        else "2"
    }
  }

  /**
   * This is the default sink, which writes each event to the log at warning level under the tag
   * RussellTracker.
   */
  object LogTracker : Tracker2 {
    override fun trackPage(category: String, name: String, params: Map<String, *>) {
      Log.w("RussellTracker", "{type = page, category = $category, name = $name, params = $params}")
    }

    override fun trackAction(category: String, name: String, params: Map<String, *>) {
      Log.w("RussellTracker", "{type = action, category = $category, name = $name, params = $params}")
    }
  }
}
