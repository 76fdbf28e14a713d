/*
 * Converts a ProductBundle to and from the nested pair shape that the injected codec accepts,
 * leaving all field-level encoding to that codec.
 */
package com.liulishuo.llspay

import android.os.Parcel
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Parcelables
import com.liulishuo.llspay.internal.Right

// Parcels a bundle as nested pairs of its fields, in constructor order.
class ProductBundleCodec(
    private val codec: Parcelables.Codec<Pair<String, Pair<String, Pair<Long, Pair<Long?, Pair<String?, Pair<String?, Pair<String?, Int>>>>>>>>
) : Parcelables.Codec<ProductBundle> {

    /**
     * Any exception raised while building the pairs or inside the inner write is returned as the
     * Throwable, keeping the null-on-success result of write.
     */
    override fun write(t: ProductBundle, into: Parcel): Throwable? {
        return try {
            val w = t.upc to (
                t.name to (
                    t.priceCents to (
                        t.originalPriceCents to (
                            t.shortDesc to (
                                t.desc to (
                                    t.coverUrl to t.status
                                )
                            )
                        )
                    )
                )
            )
            codec.write(w, into)
        } catch (e: Throwable) {
            e
        }
    }

    /**
     * Destructuring peels one Pair per step: e0 through e6 are the left halves and e7 is the last
     * right half, status. For example, the third layer's left value e2 becomes priceCents. A Left
     * from the inner codec is returned unchanged.
     */
    override fun read(p: Parcel): Either<Throwable, ProductBundle> {
        return when (val result = codec.read(p)) {
            is Right -> {
                val (e0, tuples) = result.value
                val (e1, tuples2) = tuples
                val (e2, tuples3) = tuples2
                val (e3, tuples4) = tuples3
                val (e4, tuples5) = tuples4
                val (e5, tuples6) = tuples5
                val (e6, e7) = tuples6
                Right(
                    ProductBundle(
                        upc = e0,
                        name = e1,
                        priceCents = e2,
                        originalPriceCents = e3,
                        shortDesc = e4,
                        desc = e5,
                        coverUrl = e6,
                        status = e7
                    )
                )
            }
            is Left -> result
        }
    }
}
