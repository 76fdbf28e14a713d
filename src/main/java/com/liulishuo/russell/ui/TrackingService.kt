package com.liulishuo.russell.ui

/**
 * Where Tracker sends its events: the Tracker2 given to [Tracker2.register], LogTracker until then.
 */
object TrackingService {
  fun instance(): Tracker2 = Tracker2.tracker2
}

/**
 * Its companion's name keys the real-name tracker's properties in a saved state.
 */
class RussellTracker private constructor() {
  companion object
}
