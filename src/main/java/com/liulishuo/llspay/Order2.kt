package com.liulishuo.llspay

import android.os.Parcel
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Parcelables.Codec
import com.liulishuo.llspay.internal.Parcelables.IntCodec
import com.liulishuo.llspay.internal.Parcelables.PairCodec
import com.liulishuo.llspay.internal.Parcelables.StringCodec
import com.liulishuo.llspay.internal.Right

data class Order2(val orderId: Int, val orderNumber: String) {

  companion object {

    /**
     * Writes orderId then orderNumber as one pair, so a read consumes the fields in that same
     * order.
     */
    private val CODEC: Codec<Order2> =
      OrderCodec(PairCodec(IntCodec, StringCodec))

    internal val codec: Codec<Order2>
      @JvmStatic get() = CODEC
  }

  /**
   * Prints as Order, not Order2.
   */
  override fun toString(): String = "Order(orderId=$orderId, orderNumber=$orderNumber)"

  private class OrderCodec(
    private val codec: Codec<Pair<Int, String>>
  ) : Codec<Order2> {

    /**
     * Any exception is returned rather than thrown.
     */
    override fun write(value: Order2, into: Parcel): Throwable? =
      try {
        codec.write(value.orderId to value.orderNumber, into)
      } catch (t: Throwable) {
        t
      }

    /**
     * A failed read returns the inner Left unchanged and builds no Order2.
     */
    override fun read(p: Parcel): Either<Throwable, Order2> {
      return when (val b = codec.read(p)) {
        is Right -> {
          val pair = b.value
          Right(Order2(pair.first, pair.second))
        }

        is Left -> b
      }
    }
  }
}
