/*
 * Converts WordEntry to and from a JSON object with the keys pos and knowledgePoint, passing each
 * value to a list adapter obtained from Moshi. Unlike in WordBrief, pos here holds a list of
 * integers. Unknown keys are skipped, and absent keys leave their field null.
 */
package com.liulishuo.supra.vocabulary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WordEntryJsonAdapter(moshi: Moshi) : JsonAdapter<WordEntry>() {
    /**
     * Index 0 is pos and index 1 is knowledgePoint, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pos", "knowledgePoint")

    private val posListAdapter: JsonAdapter<List<Int>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "pos")

    /**
     * The element adapter for the nested KnowledgePoint type is resolved through Moshi from its
     * class.
     */
    private val knowledgePointListAdapter: JsonAdapter<List<WordEntry.KnowledgePoint>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java,
            WordEntry.KnowledgePoint::class.java), emptySet(), "knowledgePoint")

    override fun fromJson(reader: JsonReader): WordEntry {
        reader.beginObject()

        var pos: List<Int>? = null
        var knowledgePoint: List<WordEntry.KnowledgePoint>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The whole JSON array under pos is read by posListAdapter in one call, for
                // example [1, 3] becomes a list of two integers.
                0 -> pos = posListAdapter.fromJson(reader)
                1 -> knowledgePoint = knowledgePointListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return WordEntry(pos, knowledgePoint)
    }

    override fun toJson(writer: JsonWriter, value: WordEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pos")
        posListAdapter.toJson(writer, value.pos)
        writer.name("knowledgePoint")
        knowledgePointListAdapter.toJson(writer, value.knowledgePoint)
        writer.endObject()
    }

    /**
     * The capacity 31 is 21 characters of "GeneratedJsonAdapter(" plus 9 of "WordEntry" plus 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(31)
        .append("GeneratedJsonAdapter(").append("WordEntry").append(')')
        .toString()
}
