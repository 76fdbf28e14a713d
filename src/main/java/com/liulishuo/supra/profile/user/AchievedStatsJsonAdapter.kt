/*
 * Converts AchievedStats to and from a JSON object with the keys "cnt" and "rule", passing each
 * field to an adapter obtained from Moshi. fromJson accepts the keys in any order, skips unknown
 * keys and requires both fields at the end. toJson always writes both fields and rejects a null
 * value.
 */
package com.liulishuo.supra.profile.user

import com.liulishuo.supra.profile.medal.MedalDetail.MedalAchievedRule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AchievedStatsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AchievedStats>() {
  /**
   * selectName returns the index into this list, so 0 means cnt and 1 means rule, which the when
   * in fromJson relies on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cnt", "rule")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cnt")

  private val ruleAdapter: JsonAdapter<MedalAchievedRule> = moshi.adapter(MedalAchievedRule::class.java, emptySet(), "rule")

  override fun fromJson(reader: JsonReader): AchievedStats {
    var cnt: Int? = null
    var rule: MedalAchievedRule? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once instead of leaving the field unset; if a key
        // repeats, the later value overwrites the earlier one.
        0 -> cnt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cnt", "cnt", reader)
        1 -> rule = ruleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rule", "rule", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the reader would be left in the
          // middle of the unknown entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty; for example, {"cnt":3} fails because rule
    // is still null.
    return AchievedStats(
        cnt = cnt ?: throw Util.missingProperty("cnt", "cnt", reader),
        rule = rule ?: throw Util.missingProperty("rule", "rule", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AchievedStats?) {
    // Nullable values must go through the nullSafe() wrapper that the message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cnt")
    intAdapter.toJson(writer, value_.cnt)
    writer.name("rule")
    ruleAdapter.toJson(writer, value_.rule)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AchievedStats").append(')')
    }
}
