/*
 * Converts RecordMeta to and from a JSON object with four keys, using one Moshi adapter per value
 * type. Reading collects each key into a nullable local. It then builds the object either through
 * its plain three-argument constructor or, when metaId was absent, through a reflected defaults
 * constructor driven by a bit mask. maxDurationInMills is applied afterwards as a property, not as
 * a constructor argument. Writing always emits all four keys in a fixed order.
 */
package com.liulishuo.supra.game.bridge.record

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecordMetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecordMeta>() {
  /**
   * The index of each name here is the number selectName returns, so this order must match the
   * numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maxRecordDurationInSec",
      "shouldAutoFinish", "metaId", "maxDurationInMills")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "maxRecordDurationInSec")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "shouldAutoFinish")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "metaId")

  /**
   * The defaults constructor is looked up once and then reused; volatile makes a value stored by
   * one thread visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<RecordMeta>? = null

  override fun fromJson(reader: JsonReader): RecordMeta {
    var maxRecordDurationInSec: Long? = null
    var shouldAutoFinish: Boolean? = null
    var metaId: String? = null
    // All bits start set, and each set bit marks a constructor parameter that still needs its
    // default value; bit 2 belongs to metaId.
    var mask0 = -1
    var maxDurationInMills: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the earlier value, while a JSON null throws instead of
          // leaving the field unset.
          maxRecordDurationInSec = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxRecordDurationInSec",
              "maxRecordDurationInSec", reader)
        }
        1 -> {
          shouldAutoFinish = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldAutoFinish",
              "shouldAutoFinish", reader)
        }
        2 -> {
          metaId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaId", "metaId",
              reader)
          // metaId has a default value; clear its bit to mark it as read
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          maxDurationInMills = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDurationInMills", "maxDurationInMills",
                reader)
        }
      }
    }
    reader.endObject()
    val result: RecordMeta
    if (mask0 == 0xfffffffb.toInt()) {
      // Every parameter with a default value was read, so the constructor can be called directly
      result = RecordMeta(
          maxRecordDurationInSec ?: throw Util.missingProperty("maxRecordDurationInSec", "maxRecordDurationInSec",
          reader),
          shouldAutoFinish ?: throw Util.missingProperty("shouldAutoFinish", "shouldAutoFinish",
          reader),
          metaId as String
      )
    } else {
      // Reaching here means bit 2 is still set, so the defaults constructor ignores the null
      // passed for metaId and uses its default; the trailing null fills the marker parameter. The
      // two required fields still throw missingProperty when absent, exactly as in the direct
      // path.
      val localConstructor: Constructor<RecordMeta>? = this.constructorRef
      result = if (localConstructor == null) {
        val localConstructor1: Constructor<RecordMeta> = RecordMeta::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor1
        localConstructor1
      } else {
        localConstructor
      }.newInstance(
          maxRecordDurationInSec ?: throw Util.missingProperty("maxRecordDurationInSec", "maxRecordDurationInSec",
          reader),
          shouldAutoFinish ?: throw Util.missingProperty("shouldAutoFinish", "shouldAutoFinish",
          reader),
          metaId,
          mask0,
          null
      )
    }
    result.apply {
      // A missing maxDurationInMills keeps whatever value construction gave the object, rather
      // than overwriting it.
      this.maxDurationInMills = maxDurationInMills ?: this.maxDurationInMills
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: RecordMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxRecordDurationInSec")
    longAdapter.toJson(writer, value_.maxRecordDurationInSec)
    writer.name("shouldAutoFinish")
    booleanAdapter.toJson(writer, value_.shouldAutoFinish)
    writer.name("metaId")
    stringAdapter.toJson(writer, value_.metaId)
    writer.name("maxDurationInMills")
    longAdapter.toJson(writer, value_.maxDurationInMills)
    writer.endObject()
  }

  /**
   * Capacity 32 is exactly the length of the appended text: 21 + 10 + 1.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("RecordMeta").append(')')
    }
}
