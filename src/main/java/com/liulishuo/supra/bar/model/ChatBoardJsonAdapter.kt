/*
 * Converts ChatBoard to and from a JSON object with keys items and lastSeq, handing each value to
 * a Moshi adapter fetched once at construction. Reading records in a bit mask whether lastSeq
 * appeared, while items is required either way. When lastSeq is present the constructor is called
 * directly; otherwise a masked constructor supplies lastSeq's default, and that constructor is
 * looked up by reflection and cached in constructorRef. Writing always emits both keys.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ChatBoardJsonAdapter(moshi: Moshi): JsonAdapter<ChatBoard>() {
  /**
   * Key order sets the indices selectName returns: 0 for items, 1 for lastSeq.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      """items""",
      """lastSeq""")

  private val itemsAdapter: JsonAdapter<List<ChatChannel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChatChannel::class.java),
      emptySet(), "items")

  private val lastSeqAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "lastSeq")

  /**
   * Volatile so a constructor cached by one thread is seen by others; racing first calls may each
   * look it up.
   */
  @Volatile
  private var constructorRef: Constructor<ChatBoard>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ChatBoard").append(')') }

  override fun fromJson(reader: JsonReader): ChatBoard {
    var items: List<ChatChannel>? = null
    var lastSeq: Int = 0
    // A set bit marks a parameter to default. If lastSeq is absent the mask stays -1, not
    // 0xfffffffd, so the masked constructor runs.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names give -1 and are skipped, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> { items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
            "items", reader) }
        1 -> {
          lastSeq = lastSeqAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastSeq",
              "lastSeq", reader)
          // lastSeq was present, so it is no longer taken from the default
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> { reader.skipName()
          reader.skipValue() }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffd.toInt()) {
      ChatBoard(
          items = items ?: throw Util.missingProperty("items", "items", reader),
          lastSeq = lastSeq
      )
    } else {
      // Some parameters are missing: use the synthetic constructor that applies their defaults
      val localConstructorRef = this.constructorRef
      val constructor = localConstructorRef ?: run {
        val declaredConstructor = ChatBoard::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)

        this.constructorRef = declaredConstructor
        declaredConstructor
      }
      // The trailing null fills the constructor's marker parameter.
      constructor.newInstance(
          items ?: throw Util.missingProperty("items", "items", reader),
          lastSeq,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChatBoard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.name("lastSeq")
    lastSeqAdapter.toJson(writer, value_.lastSeq)
    writer.endObject()
  }

}
