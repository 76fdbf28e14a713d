/*
 * Converts LogModel to and from a JSON object with the keys level, tag and content. level and tag
 * are required non-null strings, while content may be absent or null and then stays null. fromJson
 * stores each key in a local as it appears, in any order, and builds the model once the object is
 * closed. toJson writes level and tag, then hands content, possibly null, to contentAdapter.
 */
package com.liulishuo.supra.web.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * LogModel js log监听数据  moshi 解析工具
 *
 */
class LogModelJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<LogModel>() {


    /**
     * selectName returns 0, 1 or 2 for these keys and -1 for any other key.
     */
    private val options = JsonReader.Options.of("level", "tag", "content")

    /**
     * One adapter serves both level and tag, since both are plain non-null strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "level")

    /**
     * A separate nullable adapter, so a JSON null for content is accepted without throwing.
     */
    private val contentAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): LogModel {
        return reader.run {
            var result0: String? = null
            var result1: String? = null
            // Stays null when content is absent, which LogModel allows.
            var result2: String? = null

            beginObject()
            while (hasNext())
                when (selectName(options)) {
                    // A repeated key overwrites its earlier value, and a null level or tag throws
                    // unexpectedNull.
                    0 -> result0 = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("level",
                            "level", this)
                    1 -> result1 = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("tag",
                            "tag", this)
                    // No null check here, because content may be null.
                    2 -> result2 = contentAdapter.fromJson(this)
                    -1 -> {
                        // Unknown keys are consumed with their values, so extra fields are
                        // ignored.
                        skipName()
                        skipValue()
                    }
                }
            endObject()
            // For {"level":"INFO","tag":"web"} this builds LogModel(INFO, web, null), and without
            // tag it throws missingProperty.
            LogModel(
                level = result0 ?: throw Util.missingProperty("level", "level", this),

                tag = result1 ?: throw Util.missingProperty("tag", "tag", this),

                content = result2

                )
        }
    }


    override fun toJson(writer: JsonWriter, value: LogModel?) {
        // Null input throws, so nullable output needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("level")
            stringAdapter.toJson(this, value.level)
            name("tag")
            stringAdapter.toJson(this, value.tag)
            name("content")
            contentAdapter.toJson(this, value.content)
            endObject()
        }
    }


    override fun toString(): String {
        // 30 = 21 prefix + 8 name + 1 paren characters, the exact result length.
        return buildString(30) {
            append("GeneratedJsonAdapter(")
            append("LogModel")
            append(')')
        }
    }
}
