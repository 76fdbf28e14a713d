/*
 * Thin forwarders to the tracker held in AlixHolder: the plain variants call trackAll and the
 * Immediate variants call track. The pair variants build the map with mapOf, where a repeated key
 * keeps its last value.
 */
package com.liulishuo.alix

import com.liulishuo.alix.internal.AlixHolder

object AlixLogger {
    fun track(tag: String, eventName: String, params: Map<String, Any?>) {
        AlixHolder.alixTracker.trackAll(tag, eventName, params)
    }

    fun trackPairs(tag: String, eventName: String, vararg params: Pair<String, Any?>) {
        AlixHolder.alixTracker.trackAll(tag, eventName, mapOf(*params))
    }

    fun trackImmediate(tag: String, eventName: String, params: Map<String, Any?>) {
        AlixHolder.alixTracker.track(tag, eventName, params)
    }

    fun trackImmediatePairs(tag: String, eventName: String, vararg params: Pair<String, Any?>) {
        AlixHolder.alixTracker.track(tag, eventName, mapOf(*params))
    }
}
