/*
 * Converts ChatGameChallenger to and from JSON through Moshi; challengerId is required and
 * challengedUserIds may be left out. fromJson records in mask0 whether the list key was read. If
 * it was, the primary constructor is called directly. Otherwise the Kotlin defaults constructor is
 * found by reflection, cached in constructorRef and given the mask, so the default empty list is
 * used.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatGameChallengerJsonAdapter(moshi: Moshi) : JsonAdapter<ChatGameChallenger>() {
  private val options: JsonReader.Options = JsonReader.Options.of("challengerId", "challengedUserIds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "challengerId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "challengedUserIds")

  /**
   * Set on first use; two threads may both look it up at once, and each stores an equivalent
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ChatGameChallenger>? = null

  override fun fromJson(reader: JsonReader): ChatGameChallenger {
    reader.beginObject()
    // All bits set means every defaulted parameter is missing; bit 1 (0x2) stands for
    // challengedUserIds.
    var mask0 = -1
    var challengerId: String? = null
    var challengedUserIds: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> challengerId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("challengerId", "challengerId", reader)
        1 -> {
          challengedUserIds = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("challengedUserIds", "challengedUserIds", reader)
          // Clearing bit 1 turns -1 into 0xfffffffd, the value checked after the loop.
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were read, so the primary constructor can be used directly
    return if (mask0 == 0xfffffffd.toInt()) {
      ChatGameChallenger(
          challengerId = challengerId ?: throw Util.missingProperty("challengerId", "challengerId", reader),
          challengedUserIds = challengedUserIds as List<String>
      )
    } else {
      val localConstructor = constructorRef ?:
          ChatGameChallenger::class.java.getDeclaredConstructor(String::class.java, List::class.java, Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // With bit 1 still set, the null list passed here is replaced by emptyList(); the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
          challengerId ?: throw Util.missingProperty("challengerId", "challengerId", reader),
          challengedUserIds,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChatGameChallenger?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("challengerId")
    stringAdapter.toJson(writer, value_.challengerId)
    writer.name("challengedUserIds")
    listOfStringAdapter.toJson(writer, value_.challengedUserIds)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ChatGameChallenger").append(')') }
}
