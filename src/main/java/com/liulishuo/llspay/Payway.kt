/*
 * Models the four supported payment methods as singleton objects. writeToParcel and CREATOR both
 * delegate to PaywayCodec, so each object's position in the list all is the only value that
 * crosses the parcel.
 */
package com.liulishuo.llspay

import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Parcelables
import com.liulishuo.llspay.internal.Right

sealed class Payway : Parcelable {

    object Alipay : Payway()

    object Huaweipay : Payway()

    object WechatPay : Payway()

    object QPay : Payway()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        PaywayCodec.write(this, parcel)?.let { throw it }
    }

    // A payway is parcelled as its index in [all].
    companion object PaywayCodec : Parcelables.Codec<Payway> {
        /**
         * Reordering or inserting entries shifts existing indices, so a parcel written under one
         * order reads back as different payways under another.
         */
        private val all: List<Payway> = listOf(Alipay, Huaweipay, WechatPay, QPay)

        @JvmField
        val CREATOR: Parcelable.Creator<Payway> = object : Parcelable.Creator<Payway> {
            override fun createFromParcel(parcel: Parcel): Payway {
                return when (val result = PaywayCodec.read(parcel)) {
                    is Left -> throw result.value
                    is Right -> result.value
                }
            }

            override fun newArray(size: Int): Array<out Payway?> {
                return arrayOfNulls(size)
            }
        }

        override fun write(t: Payway, into: Parcel): Throwable? {
            return Parcelables.IntCodec.write(all.indexOf(t), into)
        }

        /**
         * An index outside 0..3, for example 7 or -1, makes the lookup throw, and that exception
         * is returned as a Left.
         */
        override fun read(p: Parcel): Either<Throwable, Payway> {
            return try {
                Right(all[p.readInt()])
            } catch (e: Throwable) {
                Left(e)
            }
        }
    }
}
