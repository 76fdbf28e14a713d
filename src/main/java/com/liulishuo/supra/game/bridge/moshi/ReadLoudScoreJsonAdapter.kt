/*
 * Reads and writes ReadLoudScore as a JSON object with the keys version, score and words, passing
 * each value to an adapter taken once from Moshi at construction. Reading requires all three keys
 * with non-null values, and writing emits them in that fixed order.
 */
package com.liulishuo.supra.game.bridge.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReadLoudScoreJsonAdapter(moshi: Moshi) : JsonAdapter<ReadLoudScore>() {
    /**
     * The key order here fixes the indices that selectName returns: 0 for version, 1 for score and
     * 2 for words.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "score", "words")
    private val versionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "version")
    private val scoreAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "score")
    private val wordsAdapter: JsonAdapter<List<Word>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Word::class.java), emptySet(), "words")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ReadLoudScore {
        var version: String? = null
        var score: Int? = null
        var words: List<Word>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for a known key throws unexpectedNull at once. A repeated key
            // overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> version = versionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                1 -> score = scoreAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("score", "score", reader)
                2 -> words = wordsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("words", "words", reader)
                -1 -> {
                    // selectName returns -1 for keys outside options. The name and its value are
                    // both skipped, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is caught only here, after endObject, and is reported by
        // missingProperty.
        return ReadLoudScore(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            score = score ?: throw Util.missingProperty("score", "score", reader),
            words = words ?: throw Util.missingProperty("words", "words", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ReadLoudScore?) {
        // A null value is refused, so nullable positions need this adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        versionAdapter.toJson(writer, value_.version)
        writer.name("score")
        scoreAdapter.toJson(writer, value_.score)
        writer.name("words")
        wordsAdapter.toJson(writer, value_.words)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReadLoudScore)"
    }
}
