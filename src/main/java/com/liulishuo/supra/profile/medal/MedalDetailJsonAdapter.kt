/*
 * Converts MedalDetail objects to and from JSON objects that must carry seven keys, using Moshi.
 * fromJson reads the keys in any order into nullable locals and hands each value to a shared
 * String adapter, a shared Int adapter or the adapter the Moshi instance supplies for MedalExtra.
 * Only after the object is closed does it check that every key was seen, and then it builds the
 * MedalDetail. toJson writes the same seven keys in a fixed order through the same adapters.
 */
package com.liulishuo.supra.profile.medal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MedalDetailJsonAdapter(moshi: Moshi) : JsonAdapter<MedalDetail>() {
    /**
     * Order matters here: selectName returns a key's position in this list, so the when branches 0
     * to 6 in fromJson must stay aligned with it; for example "title" is index 3.
     */
    private val options = JsonReader.Options.of(
        "id",
        "rankId",
        "type",
        "title",
        "picUrl",
        "description",
        "extra"
    )
    /**
     * One String adapter serves id, title, picUrl and description, not just id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Likewise shared by both rankId and type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rankId")
    private val extraAdapter: JsonAdapter<MedalDetail.MedalExtra> =
        moshi.adapter(MedalDetail.MedalExtra::class.java, emptySet(), "extra")

    @Suppress("Detekt.LongMethod", "Detekt.ComplexMethod")
    override fun fromJson(reader: JsonReader): MedalDetail? {
        reader.beginObject()
        // Every local starts as null, so after the loop a null value means that key never appeared
        // in the object.
        var id: String? = null
        var rankId: Int? = null
        var type: Int? = null
        var title: String? = null
        var picUrl: String? = null
        var description: String? = null
        var extra: MedalDetail.MedalExtra? = null
        while (reader.hasNext()) {
            // A known key with a JSON null value throws at once via unexpectedNull, while a key
            // repeated in the input simply overwrites its earlier value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> rankId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rankId", "rankId", reader)
                2 -> type = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> picUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("picUrl", "picUrl", reader)
                5 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                6 -> extra = extraAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("extra", "extra", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value, including any nested object or array, must be consumed so
                    // the reader lands on the next key.
                    reader.skipValue()
                }
            }
        }
        // Missing-key checks run only after endObject, so an object lacking "extra" is read to its
        // end and then fails with missingProperty naming extra.
        reader.endObject()
        return MedalDetail(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            rankId = rankId ?: throw Util.missingProperty("rankId", "rankId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            picUrl = picUrl ?: throw Util.missingProperty("picUrl", "picUrl", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader
            ),
            extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
        )
    }

    @Suppress("Detekt.LongMethod")
    override fun toJson(writer: JsonWriter, value_: MedalDetail?) {
        // A null MedalDetail is never written as JSON null by this adapter itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys always come out in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("rankId")
        intAdapter.toJson(writer, value_.rankId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("picUrl")
        stringAdapter.toJson(writer, value_.picUrl)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("extra")
        extraAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 11 of
        // "MedalDetail" and 1 for the closing parenthesis.
        return buildString(capacity = 33) {
            append("GeneratedJsonAdapter(")
            append("MedalDetail")
            append(')')
        }
    }
}
