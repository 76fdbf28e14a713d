/*
 * Reads and writes OrderBundle as a JSON object with the string keys upc and name, and one String
 * adapter serves both keys. Neither property has a default, so fromJson needs both keys and both
 * values must be non-null. toJson always writes both keys.
 */
package com.liulishuo.supra.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderBundleJsonAdapter(moshi: Moshi) : JsonAdapter<OrderBundle>() {
  /**
   * selectName returns 0 for upc, 1 for name and -1 for any other key, so the when branches depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("upc", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "upc")

  override fun fromJson(reader: JsonReader): OrderBundle {
    var upc: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null value throws here. A key that is absent is caught later, when the bundle
          // is built.
          upc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upc", "upc", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was never seen leaves its local null, and missingProperty is thrown. If a key
    // appears twice, its last value is kept.
    return OrderBundle(
        upc = upc ?: throw Util.missingProperty("upc", "upc", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderBundle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written on every call, so fromJson can read back anything written here.
    writer.beginObject()
    writer.name("upc")
    stringAdapter.toJson(writer, value_.upc)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * The 33 presizes the builder to the exact length of the returned text.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OrderBundle").append(')') }
}
