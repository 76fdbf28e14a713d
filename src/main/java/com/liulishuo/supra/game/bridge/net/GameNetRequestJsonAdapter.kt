/*
 * Reads and writes GameNetRequest as a JSON object with the keys url, method and parameters.
 * fromJson accepts the fields in any order by matching each name against the precomputed options.
 * url and method must be present and non-null, while parameters takes any JSON value, including
 * null. toJson always writes all three keys in that fixed order.
 */
package com.liulishuo.supra.game.bridge.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GameNetRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GameNetRequest>() {
  /**
   * The index of each name here is the branch number in fromJson: 0 for url, 1 for method and 2
   * for parameters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "method", "parameters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Decodes parameters into Moshi's generic form of maps, lists, strings, doubles, booleans or
   * null.
   */
  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "parameters")

  override fun fromJson(reader: JsonReader): GameNetRequest? {
    var url: String? = null
    var method: String? = null
    var parameters: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> method = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("method", "method", reader)
        // An explicit JSON null and an absent key both leave parameters null.
        2 -> parameters = anyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent url or method throws a JsonDataException naming the property, while an explicit
    // null was already rejected by unexpectedNull during the scan.
    return GameNetRequest(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        method = method ?: throw Util.missingProperty("method", "method", reader),
        parameters = parameters
    )
  }

  override fun toJson(writer: JsonWriter, value: GameNetRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("method")
    stringAdapter.toJson(writer, value.method)
    writer.name("parameters")
    anyAdapter.toJson(writer, value.parameters)
    writer.endObject()
  }

  override fun toString(): String {
    return StringBuilder(36)
        .append("GeneratedJsonAdapter(")
        .append("GameNetRequest")
        .append(')')
        .toString()
  }
}
