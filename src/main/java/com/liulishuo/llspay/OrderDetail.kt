/*
 * Parcels an order record across Android IPC with a hand-written codec held in the companion
 * object. writeToParcel passes the whole object to codec.write and rethrows any returned
 * Throwable. CREATOR.createFromParcel calls codec.read, then throws the Left value or returns the
 * Right one. read has to consume exactly what write produced, so the two field sequences must keep
 * the same order and use matching codecs.
 */
package com.liulishuo.llspay

import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Parcelables
import com.liulishuo.llspay.internal.Right

data class OrderDetail(
    val bundles: List<OrderBundle>,
    val orderNumber: String,
    val orderStatus: Int,
    val amountCents: Int,
    val paymentAmountCents: Int,
    val displayPaymentAmount: String,
    val paymentMode: Int,
    val paymentModeName: String,
    val createdAt: Long,
    val id: Long
) : Parcelable {

    /**
     * Codec failures come back as a returned Throwable, not an exception, so this rethrows it for
     * Parcelable callers to see.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (dest != null) {
            codec.write(this, dest)?.let { throw it }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetail> = object : Parcelable.Creator<OrderDetail> {
            // A failed read throws its original Throwable from here, so a bad parcel fails
            // unmarshalling instead of producing a partial object.
            override fun createFromParcel(source: Parcel): OrderDetail {
                return when (val result = codec.read(source)) {
                    is Left -> throw result.value
                    is Right -> result.value
                }
            }

            override fun newArray(size: Int): Array<OrderDetail?> {
                return arrayOfNulls(size)
            }
        }

        // Fields are read and written in constructor order; the first failing step ends the read or write.
        val codec: Parcelables.Codec<OrderDetail> = object : Parcelables.Codec<OrderDetail> {
            // Each step unwraps its Either by throwing the Left value, which jumps to the catch
            // below so no later field is read.
            override fun read(p: Parcel): Either<Throwable, OrderDetail> {
                return try {
                    // The bundle list comes first because write emits it first; a new ListCodec
                    // around OrderBundle.codec is built on every call.
                    val bundles = when (val r = Parcelables.ListCodec(OrderBundle.codec).read(p)) {
                        is Left -> throw r.value
                        is Right -> r.value
                    }
                    val orderNumber = when (val r = Parcelables.StringCodec.read(p)) {
                        is Left -> throw r.value
                        is Right -> r.value
                    }
                    // orderStatus, amountCents and paymentAmountCents are three ints in a row, so
                    // swapping two of them here or in write gives no error but puts values in the
                    // wrong fields.
                    val orderStatus = when (val r = Parcelables.IntCodec.read(p)) {
                        is Left -> throw r.value
                        is Right -> r.value
                    }
                    val amountCents = when (val r = Parcelables.IntCodec.read(p)) {
                        is Left -> throw r.value
                        is Right -> r.value
                    }
                    val paymentAmountCents = when (val r = Parcelables.IntCodec.read(p)) {
                        is Left -> throw r.value
                        is Right -> r.value
                    }
                    val displayPaymentAmount = when (val r = Parcelables.StringCodec.read(p)) {
                        is Left -> throw r.value
                        is Right -> r.value
                    }
                    val paymentMode = when (val r = Parcelables.IntCodec.read(p)) {
                        is Left -> throw r.value
                        is Right -> r.value
                    }
                    val paymentModeName = when (val r = Parcelables.StringCodec.read(p)) {
                        is Left -> throw r.value
                        is Right -> r.value
                    }
                    // Both trailing fields are longs, so createdAt must stay ahead of id to match
                    // write.
                    val createdAt = when (val r = Parcelables.LongCodec.read(p)) {
                        is Left -> throw r.value
                        is Right -> r.value
                    }
                    val id = when (val r = Parcelables.LongCodec.read(p)) {
                        is Left -> throw r.value
                        is Right -> r.value
                    }
                    Right(
                        OrderDetail(
                            bundles,
                            orderNumber,
                            orderStatus,
                            amountCents,
                            paymentAmountCents,
                            displayPaymentAmount,
                            paymentMode,
                            paymentModeName,
                            createdAt,
                            id
                        )
                    )
                } catch (e: Throwable) {
                    // Catches the Left values rethrown above as well as exceptions raised inside
                    // the codecs, so callers always get an Either.
                    Left(e)
                }
            }

            // The ?: chain runs each write only while every earlier one returned null. The first
            // non-null Throwable is returned and the remaining fields are not written. The result
            // is null when all ten writes succeed.
            override fun write(t: OrderDetail, into: Parcel): Throwable? {
                return Parcelables.ListCodec(OrderBundle.codec).write(t.bundles, into)
                    ?: Parcelables.StringCodec.write(t.orderNumber, into)
                    ?: Parcelables.IntCodec.write(t.orderStatus, into)
                    ?: Parcelables.IntCodec.write(t.amountCents, into)
                    ?: Parcelables.IntCodec.write(t.paymentAmountCents, into)
                    ?: Parcelables.StringCodec.write(t.displayPaymentAmount, into)
                    ?: Parcelables.IntCodec.write(t.paymentMode, into)
                    ?: Parcelables.StringCodec.write(t.paymentModeName, into)
                    ?: Parcelables.LongCodec.write(t.createdAt, into)
                    ?: Parcelables.LongCodec.write(t.id, into)
            }
        }
    }
}
