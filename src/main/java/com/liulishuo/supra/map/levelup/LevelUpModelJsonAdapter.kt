/*
 * Converts LevelUpModel to and from JSON with Moshi. fromJson matches each key by its index in the
 * options table, hands values to a shared Boolean or Int adapter and skips unknown keys. It builds
 * the model after endObject and throws if any of the four fields was absent. toJson writes the
 * four fields in a fixed order.
 */
package com.liulishuo.supra.map.levelup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LevelUpModelJsonAdapter(moshi: Moshi) : JsonAdapter<LevelUpModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("isLevelUp", "level", "levelUpCoins", "unlockedMedals")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isLevelUp")

    /**
     * This one Int adapter serves level, levelUpCoins and unlockedMedals.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")

    override fun fromJson(reader: JsonReader): LevelUpModel? {
        reader.beginObject()
        var isLevelUp: Boolean? = null
        var level: Int? = null
        var levelUpCoins: Int? = null
        var unlockedMedals: Int? = null
        while (reader.hasNext()) {
            // selectName returns the index into options, so 0 to 3 follow the order given to
            // Options.of; -1 means an unlisted key, whose name and value are both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull here, which differs from an absent
                // key, caught after the loop by missingProperty.
                0 -> isLevelUp =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLevelUp", "isLevelUp", reader)
                1 -> level =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                2 -> levelUpCoins =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("levelUpCoins", "levelUpCoins", reader)
                3 -> unlockedMedals =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockedMedals", "unlockedMedals", reader)
            }
        }
        reader.endObject()
        // Repeated keys are accepted, and the last value read wins.
        return LevelUpModel(
            isLevelUp ?: throw Util.missingProperty("isLevelUp", "isLevelUp", reader),
            level ?: throw Util.missingProperty("level", "level", reader),
            levelUpCoins ?: throw Util.missingProperty("levelUpCoins", "levelUpCoins", reader),
            unlockedMedals ?: throw Util.missingProperty("unlockedMedals", "unlockedMedals", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LevelUpModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isLevelUp")
        booleanAdapter.toJson(writer, value_.isLevelUp)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("levelUpCoins")
        intAdapter.toJson(writer, value_.levelUpCoins)
        writer.name("unlockedMedals")
        intAdapter.toJson(writer, value_.unlockedMedals)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("LevelUpModel").append(')')
        return sb.toString()
    }
}
