package com.liulishuo.alix

/**
 * Receives a category, an event id and its parameters, whose values may be null.
 */
interface AlixTracker {
    fun trackLater(category: String, eventDefId: String, params: Map<String, Any?>)
    fun trackLaterAll(category: String, eventDefId: String, params: Map<String, Any?>)
    fun track(category: String, eventDefId: String, params: Map<String, Any?>)
    fun trackAll(category: String, eventDefId: String, params: Map<String, Any?>)

    /** Forwards every event to the current delegate tracker. */
    companion object GlobalTracker : AlixTracker {
        override fun trackLater(
            category: String,
            eventDefId: String,
            params:  Map<String, Any?>
        ) {
            delegate.trackLater(category, eventDefId, params)
        }

        override fun trackLaterAll(
            category: String,
            eventDefId: String,
            params:  Map<String, Any?>
        ) {
            delegate.trackLaterAll(category, eventDefId, params)
        }

        override fun track(category: String, eventDefId: String, params:  Map<String, Any?>) {
            delegate.track(category, eventDefId, params)
        }

        override fun trackAll(category: String, eventDefId: String, params:  Map<String, Any?>) {
            delegate.trackAll(category, eventDefId, params)
        }

        // Starts as NoOpTracker, so events sent before another delegate is in place are dropped.
        private var delegate: AlixTracker = NoOpTracker

        fun getDelegate(): AlixTracker {
            return delegate
        }
    }

    /**
     * Ignores every event; it is the default delegate of GlobalTracker.
     */
    object NoOpTracker : AlixTracker {
        override fun trackLater(
            category: String,
            eventDefId: String,
            params: Map<String, Any?>
        ) {
        }

        override fun trackLaterAll(
            category: String,
            eventDefId: String,
            params: Map<String, Any?>
        ) {
        }

        override fun track(category: String, eventDefId: String, params: Map<String, Any?>) {
        }

        override fun trackAll(category: String, eventDefId: String, params: Map<String, Any?>) {
        }
    }
}
