/*
 * A Gson JsonWriter that holds back each field name so that a per-name lift can replace both the
 * name and the string value written with it. name() only records the name and its lift, and the
 * lift is cleared after one use.
 */
package com.liulishuo.russell.crypto

import com.google.gson.stream.JsonWriter
import java.io.Writer

/**
 * [JsonWriter] 的 lift 实现, 便于做转码及加密等功能.
 */
@Suppress("MemberVisibilityCanPrivate")
open class LiftingJsonWriter(
        out: Writer,
        private val lift: (String) -> ((String?) -> Pair<String, String?>)?
) : JsonWriter(out) {

    private var pendingName: String? = null
    // pending lift
    private var pendingLift: ((String?) -> Pair<String, String?>)? = null

    override fun name(name: String?): JsonWriter {
        pendingName = name
        pendingLift = name?.let(lift)
        return this
    }

    override fun value(value: String?): JsonWriter {
        // With a lift, the returned pair goes back through name() and this method, so a new name
        // that has its own lift is lifted again. Without a lift, the held name is written before
        // the value.
        return applyLift(value)?.let { (n, v) -> name(n).value(v) } ?: run {
            flushPendingName()
            super.value(value)
        }
    }

    fun flushPendingName() {
        pendingName?.apply {
            super.name(this)
            pendingName = null
        }
        pendingLift = null
    }

    fun applyLift(v: String?) = try {
        pendingLift?.invoke(v)
    } finally {
        pendingLift = null
    }
}
