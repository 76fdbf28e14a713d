/*
 * Converts ChatEvent.Extra to and from a JSON object through Moshi. fromJson matches each key
 * against options, reads its value into a nullable local with the shared string or int adapter,
 * and builds the object after endObject only if all five keys were seen. Unknown keys are skipped,
 * while an explicit JSON null fails at once. toJson writes the five keys in the same order as
 * options.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatEvent_ExtraJsonAdapter(moshi: Moshi) : JsonAdapter<ChatEvent.Extra>() {
  /**
   * selectName returns a key's index in this list, so this order fixes the numbers that the when
   * branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hallBannerUrl", "roomBannerUrl",
      "favoursIncrCnt", "roundDurationInSecs", "descriptionInRoom")

  /**
   * Shared by all three String fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hallBannerUrl")

  /**
   * Primitive int adapter shared by both count fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "favoursIncrCnt")

  override fun fromJson(reader: JsonReader): ChatEvent.Extra {
    reader.beginObject()
    var hallBannerUrl: String? = null
    var roomBannerUrl: String? = null
    var favoursIncrCnt: Int? = null
    var roundDurationInSecs: Int? = null
    var descriptionInRoom: String? = null
    // A repeated key is read again and overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An index of -1 means the key is not in options; both its name and its value are
          // consumed so reading resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
        // A key present with a null value throws here instead of counting as absent.
        0 -> hallBannerUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hallBannerUrl", "hallBannerUrl", reader)
        1 -> roomBannerUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("roomBannerUrl", "roomBannerUrl", reader)
        2 -> favoursIncrCnt = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("favoursIncrCnt", "favoursIncrCnt", reader)
        3 -> roundDurationInSecs = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("roundDurationInSecs", "roundDurationInSecs", reader)
        4 -> descriptionInRoom = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("descriptionInRoom", "descriptionInRoom", reader)
      }
    }
    reader.endObject()
    // Any key never read leaves its local null and throws missingProperty; for
    // {"hallBannerUrl":"a"} the error names roomBannerUrl, the first missing argument.
    return ChatEvent.Extra(
        hallBannerUrl = hallBannerUrl ?: throw Util.missingProperty("hallBannerUrl", "hallBannerUrl",
            reader),
        roomBannerUrl = roomBannerUrl ?: throw Util.missingProperty("roomBannerUrl", "roomBannerUrl",
            reader),
        favoursIncrCnt = favoursIncrCnt ?: throw Util.missingProperty("favoursIncrCnt", "favoursIncrCnt",
            reader),
        roundDurationInSecs = roundDurationInSecs ?: throw Util.missingProperty("roundDurationInSecs",
            "roundDurationInSecs", reader),
        descriptionInRoom = descriptionInRoom ?: throw Util.missingProperty("descriptionInRoom",
            "descriptionInRoom", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatEvent.Extra?) {
    // Null values are rejected; callers that need null output must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hallBannerUrl")
    stringAdapter.toJson(writer, value_.hallBannerUrl)
    writer.name("roomBannerUrl")
    stringAdapter.toJson(writer, value_.roomBannerUrl)
    writer.name("favoursIncrCnt")
    intAdapter.toJson(writer, value_.favoursIncrCnt)
    writer.name("roundDurationInSecs")
    intAdapter.toJson(writer, value_.roundDurationInSecs)
    writer.name("descriptionInRoom")
    stringAdapter.toJson(writer, value_.descriptionInRoom)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChatEvent.Extra").append(')') }
}
