/*
 * Converts ChannelUserAudioTrack to and from a JSON object with the keys channelId and item.
 * Reading walks the object once and matches each key by its index in a fixed option list. Values
 * go into local nullables, and unknown keys are skipped. The object is built only after the
 * closing brace, so a missing key fails at the end. Writing emits both keys in fixed order through
 * the Int and UserAudioTrack adapters taken from Moshi at construction.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelUserAudioTrackJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChannelUserAudioTrack>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channelId", "item")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "channelId")

  private val itemAdapter: JsonAdapter<UserAudioTrack> =
      moshi.adapter(UserAudioTrack::class.java, emptySet(), "item")

  override fun toString(): String = "GeneratedJsonAdapter(${"ChannelUserAudioTrack"})"

  override fun fromJson(reader: JsonReader): ChannelUserAudioTrack {
    var channelId: Int? = null
    var item: UserAudioTrack? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is channelId. An explicit JSON null throws at once instead of leaving the field
        // unset, and a repeated key overwrites the earlier value.
        0 -> channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
            "channelId", reader)
        1 -> item = itemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared still holds null and throws here; for example, {"channelId":3}
    // fails naming item.
    return ChannelUserAudioTrack(
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
        item = item ?: throw Util.missingProperty("item", "item", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChannelUserAudioTrack?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    intAdapter.toJson(writer, value_.channelId)
    writer.name("item")
    itemAdapter.toJson(writer, value_.item)
    writer.endObject()
  }
}
