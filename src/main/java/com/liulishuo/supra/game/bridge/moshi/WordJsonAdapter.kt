/*
 * Maps Word to and from a JSON object keyed "word" and "score". fromJson accepts keys in any
 * order, skips unknown ones and clears one mask bit per property it reads, while toJson writes
 * both keys. When a property is absent, Word's declared defaults are applied through a reflective
 * constructor cached after its first lookup.
 */
package com.liulishuo.supra.game.bridge.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WordJsonAdapter(moshi: Moshi) : JsonAdapter<Word>() {

  /**
   * Volatile so a constructor cached by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<Word>? = null

  /**
   * These indices are the when branches and mask bit positions used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("word", "score")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "word")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "score")

  override fun toString(): String = StringBuilder(26).append("GeneratedJsonAdapter(").append("Word")
      .append(')').toString()

  override fun fromJson(reader: JsonReader): Word {
    var word: String? = null
    var score: Int = 0

    // -1 has every bit set, and each property read clears its own bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws instead of taking the default, and a repeated key keeps the last
          // value.
          word = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("word", "word", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          score = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    // Every property was read, so the primary constructor can be used directly.
    return if (mask0 == (1 shl 0).inv() and (1 shl 1).inv()) {
      Word(
          word = word as String,
          score = score
      )
    } else {
      // Example: with only "word" present, mask0 is -2, so bit 1 makes the constructor use score's
      // default and ignore the 0 passed; the final null fills the marker parameter.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Word> = this.constructorRef
          ?: Word::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(word, score, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Word?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("word")
    this.stringAdapter.toJson(writer, value.word)
    writer.name("score")
    this.intAdapter.toJson(writer, value.score)
    writer.endObject()
  }
}
