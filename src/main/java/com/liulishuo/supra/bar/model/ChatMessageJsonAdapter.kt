/*
 * Converts ChatMessage to and from JSON objects through Moshi, delegating each field to an adapter
 * taken from Moshi at construction. fromJson matches keys by index against one options table and
 * gathers the values in locals. It also records in a bitmask which of the five message fields
 * appeared. If all five appeared it calls the constructor directly; otherwise it invokes the
 * defaults-aware constructor reflectively and caches that constructor.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatMessage>() {
  /**
   * The order here fixes the indices selectName returns, 0 for type through 8 for ttlMsg, which
   * the when in fromJson matches; reordering one without the other misassigns fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "round", "seq",
      "actionAtInUsec", "memberMsg", "statusMsg", "actionMsg", "textMsg", "ttlMsg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionAtInUsec")

  private val memberMsgAdapter: JsonAdapter<ChatMemberMessage?> =
      moshi.adapter(ChatMemberMessage::class.java, emptySet(), "memberMsg")

  private val statusMsgAdapter: JsonAdapter<ChatStatusMessage?> =
      moshi.adapter(ChatStatusMessage::class.java, emptySet(), "statusMsg")

  private val actionMsgAdapter: JsonAdapter<ChatActionSync?> =
      moshi.adapter(ChatActionSync::class.java, emptySet(), "actionMsg")

  private val textMsgAdapter: JsonAdapter<ChatTextMessage?> =
      moshi.adapter(ChatTextMessage::class.java, emptySet(), "textMsg")

  private val ttlMsgAdapter: JsonAdapter<ChatTtlMessage?> =
      moshi.adapter(ChatTtlMessage::class.java, emptySet(), "ttlMsg")

  /**
   * Looked up on the first fromJson call that needs defaults and reused after that; concurrent
   * first calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<ChatMessage>? = null

  override fun fromJson(reader: JsonReader): ChatMessage? {
    var type: Int? = null
    var round: Int? = null
    var seq: Int? = null
    var actionAtInUsec: String? = null
    var memberMsg: ChatMemberMessage? = null
    var statusMsg: ChatStatusMessage? = null
    var actionMsg: ChatActionSync? = null
    var textMsg: ChatTextMessage? = null
    var ttlMsg: ChatTtlMessage? = null

    // Starts with every bit set. Bits 4 to 8 stand for memberMsg through ttlMsg, and a bit is
    // cleared once its key is read. The Kotlin defaults constructor takes a cleared bit as use the
    // given value rather than the default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required field fails here with unexpectedNull, while an absent key
          // fails later with missingProperty; a repeated key keeps its last value.
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          round = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("round", "round", reader)
        }
        2 -> {
          seq = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seq", "seq", reader)
        }
        3 -> {
          actionAtInUsec = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "actionAtInUsec", "actionAtInUsec", reader)
        }
        4 -> {
          memberMsg = memberMsgAdapter.fromJson(reader)

          // The bit is cleared even when the value read is null, so an explicit JSON null replaces
          // the default with null.
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          statusMsg = statusMsgAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          actionMsg = actionMsgAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          textMsg = textMsgAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          ttlMsg = ttlMsgAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe0f is all bits set except 4 to 8, so this holds only when all five message keys were
    // read. For example, reading just memberMsg leaves mask0 at 0xffffffef and takes the
    // reflective path below.
    if (mask0 == 0xfffffe0f.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ChatMessage(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          round = round ?: throw Util.missingProperty("round", "round", reader),
          seq = seq ?: throw Util.missingProperty("seq", "seq", reader),
          actionAtInUsec = actionAtInUsec ?: throw Util.missingProperty("actionAtInUsec",
          "actionAtInUsec", reader),
          memberMsg = memberMsg,
          statusMsg = statusMsg,
          actionMsg = actionMsg,
          textMsg = textMsg,
          ttlMsg = ttlMsg
      )
    }

    // Reflectively invoke the synthetic constructor, using the mask and the marker object for
    // default params
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ChatMessage> = this.constructorRef ?:
        ChatMessage::class.java.getDeclaredConstructor(
      Integer.TYPE, Integer.TYPE, Integer.TYPE, String::class.java, ChatMemberMessage::class.java,
        ChatStatusMessage::class.java, ChatActionSync::class.java, ChatTextMessage::class.java,
        ChatTtlMessage::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
    )
        .also { this.constructorRef = it }
    // The four required values are still checked for absence here. mask0 tells the constructor
    // which message fields to default, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        type ?: throw Util.missingProperty("type", "type", reader),
        round ?: throw Util.missingProperty("round", "round", reader),
        seq ?: throw Util.missingProperty("seq", "seq", reader),
        actionAtInUsec ?: throw Util.missingProperty("actionAtInUsec", "actionAtInUsec", reader),
        memberMsg,
        statusMsg,
        actionMsg,
        textMsg,
        ttlMsg,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in a fixed order, with the message fields included even when they are
    // null.
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("round")
    intAdapter.toJson(writer, value_.round)
    writer.name("seq")
    intAdapter.toJson(writer, value_.seq)
    writer.name("actionAtInUsec")
    stringAdapter.toJson(writer, value_.actionAtInUsec)
    writer.name("memberMsg")
    memberMsgAdapter.toJson(writer, value_.memberMsg)
    writer.name("statusMsg")
    statusMsgAdapter.toJson(writer, value_.statusMsg)
    writer.name("actionMsg")
    actionMsgAdapter.toJson(writer, value_.actionMsg)
    writer.name("textMsg")
    textMsgAdapter.toJson(writer, value_.textMsg)
    writer.name("ttlMsg")
    ttlMsgAdapter.toJson(writer, value_.ttlMsg)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact length of the result: 21 characters for the prefix, 11 for
   * ChatMessage and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("ChatMessage").append(')')
  }
}
