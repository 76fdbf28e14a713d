/*
 * Reads and writes GameNetResponse as a JSON object with the keys status and body. Field names are
 * matched through the options table in any order, and unknown keys are skipped. status must be
 * present and non-null, while body may be any JSON value or null.
 */
package com.liulishuo.supra.game.bridge.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GameNetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GameNetResponse>() {
  /**
   * The position of each name sets the branch number in fromJson: 0 for status and 1 for body.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "body")

  /**
   * A primitive int adapter, so a non-integer number such as 2.5 fails to read.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "status")

  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "body")

  override fun fromJson(reader: JsonReader): GameNetResponse? {
    var status: Int? = null
    var body: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        1 -> body = anyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing status throws a JsonDataException, and a missing body just stays null.
    return GameNetResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        body = body
    )
  }

  override fun toJson(writer: JsonWriter, value: GameNetResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("body")
    anyAdapter.toJson(writer, value.body)
    writer.endObject()
  }

  override fun toString(): String {
    return StringBuilder(37)
        .append("GeneratedJsonAdapter(")
        .append("GameNetResponse")
        .append(')')
        .toString()
  }
}
