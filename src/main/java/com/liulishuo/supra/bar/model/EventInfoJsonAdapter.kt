/*
 * Reads and writes EventInfo as a JSON object holding one required int, eventId. fromJson skips
 * any other keys and throws if eventId is missing or null. For example, {"eventId":3,"x":1} yields
 * EventInfo(3), while {} fails with a missing-property error. toJson writes just that one key.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eventId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "eventId")

    override fun fromJson(reader: JsonReader): EventInfo {
        // Nullable so that an absent key, rather than a silent 0, triggers the missing-property
        // error.
        var eventId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null value throws right away instead of being treated as absent.
                    eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
                            "eventId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventInfo(
                eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EventInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventId")
        intAdapter.toJson(writer, value.eventId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "EventInfo" + ")"
    }
}
