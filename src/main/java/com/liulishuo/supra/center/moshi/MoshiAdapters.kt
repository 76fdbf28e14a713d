/*
 * Wraps one shared Moshi instance that hands out adapters and converts objects to and from JSON
 * strings. Parsing goes through the Class-based fromJson, and the reified and extension forms only
 * forward to it. Writing goes through toJson, which catches nothing, so adapter errors reach the
 * caller.
 */
package com.liulishuo.supra.center.moshi

import com.liulishuo.supra.center.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

object MoshiAdapters {
    /**
     * Built with no custom adapters, so lookups find only Moshi's built-in adapters and the
     * generated ones such as NetErrorJsonAdapter.
     */
    private val moshi = Moshi.Builder().build()
    fun <T> adapter(type: Class<T>): JsonAdapter<T> {
        return moshi.adapter(type)
    }

    fun <T> adapterForType(type: Type): JsonAdapter<T> {
        return moshi.adapter(type, Util.NO_ANNOTATIONS)
    }

    /** Parses the json; null for null, empty or unparsable json (the failure is logged). */
    fun <T> fromJson(type: Class<T>, json: String?): T? {
        if (json.isNullOrEmpty()) return null
        // The adapter is looked up inside runCatching, so a type Moshi cannot handle also ends as
        // a logged null.
        return runCatching { adapter(type).fromJson(json) }
            .onFailure { Logger.logError("MoshiApply", it, "MoshiApply fromJson fail: $json") }
            .getOrNull()
    }

    inline fun <reified T> fromJson(json: String?): T? = fromJson(T::class.java, json)

    fun <T> toJson(type: Class<T>, value: T): String = adapter(type).toJson(value)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> toJson(value: T): String = toJson(value.javaClass, value)
}

inline fun <reified T> String?.fromJsonOrNull(): T? = MoshiAdapters.fromJson(T::class.java, this)

inline fun <reified T> String?.applyBySafe(): T? = fromJsonOrNull<T>()

fun <T : Any> T.toJson(): String = MoshiAdapters.toJson(this)
