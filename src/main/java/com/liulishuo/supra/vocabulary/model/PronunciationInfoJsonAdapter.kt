/*
 * Reads and writes PronunciationInfo as a JSON object with eight keys: two string lists and six
 * strings. Names in options are matched by position, so fromJson maps each selectName index to one
 * field. Two shared adapters parse and print every value, one for the lists and one for the
 * strings. fromJson starts every field as null and fills only the keys it meets, and toJson writes
 * the same keys back in the same order.
 */
package com.liulishuo.supra.vocabulary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PronunciationInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PronunciationInfo>() {

    /**
     * Index order here must match the when branches in fromJson; moving a name without its branch
     * would fill the wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uk", "us", "ukMp3S3", "usMp3S3", "ukMp3Cdn", "ukMp3Url", "usMp3Cdn", "usMp3Url")

    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet<Annotation>(), "uk"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(), "ukMp3S3"
    )

    /**
     * Absent keys leave their field null, and a repeated key keeps its last value; for
     * {"us":["a"],"x":1} only us is set, to ["a"].
     */
    override fun fromJson(reader: JsonReader): PronunciationInfo {
        reader.beginObject()

        var uk: List<String>? = null
        var us: List<String>? = null
        var ukMp3S3: String? = null
        var usMp3S3: String? = null
        var ukMp3Cdn: String? = null
        var ukMp3Url: String? = null
        var usMp3Cdn: String? = null
        var usMp3Url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for names not in options, so the name and its whole
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uk = listAdapter.fromJson(reader)
                1 -> us = listAdapter.fromJson(reader)
                2 -> ukMp3S3 = stringAdapter.fromJson(reader)
                3 -> usMp3S3 = stringAdapter.fromJson(reader)
                4 -> ukMp3Cdn = stringAdapter.fromJson(reader)
                5 -> ukMp3Url = stringAdapter.fromJson(reader)
                6 -> usMp3Cdn = stringAdapter.fromJson(reader)
                7 -> usMp3Url = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PronunciationInfo(uk, us, ukMp3S3, usMp3S3, ukMp3Cdn, ukMp3Url, usMp3Cdn, usMp3Url)
    }

    /**
     * A null value is refused outright, so callers that need null must wrap the adapter with
     * nullSafe(); every key is named even when its field is null.
     */
    override fun toJson(writer: JsonWriter, value__: PronunciationInfo?) {
        val value_ =
            value__ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("uk")
        this.listAdapter.toJson(writer, value_.uk)
        writer.name("us")
        this.listAdapter.toJson(writer, value_.us)
        writer.name("ukMp3S3")
        this.stringAdapter.toJson(writer, value_.ukMp3S3)
        writer.name("usMp3S3")
        this.stringAdapter.toJson(writer, value_.usMp3S3)
        writer.name("ukMp3Cdn")
        this.stringAdapter.toJson(writer, value_.ukMp3Cdn)
        writer.name("ukMp3Url")
        this.stringAdapter.toJson(writer, value_.ukMp3Url)
        writer.name("usMp3Cdn")
        this.stringAdapter.toJson(writer, value_.usMp3Cdn)
        writer.name("usMp3Url")
        this.stringAdapter.toJson(writer, value_.usMp3Url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PronunciationInfo)"
    }
}
