/*
 * Reads and writes LevelMedal as JSON. fromJson matches field names by index and records in a bit
 * mask which defaulted fields appeared. It then calls the plain constructor when all of them
 * appeared. Otherwise it calls the synthetic defaults constructor, looked up once by reflection
 * and cached. toJson always writes all three fields.
 */
package com.liulishuo.supra.profile.medal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LevelMedalJsonAdapter(moshi: Moshi) : JsonAdapter<LevelMedal>() {

    /**
     * Indices 0, 1 and 2 here are the cases matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "awardCoin", "items")

    /**
     * This one Int adapter serves both id and awardCoin.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val itemsAdapter: JsonAdapter<List<Medal>> = moshi.adapter(Types.newParameterizedType(List::class.java, Medal::class.java,), emptySet(), "items")

    /**
     * Volatile makes the cached lookup visible across threads; a race only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<LevelMedal>? = null

    override fun fromJson(reader: JsonReader): LevelMedal {
        // Starts with all bits set; bit 1 stands for awardCoin and bit 2 for items, and each bit
        // is cleared once that field is read.
        var mask0 = -1
        var arg0Id: Int? = null
        var arg1AwardCoin = 0
        var arg2Items: List<Medal>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names and their values are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here rather than falling back to a default.
                0 -> arg0Id = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    arg1AwardCoin = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("awardCoin", "awardCoin", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    arg2Items =
                        this.itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }

        reader.endObject()
        // Both bits cleared gives -1 & ~2 & ~4 = -7. JSON with only id leaves -1, so both defaults
        // are used.
        if (mask0 == -7) {
            return LevelMedal(
                (arg0Id ?: throw Util.missingProperty("id", "id", reader)),
                arg1AwardCoin,
                arg2Items as List<Medal>)
        }

        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // Parameters are the three fields, the mask, and Kotlin's default-constructor marker.
            localConstructor =
                LevelMedal::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, MutableList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The mask's set bits tell the constructor which arguments to replace with defaults; a
        // missing id still throws.
        return localConstructor.newInstance(
            arg0Id ?: throw Util.missingProperty("id", "id", reader),
            arg1AwardCoin,
            arg2Items,
            mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: LevelMedal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("awardCoin")
        this.intAdapter.toJson(writer, value_.awardCoin)
        writer.name("items")
        this.itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("LevelMedal").append(')').toString()
    }
}
