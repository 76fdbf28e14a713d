package com.liulishuo.russell.ui

import android.os.Bundle

interface Tracker {
    fun restoreInstanceState(savedInstanceState: Bundle, key: String = "tracker")
    fun saveInstanceState(outState: Bundle, key: String = "tracker")
    val properties: Map<String, String>
    val tracker: Tracker get() = this
    fun action(name: String, params: Map<String, Any?> = emptyMap()) {
       val tracker2 = TrackingService.instance()
        // A missing category is sent as an empty string. Keys in params override properties
        // because + keeps the right-hand value.
        tracker2.trackAction(category?:"",name,properties + params)
    }

    fun merge(other: Tracker): Tracker {
        return CompositeTracker(this, other)
    }

    fun page(name: String, params: Map<String, Any?> = emptyMap()) {
        TrackingService.instance()
            .trackPage(category?:"", name, properties + params)
        // Stored after tracking; the name getter reads this page name.
        page_name = name
    }

    /**
     * Only "retrieve_validation_code" maps to "binding_failed". Any other page, or none, gives
     * "process_failed".
     */
    val name: String
        get() = when (page_name) {
            "retrieve_validation_code" -> "binding_failed"
            else -> "process_failed"
        }

    /** Sets the tracked target status (the targetStatus property), as the one-tap code writes it. */
    fun setTargetStatus(status: String?) {
        targetStatus = status
    }

    /** The login view's third-party events, sent through the tracker they are merged into. */
    object TrackerEvents {
        fun merge(tracker: Tracker, name: String, params: Map<String, Any?> = emptyMap()) = tracker.action(name, params)
    }

    object EventData {
        const val MESSAGE = "message"
    }

    companion object {
        /** A tracker whose events carry the properties set on [impl]. */
        fun create(impl: Tracker): Tracker = impl
    }
}
