/*
 * Serializes ChannelQuit and rebuilds it from JSON while keeping the Kotlin default for
 * reasonType. fromJson records in a bit mask whether reasonType appeared. When it did, the
 * ordinary constructor is called. Otherwise the Kotlin default-argument constructor is looked up
 * by reflection, cached in constructorRef, and invoked with the mask so the default is applied.
 * toJson always writes both fields.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelQuitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelQuit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channelId", "reasonType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "channelId")

    /**
     * Volatile, so a constructor looked up on one thread is visible to the others; if two threads
     * race, each simply repeats the lookup once.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelQuit>? = null

    override fun fromJson(reader: JsonReader): ChannelQuit {
        var reasonType: Int = 0
        reader.beginObject()
        // Bit 1 stays set while reasonType is absent, so the default-value constructor applies
        var mask0 = -1
        var channelId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
                        "channelId", reader)
                1 -> {
                    reasonType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "reasonType", "reasonType", reader)
                    // Clearing bit 1 tells the default-argument constructor that reasonType was
                    // supplied; for {"channelId":5,"reasonType":3} mask0 ends as -3, which equals
                    // 2.inv().
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 2.inv()) {
            return ChannelQuit(
                channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
                reasonType = reasonType
            )
        }
        // With {"channelId":5} the mask stays -1, so this path runs and the constructor replaces
        // the placeholder reasonType 0 with CHAT_UNFINISHED, giving reasonType 1. The parameters
        // are channelId, reasonType, the mask and the marker type.
        val localConstructor: Constructor<ChannelQuit> = this.constructorRef
                ?: ChannelQuit::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            reasonType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ChannelQuit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        intAdapter.toJson(writer, value.channelId)
        writer.name("reasonType")
        intAdapter.toJson(writer, value.reasonType)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ChannelQuit").append(')')
    }
}
