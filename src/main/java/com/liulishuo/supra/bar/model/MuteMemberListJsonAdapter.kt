/*
 * Reads and writes MuteMemberList as a JSON object with one userIds array of strings. fromJson
 * walks the object's keys and records in a bit mask whether userIds arrived. It then calls the
 * primary constructor if userIds was present, or the Kotlin defaults constructor by reflection if
 * not, caching that constructor in constructorRef. toJson writes the list back through the same
 * adapter.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MuteMemberListJsonAdapter(moshi: Moshi) : JsonAdapter<MuteMemberList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userIds")

  private val userIdsAdapter: JsonAdapter<MutableList<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "userIds")

  /**
   * Holds the defaults constructor once it has been looked up, and is volatile so other threads
   * see the stored value; two first calls at once may both look it up.
   */
  @Volatile
  private var constructorRef: Constructor<MuteMemberList>? = null

  override fun fromJson(reader: JsonReader): MuteMemberList {
    var userIds: MutableList<String>? = null
    // Each set bit marks a parameter not yet read. Starting at -1 sets every bit, and reading
    // userIds clears bit 0, which leaves 0xfffffffe (-2).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for userIds throws here instead of falling back to the default.
          userIds = userIdsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("userIds", "userIds", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MuteMemberList(
          userIds = userIds as MutableList<String>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MuteMemberList> = this.constructorRef ?:
          MuteMemberList::class.java.getDeclaredConstructor(MutableList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // Bit 0 is still set, so the defaults constructor uses the default that MuteMemberList
      // declares for userIds; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          userIds,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MuteMemberList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userIds")
    userIdsAdapter.toJson(writer, value_.userIds)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MuteMemberList").append(')') }
}
