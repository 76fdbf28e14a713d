/*
 * Converts ClockInParamModel to and from a JSON object with one required integer key, coins.
 * fromJson matches each key against options and passes the number to coinsAdapter. It builds the
 * model only after endObject, so a missing or null coins throws instead of defaulting.
 */
package com.liulishuo.supra.web.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ClockInParamModel  moshi 解析工具
 *
 */
class ClockInParamModelJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<ClockInParamModel>() {


    /**
     * Key table matched by selectName: index 0 means coins, and -1 means any other key.
     */
    private val options = JsonReader.Options.of("coins")

    private val coinsAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "coins")

    override fun fromJson(reader: JsonReader): ClockInParamModel =
        reader.run {
            var result0: Int? = null
            beginObject()
            while (hasNext())
                when (selectName(options)) {
                    // A repeated coins key overwrites the earlier value, and an explicit JSON null
                    // throws.
                    0 -> result0 = coinsAdapter.fromJson(this) ?: throw Util.unexpectedNull("coins",
                            "coins", this)
                    -1 -> {
                        // Unknown keys are consumed together with their values, so extra fields do
                        // not stop parsing.
                        skipName()
                        skipValue()
                    }
                }
            endObject()
            ClockInParamModel(
                coins = result0 ?: throw Util.missingProperty("coins", "coins", this)

                )
        }


    override fun toJson(writer: JsonWriter, value: ClockInParamModel?) {
        // Null input is rejected here, so callers that need null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("coins")
            coinsAdapter.toJson(this, value.coins)
            endObject()
        }
    }


    override fun toString(): String {
        // Capacity 39 is the exact result length: 21 characters of prefix, 17 of class name and 1
        // closing paren.
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("ClockInParamModel")
            append(')')
        }
    }
}
