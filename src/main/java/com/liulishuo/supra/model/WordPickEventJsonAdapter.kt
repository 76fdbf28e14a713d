/*
 * Converts WordPickEvent to and from a JSON object with the fields x, topY, bottomY and word.
 * Reading collects each known field into a nullable local, matches names by their index in the
 * options table, and skips unknown names with their values; a repeated name keeps its last value.
 * All four fields are required: an explicit null fails as soon as it is read, while an absent
 * field fails only once the object has closed. Writing emits the four fields in declaration order.
 */
package com.liulishuo.supra.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WordPickEventJsonAdapter(moshi: Moshi) : JsonAdapter<WordPickEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("x", "topY", "bottomY", "word")

  /**
   * One Float adapter is shared by all three coordinate fields.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "x")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "word")

  override fun fromJson(reader: JsonReader): WordPickEvent {
    // Nullable locals tell a field that has not been seen yet apart from one that has been read.
    var x: Float? = null
    var topY: Float? = null
    var bottomY: Float? = null
    var word: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          x = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        }
        1 -> {
          topY = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topY", "topY", reader)
        }
        2 -> {
          bottomY = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bottomY", "bottomY", reader)
        }
        3 -> {
          word = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("word", "word", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WordPickEvent(
        x = x ?: throw Util.missingProperty("x", "x", reader),
        topY = topY ?: throw Util.missingProperty("topY", "topY", reader),
        bottomY = bottomY ?: throw Util.missingProperty("bottomY", "bottomY", reader),
        word = word ?: throw Util.missingProperty("word", "word", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WordPickEvent?) {
    // A null event is rejected; callers that need nullable output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    floatAdapter.toJson(writer, value.x)
    writer.name("topY")
    floatAdapter.toJson(writer, value.topY)
    writer.name("bottomY")
    floatAdapter.toJson(writer, value.bottomY)
    writer.name("word")
    stringAdapter.toJson(writer, value.word)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WordPickEvent)"
}
