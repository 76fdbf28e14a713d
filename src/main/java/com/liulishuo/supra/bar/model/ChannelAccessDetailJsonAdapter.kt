/*
 * Converts ChannelAccessDetail to and from a JSON object with Moshi. fromJson matches each name
 * against a fixed table and holds each field in a nullable local. It builds the object only after
 * the closing brace, and only when all four fields were seen. toJson writes the four fields in
 * declaration order.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChannelAccessDetailJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChannelAccessDetail>() {
  /**
   * The index of each name in this list is what selectName returns, so the order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appId", "rtcToken",
      "rtmToken", "roleType")

  private val nullableStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "appId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      kotlin.collections.emptySet(), "roleType")

  public override fun fromJson(reader: JsonReader): ChannelAccessDetail {
    var appId: String? = null
    var rtcToken: String? = null
    var rtmToken: String? = null
    // Null here means the field has not been seen yet; a repeated key simply overwrites the
    // earlier value.
    var roleType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns 0 to 3 for known names and -1 for anything else. An explicit JSON null for a known
      // name throws at once, while an unknown key such as "extra" is skipped together with its
      // value.
      when (reader.selectName(options)) {
        0 -> appId = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId",
            "appId", reader)
        1 -> rtcToken = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rtcToken",
            "rtcToken", reader)
        2 -> rtmToken = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rtmToken",
            "rtmToken", reader)
        3 -> roleType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleType",
            "roleType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked in constructor order, so an object lacking both appId and
    // roleType reports appId.
    return ChannelAccessDetail(
        appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
        rtcToken = rtcToken ?: throw Util.missingProperty("rtcToken", "rtcToken", reader),
        rtmToken = rtmToken ?: throw Util.missingProperty("rtmToken", "rtmToken", reader),
        roleType = roleType ?: throw Util.missingProperty("roleType", "roleType", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChannelAccessDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appId")
    nullableStringAdapter.toJson(writer, value_.appId)
    writer.name("rtcToken")
    nullableStringAdapter.toJson(writer, value_.rtcToken)
    writer.name("rtmToken")
    nullableStringAdapter.toJson(writer, value_.rtmToken)
    writer.name("roleType")
    intAdapter.toJson(writer, value_.roleType)
    writer.endObject()
  }

  /**
   * 41 is the exact length of the built string: 21 characters of prefix, 19 of ChannelAccessDetail
   * and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ChannelAccessDetail").append(')') }
}
