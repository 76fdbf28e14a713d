/*
 * Order pairs a numeric order id with an order number string and moves through an Android Parcel
 * by way of an internal codec. OrderCodec turns an Order into an (Int, String) pair and hands the
 * encoding to a pair codec built from IntCodec and StringCodec. Failures come back as values
 * rather than exceptions: a Throwable from write, a Left from read.
 */
package com.liulishuo.llspay

import android.os.Parcel
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Parcelables.Codec
import com.liulishuo.llspay.internal.Parcelables.IntCodec
import com.liulishuo.llspay.internal.Parcelables.PairCodec
import com.liulishuo.llspay.internal.Parcelables.StringCodec
import com.liulishuo.llspay.internal.Right

data class Order(val orderIdValue: Int, val orderNumberValue: String) {

  companion object {

    /**
     * Built once when the companion is initialised and shared by every caller of codec.
     */
    private val CODEC: Codec<Order> =
      OrderCodec(PairCodec(IntCodec, StringCodec))

    internal val codec: Codec<Order>
      @JvmStatic get() = CODEC
  }

  /**
   * Prints as Order, not Order.
   */
  override fun toString(): String = "Order(orderId=$orderIdValue, orderNumber=$orderNumberValue)"

  private class OrderCodec(
    private val codec: Codec<Pair<Int, String>>
  ) : Codec<Order> {

    /**
     * Returns the pair codec's result, or the Throwable it threw, so a failed write is reported
     * and not thrown.
     */
    override fun write(value: Order, into: Parcel): Throwable? =
      try {
        codec.write(value.orderIdValue to value.orderNumberValue, into)
      } catch (t: Throwable) {
        t
      }

    /**
     * A failed read returns the inner Left unchanged and builds no Order.
     */
    override fun read(p: Parcel): Either<Throwable, Order> {
      return when (val b = codec.read(p)) {
        is Right -> {
          val pair = b.value
          Right(Order(pair.first, pair.second))
        }

        is Left -> b
      }
    }
  }
}
