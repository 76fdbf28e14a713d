/*
 * Converts Privilege to and from a JSON object with the keys type, label and enabled, through one
 * Moshi adapter per key fetched once at construction. Reading keeps each value in a local and
 * builds the Privilege only after the closing brace, so all three keys are required and non-null;
 * writing emits them in a fixed order.
 */
package com.liulishuo.supra.center.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrivilegeJsonAdapter(moshi: Moshi) : JsonAdapter<Privilege>() {
    /**
     * selectName returns the index in this list, so the when branches below must follow the same
     * order.
     */
    private val options = JsonReader.Options.of("type", "label", "enabled")
    private val typeAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "type")
    private val labelAdapter = moshi.adapter<String>(String::class.java, emptySet(), "label")
    private val enabledAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "enabled")
    override fun fromJson(reader: JsonReader): Privilege {
        var type: Int? = null
        var label: String? = null
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier local, so its last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                }
                1 -> {
                    label = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                        "label", reader)
                }
                2 -> {
                    enabled = enabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                        "enabled", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null here means its key was absent, which Util.missingProperty reports.
        return Privilege(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: Privilege?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("enabled")
        enabledAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }
    /**
     * 31 is the exact length: 21 characters of prefix, 9 of the class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Privilege").append(')')
    }
}
