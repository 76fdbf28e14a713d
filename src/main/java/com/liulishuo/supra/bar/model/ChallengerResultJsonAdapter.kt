/*
 * Reads and writes ChallengerResult as a JSON object with userId and count. Because count has a
 * default value, fromJson tracks whether count was present with the bitmask mask0. When count is
 * present, the normal constructor is called. When count is absent, the Kotlin default-arguments
 * constructor is looked up by reflection, cached in constructorRef and passed the mask, so the
 * default is applied. userId is always required.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ChallengerResultJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengerResult>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("userId", "count")

  private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  /**
   * Volatile so that a constructor found on one thread is seen by the others; if two threads race,
   * the lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<ChallengerResult>? = null

  override fun fromJson(reader: JsonReader): ChallengerResult {
    var userId: String? = null
    // When count is absent this 0 is still passed, but the mask bit tells the constructor to use
    // its own default.
    var count: Int? = 0
    // All bits set means every defaulted parameter is treated as missing; bit 1 stands for count,
    // and userId has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
        }
        1 -> {
          count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          // count was present: clear its default bit (1 shl 1)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, with count present, -1 and 0xfffffffd equals 0xfffffffd, which takes this path;
    // count!! cannot fail because branch 1 assigned it.
    if (mask0 == 0xfffffffd.toInt()) {
      return ChallengerResult(
          userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
          count = count!!
      )
    }
    // Signature is (String, int, int mask, marker); the marker argument is passed as null.
    val constructor = this.constructorRef ?:
        ChallengerResult::class.java.getDeclaredConstructor(String::class.java,
            Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        it
    }
    // Here mask0 is still -1, so the constructor ignores the passed count and applies the default
    // 0.
    return constructor.newInstance(
        userId ?: throw Util.missingProperty("userId", "userId", reader),
        count,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChallengerResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    userIdAdapter.toJson(writer, value_.userId)
    writer.name("count")
    countAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ChallengerResult").append(')') }
}
