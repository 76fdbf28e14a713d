/*
 * Reads and writes MedalDetail.MedalAchievedRule as a JSON object holding two required integers,
 * grade and playCnt. fromJson collects both in any order, skips unknown keys, and fails if either
 * is null or absent. toJson writes grade then playCnt. A single Int adapter obtained from the
 * Moshi instance handles both fields.
 */
package com.liulishuo.supra.profile.medal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MedalDetail_MedalAchievedRuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<MedalDetail.MedalAchievedRule>() {
    /**
     * Indices 0 and 1 in this list match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "grade",
        "playCnt"
    )
    /**
     * Serves playCnt as well, despite the "grade" name passed in.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "grade")

    override fun fromJson(reader: JsonReader): MedalDetail.MedalAchievedRule? {
        reader.beginObject()
        var grade: Int? = null
        var playCnt: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> grade = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("grade", "grade", reader)
                1 -> playCnt = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playCnt", "playCnt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"playCnt":3} reads without error up to here, then throws missingProperty for
        // grade.
        return MedalDetail.MedalAchievedRule(
            grade = grade ?: throw Util.missingProperty("grade", "grade", reader),
            playCnt = playCnt ?: throw Util.missingProperty("playCnt", "playCnt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MedalDetail.MedalAchievedRule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("grade")
        intAdapter.toJson(writer, value_.grade)
        writer.name("playCnt")
        intAdapter.toJson(writer, value_.playCnt)
        writer.endObject()
    }

    override fun toString(): String {
        // 51 = 21 + 29 + 1 characters: prefix, type name, closing parenthesis.
        return buildString(capacity = 51) {
            append("GeneratedJsonAdapter(")
            append("MedalDetail.MedalAchievedRule")
            append(')')
        }
    }
}
