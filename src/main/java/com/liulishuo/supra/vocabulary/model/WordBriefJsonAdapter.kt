/*
 * Reads and writes WordBrief as a JSON object with the keys pos, posList, definition and
 * definitionCn. Each value goes through a field adapter taken from the Moshi instance at
 * construction. fromJson gathers the values in nullable locals and builds the WordBrief only once
 * the object has closed, so the keys may arrive in any order.
 */
package com.liulishuo.supra.vocabulary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WordBriefJsonAdapter(moshi: Moshi) : JsonAdapter<WordBrief>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pos", "posList", "definition", "definitionCn")

    private val posAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "pos")

    private val posListAdapter: JsonAdapter<List<Int>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "posList")

    /**
     * Serves both definition and definitionCn, since both hold strings.
     */
    private val definitionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "definition")

    override fun fromJson(reader: JsonReader): WordBrief {
        reader.beginObject()

        var pos: Int? = null
        var posList: List<Int>? = null
        var definition: String? = null
        var definitionCn: String? = null
        // A key absent from the input leaves its local at null, and a repeated key keeps the last
        // value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key such as "extra": 1 yields -1, so both its name and its value
                    // are consumed to leave the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> pos = posAdapter.fromJson(reader)
                1 -> posList = posListAdapter.fromJson(reader)
                2 -> definition = definitionAdapter.fromJson(reader)
                3 -> definitionCn = definitionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return WordBrief(pos, posList, definition, definitionCn)
    }

    override fun toJson(writer: JsonWriter, value: WordBrief?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pos")
        posAdapter.toJson(writer, value.pos)
        writer.name("posList")
        posListAdapter.toJson(writer, value.posList)
        writer.name("definition")
        definitionAdapter.toJson(writer, value.definition)
        writer.name("definitionCn")
        definitionAdapter.toJson(writer, value.definitionCn)
        writer.endObject()
    }

    /**
     * The capacity 31 is 21 characters of "GeneratedJsonAdapter(" plus 9 of "WordBrief" plus 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(31)
            .append("GeneratedJsonAdapter(").append("WordBrief").append(')')
            .toString()
}
