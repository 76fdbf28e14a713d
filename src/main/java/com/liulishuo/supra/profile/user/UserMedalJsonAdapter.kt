/*
 * Reads and writes UserMedal as a JSON object with keys item, acquiredTimeInSecs and
 * achievedStats, each handled by an adapter taken from the Moshi instance at construction. No
 * property has a default, so fromJson gathers values into nullable locals and builds the object
 * only after the whole object is consumed. A key present with a null value throws at once. A key
 * never seen throws as missing after endObject.
 */
package com.liulishuo.supra.profile.user

import com.liulishuo.supra.profile.medal.MedalDetail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class UserMedalJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserMedal>() {
    public override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("UserMedal").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("item", "acquiredTimeInSecs",
            "achievedStats")

    private val itemAdapter: JsonAdapter<MedalDetail> = moshi.adapter(MedalDetail::class.java,
            emptySet(), "item")

    private val acquiredTimeInSecsAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "acquiredTimeInSecs")

    private val achievedStatsAdapter: JsonAdapter<List<AchievedStats>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            AchievedStats::class.java), emptySet(), "achievedStats")

    public override fun fromJson(reader: JsonReader): UserMedal {
        var item: MedalDetail? = null
        // Boxed Long, so an absent key stays null and can be told apart from a real 0.
        var acquiredTimeInSecs: Long? = null
        var achievedStats: List<AchievedStats>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options order. A -1 marks a name not listed there, and both that
            // name and its value are skipped, so extra fields are ignored.
            when (reader.selectName(options)) {
                0 -> item = itemAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("item", "item", reader)
                1 -> acquiredTimeInSecs = acquiredTimeInSecsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("acquiredTimeInSecs", "acquiredTimeInSecs", reader)
                2 -> achievedStats = achievedStatsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("achievedStats", "achievedStats", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in parameter order, so when several keys are missing only the first one,
        // item, is reported.
        return UserMedal(
            item = item ?: throw Util.missingProperty("item", "item", reader),
            acquiredTimeInSecs = acquiredTimeInSecs ?: throw Util.missingProperty("acquiredTimeInSecs", "acquiredTimeInSecs", reader),
            achievedStats = achievedStats ?: throw Util.missingProperty("achievedStats", "achievedStats", reader)
        )
    }

    /**
     * Always writes all three keys in this fixed order. A null value must be wrapped with nullSafe
     * rather than passed here.
     */
    public override fun toJson(writer: JsonWriter, value_: UserMedal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        itemAdapter.toJson(writer, value_.item)
        writer.name("acquiredTimeInSecs")
        acquiredTimeInSecsAdapter.toJson(writer, value_.acquiredTimeInSecs)
        writer.name("achievedStats")
        achievedStatsAdapter.toJson(writer, value_.achievedStats)
        writer.endObject()
    }
}
