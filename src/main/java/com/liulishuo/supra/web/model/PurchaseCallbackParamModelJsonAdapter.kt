/*
 * Converts PurchaseCallbackParamModel to and from a JSON object with Moshi. fromJson walks the
 * object once, matches each key against the prebuilt options table and holds the two strings in
 * locals, then checks that both arrived before it builds the model. toJson writes both fields in a
 * fixed order through the same String adapter. Both fields are required non-null strings, so a
 * JSON null or a missing key makes fromJson throw.
 */
package com.liulishuo.supra.web.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseCallbackParamModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PurchaseCallbackParamModel>() {
    /**
     * The position of each name sets the index that selectName returns: orderId is 0 and
     * orderNumber is 1, and the when branches below rely on that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("orderId", "orderNumber")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    override fun fromJson(reader: JsonReader): PurchaseCallbackParamModel {
        var orderId: String? = null
        var orderNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and its name and whole value are skipped, so extra fields
            // in the input are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once, before the missing-key check after the
                // loop.
                0 -> orderId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                1 -> orderNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderNumber", "orderNumber", reader)
            }
        }
        reader.endObject()
        // If a key repeats, the last value wins: orderId "a" followed by orderId "b" yields "b".
        return PurchaseCallbackParamModel(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            orderNumber = orderNumber ?: throw Util.missingProperty("orderNumber", "orderNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseCallbackParamModel?) {
        // A null model cannot be written as a JSON null; only a nullSafe() wrapper allows that.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("orderNumber")
        stringAdapter.toJson(writer, value_.orderNumber)
        writer.endObject()
    }

    override fun toString(): String {
        val result =
            StringBuilder(48)
                .append("GeneratedJsonAdapter(")
                .append("PurchaseCallbackParamModel")
                .append(')')
                .toString()
        return result
    }
}
