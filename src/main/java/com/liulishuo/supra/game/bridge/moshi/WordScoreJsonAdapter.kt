/*
 * Maps WordScore to and from a JSON object keyed "score", "type", "word" and "prompt". fromJson
 * reads keys in any order, skips unknown ones and clears bit i of mask0 when the option at index i
 * is read. If all four bits are cleared, the primary constructor is called directly. Otherwise the
 * defaults constructor, fetched by reflection and cached in constructorRef, receives the mask so
 * unread properties take their declared defaults. toJson writes all four keys in fixed order.
 */
package com.liulishuo.supra.game.bridge.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WordScoreJsonAdapter(moshi: Moshi) : JsonAdapter<WordScore>() {

  /**
   * Volatile so the cached constructor is visible across threads; concurrent first calls may each
   * do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WordScore>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("score", "type", "word", "prompt")

  /**
   * Shared by score and type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "score")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "word")

  override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(").append(
      "WordScore").append(')').toString()

  override fun fromJson(reader: JsonReader): WordScore {
    var score: Int = 0
    var type: Int = 0
    var word: String? = null
    var prompt: String? = null

    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws rather than defaulting.
          score = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          type = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          word = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("word", "word", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          prompt = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt", "prompt", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // Every property was read, so the primary constructor can be used directly.
    return if (mask0 == (1 shl 0).inv() and (1 shl 1).inv() and (1 shl 2).inv() and (1 shl 3).inv()) {
      WordScore(
          score = score,
          type = type,
          word = word as String,
          prompt = prompt as String
      )
    } else {
      // Example: JSON with only score and word gives mask0 = -1 & ~1 & ~4 = -6, leaving bits 1 and
      // 3 set, so type and prompt take their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WordScore> = this.constructorRef
          ?: WordScore::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(score, type, word, prompt, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: WordScore?) {
    // Null values are rejected, so nullable callers need nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("score")
    this.intAdapter.toJson(writer, value.score)
    writer.name("type")
    this.intAdapter.toJson(writer, value.type)
    writer.name("word")
    this.stringAdapter.toJson(writer, value.word)
    writer.name("prompt")
    this.stringAdapter.toJson(writer, value.prompt)
    writer.endObject()
  }
}
