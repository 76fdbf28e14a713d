/*
 * Reads and writes MedalDetail.MedalExtra, a JSON object whose only required key, achievedRules,
 * holds an array of rule objects. The array is decoded and encoded by a Moshi adapter for List of
 * MedalAchievedRule, which handles each element with the adapter Moshi supplies for that rule
 * type. Unknown keys are skipped, and a null or missing achievedRules fails the read.
 */
package com.liulishuo.supra.profile.medal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MedalDetail_MedalExtraJsonAdapter(moshi: Moshi) :
    JsonAdapter<MedalDetail.MedalExtra>() {
    private val options = JsonReader.Options.of("achievedRules")
    /**
     * Types.newParameterizedType builds the List of MedalAchievedRule type at runtime, since
     * List::class.java alone would lose the element type to erasure.
     */
    private val achievedRulesAdapter: JsonAdapter<List<MedalDetail.MedalAchievedRule>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MedalDetail.MedalAchievedRule::class.java
            ),
            emptySet(),
            "achievedRules"
        )

    override fun fromJson(reader: JsonReader): MedalDetail.MedalExtra? {
        reader.beginObject()
        var achievedRules: List<MedalDetail.MedalAchievedRule>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only JSON null here, or a
                // missing key, is rejected.
                0 -> achievedRules = achievedRulesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("achievedRules", "achievedRules", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, achievedRules is still null at this point and missingProperty
        // is thrown.
        return MedalDetail.MedalExtra(
            achievedRules = achievedRules ?: throw Util.missingProperty(
                "achievedRules",
                "achievedRules",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: MedalDetail.MedalExtra?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("achievedRules")
        achievedRulesAdapter.toJson(writer, value_.achievedRules)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 = 21 + 22 + 1 characters of the result.
        return buildString(capacity = 44) {
            append("GeneratedJsonAdapter(")
            append("MedalDetail.MedalExtra")
            append(')')
        }
    }
}
