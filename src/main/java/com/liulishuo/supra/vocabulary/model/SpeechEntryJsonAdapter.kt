/*
 * Reads and writes SpeechEntry as a JSON object with the keys cmu, ipa, raw, word and characters.
 * cmu and ipa share one list adapter and stay null when absent, and raw is likewise optional,
 * while word and characters are required. fromJson tracks each field as nullable while it scans
 * and checks the required ones after endObject, so a missing key fails only once the whole object
 * is read. toJson writes all five keys in the options order.
 */
package com.liulishuo.supra.vocabulary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SpeechEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpeechEntry>() {

    /**
     * Positions here are the indices that the when branches in fromJson switch on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cmu", "ipa", "raw", "word", "characters")

    private val listAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet<Annotation>(), "cmu"
    )
    private val rawAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(), "raw"
    )
    private val wordAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(), "word"
    )
    private val charactersAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet<Annotation>(), "characters"
    )

    override fun fromJson(reader: JsonReader): SpeechEntry {
        reader.beginObject()

        var cmu: List<String>? = null
        var ipa: List<String>? = null
        var raw: String? = null
        var word: String? = null
        var characters: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cmu = listAdapter.fromJson(reader)
                1 -> ipa = listAdapter.fromJson(reader)
                2 -> raw = rawAdapter.fromJson(reader)
                // An explicit JSON null for word or characters throws at once through
                // Util.unexpectedNull, rather than waiting for the final check.
                3 -> word = wordAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("word", "word", reader)
                4 -> characters = charactersAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("characters", "characters", reader)
            }
        }
        reader.endObject()
        // Keys never seen fail here: {"word":"cat"} throws missingProperty for characters, while
        // {"word":"cat","characters":[]} yields SpeechEntry(null, null, null, "cat", []).
        return SpeechEntry(
            cmu,
            ipa,
            raw,
            word ?: throw Util.missingProperty("word", "word", reader),
            characters ?: throw Util.missingProperty("characters", "characters", reader)
        )
    }

    /**
     * Writing a null SpeechEntry throws; wrap the adapter in nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value__: SpeechEntry?) {
        val value_ =
            value__ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("cmu")
        this.listAdapter.toJson(writer, value_.cmu)
        writer.name("ipa")
        this.listAdapter.toJson(writer, value_.ipa)
        writer.name("raw")
        this.rawAdapter.toJson(writer, value_.raw)
        writer.name("word")
        this.wordAdapter.toJson(writer, value_.word)
        writer.name("characters")
        this.charactersAdapter.toJson(writer, value_.characters)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SpeechEntry)"
    }
}
