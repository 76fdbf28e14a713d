package com.liulishuo.llspay.ui

import android.app.Activity
import android.os.Parcel
import com.liulishuo.llspay.Payway
import com.liulishuo.llspay.PaymentDetail
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Parcelables
import com.liulishuo.llspay.internal.Right

/**
 * This interface is called from [PaymentDialog] to dispatch events that occurred within the dialog
 * to the parent.
 *
 * A [PaymentDialog] can find it's parent in any of the following of ways:
 * * Target Fragment
 * * Parent Fragment
 * * Activity
 */
interface PaymentDialogCallback {
    /**
     * This method is called when the user select a payment method.
     *
     * @param dialog the [PaymentDialog] that triggered this event
     * @param payway the [Payway] that the user selected
     * @param paymentDetail the details of the current payment
     */
    fun onPaymentSelected(dialog: PaymentDialog, payway: Payway, paymentDetail: PaymentDetail)

    /**
     * This method is called when the dialog is ended in a result.
     * @param dialog the [PaymentDialog] that triggered this event
     * @param resultCode the result of the dialog
     */
    fun onDialogResult(dialog: PaymentDialog, resultCode: Int)

    /**
     * For a source object that builds a callback from the activity instead of being one.
     */
    interface ActivityFactory {
        fun create(activity: Activity): PaymentDialogCallback
    }

    /**
     * Turns the object found by a PaymentSource into a callback. Returns null when the object is
     * not of the expected type.
     */
    sealed class PaymentTarget {
        abstract fun resolve(x: Any, activity: Activity): PaymentDialogCallback?

        object DialogTarget : PaymentTarget() {
            override fun resolve(x: Any, activity: Activity): PaymentDialogCallback? =
                x as? PaymentDialogCallback
        }

        object FactoryTarget : PaymentTarget() {
            override fun resolve(x: Any, activity: Activity): PaymentDialogCallback? =
                (x as? ActivityFactory)?.create(activity)
        }

        // Parcels a target as its index in RESOLVERS
        companion object : Parcelables.Codec<PaymentTarget> {
            /**
             * A target's position here is its parcelled form. Reordering this list changes what
             * existing parcels decode to.
             */
            private val RESOLVERS: List<PaymentTarget> = listOf(DialogTarget, FactoryTarget)

            override fun write(t: PaymentTarget, into: Parcel): Throwable? =
                Parcelables.IntCodec.write(RESOLVERS.indexOf(t), into)

            override fun read(p: Parcel): Either<Throwable, PaymentTarget> =
                try {
                    // An index outside the list throws, and the error is returned as Left instead
                    // of escaping.
                    Right(RESOLVERS[p.readInt()])
                } catch (e: Throwable) {
                    Left(e)
                }
        }
    }

    /**
     * Says where the dialog finds its callback object. resolve returns null when that object is
     * absent or the dialog has no activity.
     */
    sealed class PaymentSource(private val resolver: PaymentTarget) {
        abstract fun PaymentDialog.src(): Any?

        fun resolve(dialog: PaymentDialog): PaymentDialogCallback? =
            dialog.src()?.let { resolver.resolve(it, dialog.activity ?: return null) }

        /**
         * Maps the four sources onto nested Eithers. Activity is Left, parent fragment is
         * Right(Left), target fragment is Right(Right(Left)), and resolved is Right(Right(Right)).
         * write and read must keep this same mapping.
         */
        private class PaymentSourceParceler(
            private val eitherCodec: Parcelables.Codec<Either<PaymentTarget, Either<PaymentTarget, Either<PaymentTarget, Unit>>>>
        ) : Parcelables.Codec<PaymentSource> {
            override fun write(t: PaymentSource, into: Parcel): Throwable? =
                try {
                    eitherCodec.write(
                        when (t) {
                            is ActivitySource -> Left(t.resolver)
                            is ParentFragmentSource -> Right(Left(t.resolver))
                            is TargetFragmentSource -> Right(Right(Left(t.resolver)))
                            is ResolvedSource -> Right(Right(Right(Unit)))
                        }, into
                    )
                } catch (e: Throwable) {
                    // Failures come back as the result, matching the Codec contract, rather than
                    // being thrown.
                    e
                }

            override fun read(p: Parcel): Either<Throwable, PaymentSource> = eitherCodec.read(p).let {
                when (it) {
                    is Left -> Left(it.value)
                    is Right -> Right(
                        when (val b = it.value) {
                            is Left -> ActivitySource(b.value)
                            is Right -> when (val o = b.value) {
                                is Left -> ParentFragmentSource(o.value)
                                is Right -> when (val x = o.value) {
                                    is Left -> TargetFragmentSource(x.value)
                                    is Right -> ResolvedSource
                                }
                            }
                        }
                    )
                }
            }
        }

        class ActivitySource(val resolver: PaymentTarget) :
            PaymentSource(resolver) {
            override fun PaymentDialog.src(): Any? = activity
        }

        class ParentFragmentSource(val resolver: PaymentTarget) :
            PaymentSource(resolver) {
            override fun PaymentDialog.src(): Any? = parentFragment
        }

        class TargetFragmentSource(val resolver: PaymentTarget) :
            PaymentSource(resolver) {
            override fun PaymentDialog.src(): Any? = targetFragment
        }

        /**
         * Its resolver is fixed, so only Unit is parcelled, and reading restores this same object.
         */
        object ResolvedSource : PaymentSource(PaymentTarget.DialogTarget) {
            override fun PaymentDialog.src(): Any? = controller
        }

        companion object {
            /**
             * Three nested levels give the four branches PaymentSourceParceler expects.
             */
            val parceler: Parcelables.Codec<PaymentSource> = PaymentSourceParceler(
                Parcelables.EitherCodec(
                    PaymentTarget,
                    Parcelables.EitherCodec(
                        PaymentTarget,
                        Parcelables.EitherCodec(PaymentTarget, Parcelables.UnitCodec)
                    )
                )
            )
        }
    }
}
