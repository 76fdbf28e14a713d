/*
 * Reads and writes UserPendingMedal as a JSON object whose only key is items, passing the list to
 * an adapter provided by Moshi. fromJson clears a mask bit when items is read. If items never
 * appears, the class default is applied through a cached reflective constructor, while an explicit
 * null throws.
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
public class UserPendingMedalJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserPendingMedal>() {
    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("UserPendingMedal").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val itemsAdapter: JsonAdapter<List<Medal>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Medal::class.java), emptySet(), "items")

    /**
     * Looked up once and reused; volatile so a stored reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<UserPendingMedal>? = null

    public override fun fromJson(reader: JsonReader): UserPendingMedal {
        var items: List<Medal>? = null
        // Bit 0 still set means items was not seen and should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = itemsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE is -1 with bit 0 cleared, which matches only the case where items was read.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // Every defaulted parameter was read, so the primary constructor can be called directly
            return UserPendingMedal(items as List<Medal>)
        }
        val localConstructor = constructorRef ?:
                UserPendingMedal::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it }
        // The arguments are the read value or null, the mask telling the constructor to default
        // items, and null for the marker parameter.
        return localConstructor.newInstance(
            items,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UserPendingMedal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
