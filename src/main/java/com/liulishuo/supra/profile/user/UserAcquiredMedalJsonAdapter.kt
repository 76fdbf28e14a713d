/*
 * Reads and writes UserAcquiredMedal as a JSON object with keys lastId and items, using value
 * adapters taken from the Moshi instance at construction. fromJson records in a bit mask which
 * keys appeared. Absent keys fall back to the class defaults, but explicit nulls throw. If any key
 * is missing, it reaches the defaulting constructor by reflection and caches that constructor for
 * later calls.
 */
package com.liulishuo.supra.profile.user

import com.liulishuo.supra.profile.medal.Medal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class UserAcquiredMedalJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserAcquiredMedal>() {
    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("UserAcquiredMedal").append(')')
        }

    /**
     * The index order here sets the selectName results: 0 for lastId, 1 for items, and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lastId", "items")

    private val lastIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "lastId")

    private val itemsAdapter: JsonAdapter<List<Medal>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Medal::class.java), emptySet(), "items")

    /**
     * Filled on the first call that needs defaults and reused after that; volatile so a reference
     * stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<UserAcquiredMedal>? = null

    public override fun fromJson(reader: JsonReader): UserAcquiredMedal {
        var lastId: Int = 0
        var items: List<Medal>? = null
        // All bits start set. Bit 0 is cleared when lastId is read and bit 1 when items is read; a
        // bit still set means use the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lastId = lastIdAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("lastId", "lastId", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    items = itemsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC has bits 0 and 1 cleared. If only lastId is present, mask0 is -2, so this
        // check fails and the defaulting constructor fills items with an empty list.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // Every defaulted parameter was read, so the primary constructor can be called directly
            return UserAcquiredMedal(lastId, items as List<Medal>)
        }
        val localConstructor = constructorRef ?:
                UserAcquiredMedal::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it }
        return localConstructor.newInstance(
            lastId,
            items,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UserAcquiredMedal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lastId")
        lastIdAdapter.toJson(writer, value_.lastId)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
