/*
 * PaymentDetail joins an Order with the ProductBundle it pays for and moves through a Parcel as
 * one pair. Its codec nests the Order and ProductBundle codecs inside a pair codec, so both parts
 * use their own encodings.
 */
package com.liulishuo.llspay

import android.os.Parcel
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Parcelables.Codec
import com.liulishuo.llspay.internal.Parcelables.PairCodec
import com.liulishuo.llspay.internal.Right

/**
 * Detail of a specific payment.
 *
 * @property order the order information of this payment.
 * @property bundle the product bundle information of this payment.
 */
data class PaymentDetail(
  val order: Order,
  val bundle: ProductBundle
) {
  internal companion object {

    /**
     * Built from the other types' internal codecs, so a change to how Order or ProductBundle is
     * encoded also changes this one.
     */
    private val CODEC: Codec<PaymentDetail> =
      PaymentDetailCodec(PairCodec(Order.codec, ProductBundle.codec))

    internal val codec: Codec<PaymentDetail>
      @JvmStatic get() = CODEC
  }

  private class PaymentDetailCodec(private val codec: Codec<Pair<Order, ProductBundle>>) :
    Codec<PaymentDetail> {

    override fun write(value: PaymentDetail, into: Parcel): Throwable? = try {
      codec.write(value.order to value.bundle, into)
    } catch (t: Throwable) {
      t
    }

    /**
     * Any Left from the pair codec is passed through unchanged, and a PaymentDetail is built only
     * when the read succeeds.
     */
    override fun read(p: Parcel): Either<Throwable, PaymentDetail> =
      when (val b = codec.read(p)) {
        is Right -> Right(PaymentDetail(b.value.first, b.value.second))
        is Left -> b
      }
  }
}
