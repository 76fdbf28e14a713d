/*
 * Converts PurchaseParamModel to and from a JSON object with Moshi. fromJson reads each key once,
 * keeps the three values in locals, and then builds the model. upc and success must be present and
 * non-null. businessExtra may be absent or null. One non-null String adapter handles the two
 * required fields. A separate nullable adapter handles businessExtra, so a JSON null there passes
 * through as Kotlin null. toJson always writes all three names in a fixed order.
 */
package com.liulishuo.supra.web.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseParamModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseParamModel>() {
    /**
     * Indices follow this order: upc 0, businessExtra 1, success 2. The when branches depend on
     * it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("upc", "businessExtra", "success")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "upc")
    /**
     * This adapter accepts a JSON null, unlike stringAdapter, which is why businessExtra has no
     * unexpectedNull check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "businessExtra")

    override fun fromJson(reader: JsonReader): PurchaseParamModel {
        var upc: String? = null
        var businessExtra: String? = null
        var success: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> upc = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("upc", "upc", reader)
                // A null value and a missing key both leave businessExtra null, so the two inputs
                // cannot be told apart after parsing.
                1 -> businessExtra = nullableStringAdapter.fromJson(reader)
                2 -> success = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("success", "success", reader)
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object is read. For example,
        // {"upc":"x"} fails on success, not on upc.
        return PurchaseParamModel(
            upc = upc ?: throw Util.missingProperty("upc", "upc", reader),
            businessExtra = businessExtra,
            success = success ?: throw Util.missingProperty("success", "success", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseParamModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("upc")
        stringAdapter.toJson(writer, value_.upc)
        writer.name("businessExtra")
        // A null businessExtra is written as an explicit "businessExtra":null; the name is never
        // left out.
        nullableStringAdapter.toJson(writer, value_.businessExtra)
        writer.name("success")
        stringAdapter.toJson(writer, value_.success)
        writer.endObject()
    }

    override fun toString(): String {
        val result =
            StringBuilder(40)
                .append("GeneratedJsonAdapter(")
                .append("PurchaseParamModel")
                .append(')')
                .toString()
        return result
    }
}
