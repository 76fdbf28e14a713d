/*
 * Converts ChatMaterial.Extra to and from a JSON object with two optional nested values,
 * contentTopic and contentWordBundle, each handled by the Moshi adapter for its type. fromJson
 * leaves missing fields null and ignores unknown keys. toJson writes both keys every time and
 * passes nulls on to the nested adapters.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class ChatMaterial_ExtraJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMaterial.Extra>() {
    private val options = JsonReader.Options.of("contentTopic", "contentWordBundle")
    private val chatTopicAdapter = moshi.adapter<ChatTopic>(ChatTopic::class.java, emptySet(), "contentTopic")
    private val chatWordBundleAdapter = moshi.adapter<ChatWordBundle>(ChatWordBundle::class.java, emptySet(), "contentWordBundle")

    override fun fromJson(reader: JsonReader): ChatMaterial.Extra {
        var contentTopic: ChatTopic? = null
        var contentWordBundle: ChatWordBundle? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // With no null check here, {"contentTopic": null} and an object without that key
                // both give a null field.
                0 -> contentTopic = chatTopicAdapter.fromJson(reader)
                1 -> contentWordBundle = chatWordBundleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        
        // An empty object {} still succeeds and yields an Extra with both fields null.
        return ChatMaterial.Extra(
            contentTopic = contentTopic,
            contentWordBundle = contentWordBundle
        )
    }

    override fun toJson(writer: JsonWriter?, value_: ChatMaterial.Extra?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer!!.beginObject()
        writer.name("contentTopic")
        chatTopicAdapter.toJson(writer, value_.contentTopic)
        writer.name("contentWordBundle")
        chatWordBundleAdapter.toJson(writer, value_.contentWordBundle)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ChatMaterial.Extra)"
}
