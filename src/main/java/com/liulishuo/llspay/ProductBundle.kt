/*
 * Parcels a product record whose optional price and text fields may be null. All field encoding is
 * handed to a ProductBundleCodec built from nested pair codecs. writeToParcel rethrows any
 * Throwable returned by codec.write, and CREATOR.createFromParcel throws the Left of codec.read or
 * returns its Right value.
 */
package com.liulishuo.llspay

import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Parcelables
import com.liulishuo.llspay.internal.Right

/**
 * Product bundle.
 *
 * @param upc UPC of product.
 * @param name Product name.
 * @param priceCents Product price.
 * @param originalPriceCents Nullable. Product original price.
 * @param shortDesc Nullable. Short description of product.
 * @param desc Nullable. Description of product.
 * @param coverUrl Nullable. Cover url of product.
 * @param status Product status.
 *
 */
data class ProductBundle(
    val upc: String,
    val name: String,
    val priceCents: Long,
    val originalPriceCents: Long?,
    val shortDesc: String?,
    val desc: String?,
    val coverUrl: String?,
    val status: Int
) : Parcelable {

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
        val CREATOR: Parcelable.Creator<ProductBundle> = object : Parcelable.Creator<ProductBundle> {
            override fun createFromParcel(source: Parcel): ProductBundle {
                return when (val result = codec.read(source)) {
                    is Left -> throw result.value
                    is Right -> result.value
                }
            }

            override fun newArray(size: Int): Array<ProductBundle?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The nesting mirrors the pair type that ProductBundleCodec expects. Each PairCodec takes
         * one field's codec on the left and the rest of the chain on the right, ending in IntCodec
         * for status. The four nullable fields are wrapped in NullableCodec, while upc, name,
         * priceCents and status use plain codecs. Changing a field's type or nullability therefore
         * means changing both the constructor and the matching position here.
         */
        val codec: Parcelables.Codec<ProductBundle> = ProductBundleCodec(
            Parcelables.PairCodec(
                Parcelables.StringCodec, Parcelables.PairCodec(
                    Parcelables.StringCodec, Parcelables.PairCodec(
                        Parcelables.LongCodec, Parcelables.PairCodec(
                            Parcelables.NullableCodec(Parcelables.LongCodec), Parcelables.PairCodec(
                                Parcelables.NullableCodec(Parcelables.StringCodec), Parcelables.PairCodec(
                                    Parcelables.NullableCodec(Parcelables.StringCodec), Parcelables.PairCodec(
                                        Parcelables.NullableCodec(Parcelables.StringCodec), Parcelables.IntCodec
                                    )
                                )
                            )
                        )
                    )
                )
            )
        )
    }
}
