/*
 * Converts AlreadyHasChannels to and from a JSON object with a single channels key. While reading,
 * each name is matched against options and the list is parsed by an element adapter obtained from
 * the supplied Moshi instance. Unknown keys are skipped. A missing or null channels value is an
 * error.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AlreadyHasChannelsJsonAdapter(moshi: Moshi) : JsonAdapter<AlreadyHasChannels>() {
  /**
   * Index 0 of these options is channels; selectName returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channels")

  private val channelsAdapter: JsonAdapter<List<UserChannelInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserChannelInfo::class.java),
      emptySet(), "channels")

  override fun fromJson(reader: JsonReader): AlreadyHasChannels {
    var channels: List<UserChannelInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here throws at once instead of leaving channels unset.
        0 -> channels = channelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channels", "channels", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only after the whole object has been consumed, so an absent key fails here
    // with a missing-property error.
    return AlreadyHasChannels(
        channels = channels ?: throw Util.missingProperty("channels", "channels", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: AlreadyHasChannels?) {
    if (value_ == null) {
      // A null value cannot be written by this adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channels")
    channelsAdapter.toJson(writer, value_.channels)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AlreadyHasChannels").append(')') }
}
