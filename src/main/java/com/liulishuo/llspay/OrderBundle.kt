/*
 * OrderBundle wraps a bundle name and moves through a Parcel as a single string through an
 * internal codec that delegates to StringCodec. Reads and writes report failure as values instead
 * of throwing.
 */
package com.liulishuo.llspay

import android.os.Parcel
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Parcelables.Codec
import com.liulishuo.llspay.internal.Parcelables.StringCodec
import com.liulishuo.llspay.internal.Right

data class OrderBundle(val name: String) {

  companion object {

    private val CODEC: Codec<OrderBundle> =
      OrderBundleCodec(StringCodec)

    internal val codec: Codec<OrderBundle>
      @JvmStatic get() = CODEC
  }

  /**
   * Prints as OrderBundle, not OrderBundle.
   */
  override fun toString(): String = "OrderBundle(name=$name)"

  private class OrderBundleCodec(
    private val codec: Codec<String>
  ) : Codec<OrderBundle> {

    override fun write(
      value: OrderBundle,
      into: Parcel
    ): Throwable? {
      // Any Throwable thrown by the string codec is caught and returned, so callers check for a
      // non-null result instead of catching.
      return try {
        codec.write(value.name, into)
      } catch (t: Throwable) {
        t
      }
    }

    override fun read(p: Parcel): Either<Throwable, OrderBundle> {
      return when (val b = codec.read(p)) {
        is Right -> Right(OrderBundle(b.value))
        is Left -> b
      }
    }
  }
}
