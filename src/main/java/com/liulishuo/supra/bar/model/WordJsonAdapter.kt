/*
 * Converts a Word to and from a JSON object with three required string fields: "tip", "word" and
 * "explanation". fromJson fills three local variables while scanning keys in any order and ignores
 * unknown keys. It then refuses to build a Word if any field was null or absent. toJson writes the
 * same three names from the object's properties. A single String adapter serves all three fields
 * in both directions.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WordJsonAdapter(moshi: Moshi) : JsonAdapter<Word>() {
    /**
     * selectName returns the index in this list, so the when branches below (0, 1, 2) must stay in
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tip", "word", "explanation")
    /**
     * One adapter is reused for all three fields since they share the String type. The "tip" label
     * is only the name given at lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(),
            "tip")

    override fun toString(): String = "GeneratedJsonAdapter(${"Word"})"

    override fun fromJson(reader: JsonReader): Word {
        var tip: String? = null
        var word: String? = null
        var explanation: String? = null
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one, because each branch simply
        // reassigns its variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key whose value is JSON null fails here, before the missing-key
                    // check below is reached.
                    tip = stringAdapter.fromJson(reader)
                    if (tip == null) {
                        throw Util.unexpectedNull("tip", "tip", reader)
                    }
                }
                1 -> {
                    word = stringAdapter.fromJson(reader)
                    if (word == null) {
                        throw Util.unexpectedNull("word", "word", reader)
                    }
                }
                2 -> {
                    explanation = stringAdapter.fromJson(reader)
                    if (explanation == null) {
                        throw Util.unexpectedNull("explanation", "explanation", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, and the Elvis throw reports it as
        // missing. For example, {"tip":"a","word":"b"} fails on "explanation".
        return Word(
                tip = tip ?: throw Util.missingProperty("tip", "tip", reader),
                word = word ?: throw Util.missingProperty("word", "word", reader),
                explanation = explanation ?: throw Util.missingProperty("explanation", "explanation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Word?) {
        // Writing a null Word is rejected; nullable values must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tip")
        stringAdapter.toJson(writer, value_.tip)
        writer.name("word")
        stringAdapter.toJson(writer, value_.word)
        writer.name("explanation")
        stringAdapter.toJson(writer, value_.explanation)
        writer.endObject()
    }
}
