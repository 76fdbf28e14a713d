/*
 * Reads and writes ChatMaterialAttribute as a JSON object with keys id, type, topic and word,
 * passing each value to an adapter taken from the Moshi instance. fromJson accepts keys in any
 * order and skips unknown ones. It records in a bitmask which of topic and word appeared, so
 * absent ones can fall back to the class's own defaults through a constructor found by reflection
 * and cached. toJson always writes all four keys in a fixed order.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ChatMaterialAttributeJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMaterialAttribute>() {
    /**
     * selectName returns the index in this list, 0 for id through 3 for word, or -1 for any other
     * key.
     */
    private val options = JsonReader.Options.of("id", "type", "topic", "word")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "id")
    private val chatTopicAdapter = moshi.adapter<ChatTopic>(ChatTopic::class.java, emptySet(), "topic")
    private val wordAdapter = moshi.adapter<Word>(Word::class.java, emptySet(), "word")

    /**
     * Set on the first use of the defaulting path; threads racing here each look it up and the
     * last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<ChatMaterialAttribute>? = null

    override fun fromJson(reader: JsonReader): ChatMaterialAttribute {
        reader.beginObject()
        
        var id: Int? = null
        var type: Int? = null
        var topic: ChatTopic? = null
        var word: Word? = null
        // Starts with every bit set; reading topic clears the bit worth 4 and reading word clears
        // 8, even when the JSON value is null, so an explicit null replaces any default.
        var mask: Int = -1
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id or type throws here, while an absent key throws only after
                // the object ends.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> {
                    topic = chatTopicAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    word = wordAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        
        // With both optional keys seen, -1 and ~4 and ~8 gives 0xFFFFFFF3 and the plain
        // constructor runs; with only topic present the mask is 0xFFFFFFFB and the else branch
        // runs.
        return if (mask == 0xFFFFFFF3.toInt()) {
            ChatMaterialAttribute(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                topic = topic,
                word = word
            )
        } else {
            val localConstructor: Constructor<ChatMaterialAttribute> =
                constructorRef ?: ChatMaterialAttribute::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    ChatTopic::class.java, Word::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Each set bit in mask makes the constructor use the class default for that parameter;
            // the trailing null fills the marker slot.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                topic,
                word,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter?, value_: ChatMaterialAttribute?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer!!.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("topic")
        chatTopicAdapter.toJson(writer, value_.topic)
        writer.name("word")
        wordAdapter.toJson(writer, value_.word)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ChatMaterialAttribute)"
}
