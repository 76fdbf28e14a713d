package com.liulishuo.supra.center.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

object MoshiAdapters {
    private val moshi = Moshi.Builder().build()
    fun <T> adapter(type: Class<T>): JsonAdapter<T> {
        return moshi.adapter(type)
    }

    fun <T> adapterForType(type: Type): JsonAdapter<T> {
        // No qualifier annotations, so only the unqualified adapter for the type is looked up.
        return moshi.adapter(type, Util.NO_ANNOTATIONS)
    }
}
