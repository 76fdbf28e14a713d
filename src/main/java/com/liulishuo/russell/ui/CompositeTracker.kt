/*
 * Combines two trackers. Instance state is saved and restored through the child only, while the
 * properties join the parent's with the child's, and the child's value wins on a shared key.
 */
package com.liulishuo.russell.ui

import android.os.Bundle
import kotlinx.collections.immutable.toPersistentMap

class CompositeTracker(private val parent: Tracker, val child: Tracker) : Tracker {
    override fun restoreInstanceState(savedInstanceState: Bundle, key: String) {
        child.restoreInstanceState(savedInstanceState, key)
    }

    override fun saveInstanceState(outState: Bundle, key: String) {
        child.saveInstanceState(outState, key);
    }

    override val properties: Map<String, String>
        get() = parent.properties.toPersistentMap().putAll(child.properties)

    /**
     * Avoids extra nesting: merging the child again yields this, and merging a composite that is
     * already built on this yields that composite.
     */
    override fun merge(other: Tracker): Tracker {
        return if (child === other) {
            this
        } else if (other is CompositeTracker && other.parent === this) {
            other
        } else {
            super.merge(other)
        }
    }

    override fun toString(): String {
        return "[$parent, $child]"
    }
}
