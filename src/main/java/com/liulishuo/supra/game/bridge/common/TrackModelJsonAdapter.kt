/*
 * Converts TrackModel to and from a JSON object holding a required "event" string and an optional
 * "param" map, through Moshi's streaming reader and writer. The constructor obtains a String
 * adapter and a Map<String, Any> adapter from the given Moshi once. fromJson matches keys against
 * the prebuilt options, keeps values in locals, and builds the model after the object closes,
 * while toJson writes both keys in fixed order.
 */
package com.liulishuo.supra.game.bridge.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TrackModelJsonAdapter(moshi: Moshi) : JsonAdapter<TrackModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("event", "param")

    private val eventAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "event")

    /**
     * Map values typed Any go through Moshi's default object handling, so a number such as 3 comes
     * back as the Double 3.0.
     */
    private val paramAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(),
            "param"
        )

    override fun toString(): String {
        // Capacity 32 is exactly the length of "GeneratedJsonAdapter(TrackModel)".
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("TrackModel")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): TrackModel {
        var event: String? = null
        var param: Map<String, Any?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "event",
                    "event",
                    reader
                )
                // Unlike "event", an explicit null here is accepted and leaves param null.
                1 -> param = paramAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrackModel(
            event = event ?: throw Util.missingProperty("event", "event", reader),
            param = param
        )
    }

    override fun toJson(writer: JsonWriter, value: TrackModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        eventAdapter.toJson(writer, value.event)
        writer.name("param")
        paramAdapter.toJson(writer, value.param)
        writer.endObject()
    }
}
