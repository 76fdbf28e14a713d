/*
 * Converts Order objects to and from JSON with Moshi, using one shared adapter for each value
 * type. fromJson walks the object's keys and keeps each value in a local. For each key it reads,
 * it clears that key's bit in a mask. It then builds the Order with the plain constructor if all
 * fifteen keys were seen. Otherwise it uses a cached reflective constructor that fills in the
 * declared defaults for absent properties. toJson writes every property back under the same names,
 * in a fixed order.
 */
package com.liulishuo.supra.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {
  /**
   * The key order here sets the index that selectName returns. That index picks the when branch
   * and the mask bit each property clears, so reordering these keys without the branches
   * misassigns values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "bundles", "orderNumber",
      "orderStatus", "userId", "upc", "amountCents", "paymentAmountCents", "displayPaymentAmount",
      "paymentNumber", "paymentMode", "paymentModeName", "createdAt", "paymentAt", "invoiceStatus")

  /**
   * This Int adapter is shared by id, orderStatus, amountCents, paymentAmountCents, paymentMode
   * and invoiceStatus.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Built from the parameterized List<OrderBundle> type, so Moshi resolves an adapter for the
   * element type and not for a raw List.
   */
  private val bundlesAdapter: JsonAdapter<List<OrderBundle>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderBundle::class.java),
      emptySet(), "bundles")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderNumber")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  @Volatile
  private var constructorRef: Constructor<Order>? = null

  override fun fromJson(reader: JsonReader): Order {
    // Primitive locals start at placeholder values and reference locals start at null. A
    // placeholder reaches Order only for an absent key, and the defaults constructor then replaces
    // it.
    var id = 0
    var bundles: List<OrderBundle>? = null
    var orderNumber: String? = null
    var orderStatus = 0
    var userId: String? = null
    var upc: String? = null
    var amountCents = 0
    var paymentAmountCents = 0
    var displayPaymentAmount: String? = null
    var paymentNumber: String? = null
    var paymentMode = 0
    var paymentModeName: String? = null
    var createdAt: Long = 0
    var paymentAt: Long = 0
    var invoiceStatus: Int? = 0
    // All bits start set, and reading key i clears bit i. After the loop, any bit from 0 to 14
    // that is still set marks a property missing from the input. Bits 15 and up are never cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unlisted name. A key that
      // appears twice is read twice, and its later value wins.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null value throws even though the property has a default. Only an absent key
          // falls back to the default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // (1).inv() has every bit set except bit 0, so this clears only bit 0. Each later branch
          // clears bit n with (1 shl n).inv().
          mask = mask and (1).inv()
        }
        1 -> {
          bundles = bundlesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bundles",
              "bundles", reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          orderNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNumber",
              "orderNumber", reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          orderStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderStatus",
              "orderStatus", reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          upc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upc", "upc", reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          amountCents = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountCents",
              "amountCents", reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          paymentAmountCents = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paymentAmountCents", "paymentAmountCents", reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          displayPaymentAmount = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("displayPaymentAmount", "displayPaymentAmount", reader)
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          paymentNumber = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paymentNumber", "paymentNumber", reader)
          mask = mask and (1 shl 9).inv()
        }
        10 -> {
          paymentMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMode",
              "paymentMode", reader)
          mask = mask and (1 shl 10).inv()
        }
        11 -> {
          paymentModeName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paymentModeName", "paymentModeName", reader)
          mask = mask and (1 shl 11).inv()
        }
        12 -> {
          createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
          mask = mask and (1 shl 12).inv()
        }
        13 -> {
          paymentAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentAt",
              "paymentAt", reader)
          mask = mask and (1 shl 13).inv()
        }
        14 -> {
          invoiceStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invoiceStatus",
              "invoiceStatus", reader)
          mask = mask and (1 shl 14).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff8000 has bits 15 to 31 set and bits 0 to 14 clear, which is the mask once all fifteen
    // keys were read. For example, input with only id and bundles leaves the mask at 0xfffffffc
    // and takes the else branch.
    if (mask == 0xffff8000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Order(
          id = id!!,
          bundles = bundles!!,
          orderNumber = orderNumber!!,
          orderStatus = orderStatus!!,
          userId = userId!!,
          upc = upc!!,
          amountCents = amountCents!!,
          paymentAmountCents = paymentAmountCents!!,
          displayPaymentAmount = displayPaymentAmount!!,
          paymentNumber = paymentNumber!!,
          paymentMode = paymentMode!!,
          paymentModeName = paymentModeName!!,
          createdAt = createdAt!!,
          paymentAt = paymentAt!!,
          invoiceStatus = invoiceStatus!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Order> = this.constructorRef ?:
          Order::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Storing the constructor lets later calls with missing keys skip getDeclaredConstructor.
        this.constructorRef = it
      }
      // The mask comes after the fifteen values, and the trailing null fills the marker parameter.
      // For each set bit, the constructor ignores the value passed in and uses the declared
      // default. So a missing invoiceStatus yields -1 rather than the local 0, and a missing
      // bundles yields an empty list rather than null.
      return localConstructor.newInstance(
          id,
          bundles,
          orderNumber,
          orderStatus,
          userId,
          upc,
          amountCents,
          paymentAmountCents,
          displayPaymentAmount,
          paymentNumber,
          paymentMode,
          paymentModeName,
          createdAt,
          paymentAt,
          invoiceStatus,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Order?) {
    // A null Order is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All fifteen properties are written every time, including those still at their defaults. They
    // use the same names that options reads, so parsing this output takes the direct-constructor
    // path.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("bundles")
    bundlesAdapter.toJson(writer, value_.bundles)
    writer.name("orderNumber")
    stringAdapter.toJson(writer, value_.orderNumber)
    writer.name("orderStatus")
    intAdapter.toJson(writer, value_.orderStatus)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("upc")
    stringAdapter.toJson(writer, value_.upc)
    writer.name("amountCents")
    intAdapter.toJson(writer, value_.amountCents)
    writer.name("paymentAmountCents")
    intAdapter.toJson(writer, value_.paymentAmountCents)
    writer.name("displayPaymentAmount")
    stringAdapter.toJson(writer, value_.displayPaymentAmount)
    writer.name("paymentNumber")
    stringAdapter.toJson(writer, value_.paymentNumber)
    writer.name("paymentMode")
    intAdapter.toJson(writer, value_.paymentMode)
    writer.name("paymentModeName")
    stringAdapter.toJson(writer, value_.paymentModeName)
    writer.name("createdAt")
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("paymentAt")
    longAdapter.toJson(writer, value_.paymentAt)
    writer.name("invoiceStatus")
    intAdapter.toJson(writer, value_.invoiceStatus)
    writer.endObject()
  }

  /**
   * The 27 presizes the builder to the exact length of the returned text.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Order").append(')') }
}
