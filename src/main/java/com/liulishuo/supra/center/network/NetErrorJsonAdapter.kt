/*
 * Reads and writes NetError as a JSON object with four optional keys. While reading, a bit mask
 * records which keys were present; if all four appeared the primary constructor is called
 * directly, otherwise a synthetic constructor that takes the mask supplies Kotlin defaults for the
 * rest. Writing emits the four fields in a fixed order.
 */
package com.liulishuo.supra.center.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NetErrorJsonAdapter(moshi: Moshi) : JsonAdapter<NetError>() {

  /**
   * A name's position here is the index selectName returns, which the when in fromJson matches.
   */
  private val options = JsonReader.Options.of("statusCode",
      "errorCode",
      "error",
      "errorMsg")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "statusCode")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error")

  @Volatile
  private var constructorRef: Constructor<NetError>? = null

  override fun fromJson(reader: JsonReader): NetError {
    var statusCode: Int? = null
    var errorCode: Int? = null
    var error: String? = null
    var errorMsg: String? = null
    // Starts with every bit set; reading the key at index i clears bit i, so a bit still set marks
    // a parameter that needs its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, name and value, so extra server fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A JSON null leaves the field null but still clears its bit, since the key was present.
          statusCode = intAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }

        1 -> {
          errorCode = intAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }

        2 -> {
          error = stringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }

        3 -> {
          errorMsg = stringAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
      }
    }
    reader.endObject()
    // -1 with its low four bits cleared is -16, meaning every key was read. E.g. reading only
    // statusCode and error gives -1 & ~1 & ~4 = -6, which goes to the constructor below.
    if (mask == -16) {
      return NetError(
          statusCode = statusCode,
          errorCode = errorCode,
          error = error,
          errorMsg = errorMsg
      )
    }
    // The reflective constructor is looked up once and kept in a volatile field; a race between
    // threads only repeats the lookup.
    var constructor = constructorRef
    if (constructor == null) {
      constructor =
          NetError::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
    }
    // The mask tells the synthetic constructor which parameters take defaults; as every default is
    // null, the result matches the values read.
    return constructor.newInstance(statusCode, errorCode, error, errorMsg, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: NetError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    intAdapter.toJson(writer, value_.statusCode)
    writer.name("errorCode")
    intAdapter.toJson(writer, value_.errorCode)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.name("errorMsg")
    stringAdapter.toJson(writer, value_.errorMsg)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("NetError").append(')')
  }
}
