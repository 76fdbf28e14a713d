/*
 * Turns a PaymentDialogCallbacks receiver into a PaymentDialogCallback that runs an interceptor
 * flow before paying. Button results go straight to the receiver. Selecting a payment starts the
 * flow and hands its disposable to receiver.runPayment. A flow error marks the dialog not
 * completed and is reported under the path "paymentInterceptor". On success, the dialog is marked
 * completed and shown on the main thread, then context.pay runs and its result is reported with
 * the same path prefix.
 */
package com.liulishuo.llspay.ui

import android.app.Activity
import com.liulishuo.llspay.AnalyticsTracker
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.PaymentDetail
import com.liulishuo.llspay.Payway
import com.liulishuo.llspay.withPath
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.internal.disposed
import com.liulishuo.llspay.internal.left
import com.liulishuo.llspay.PaymentMethod

internal class AsDialogCallbackFunction(
    private val context: LLSPayContext
) {
    operator fun invoke(
        receiver: PaymentDialogCallbacks,
        flow: paymentInterceptorFlow,
        activity: Activity
    ): PaymentDialogCallback {
        return object : PaymentDialogCallback {
            override fun onDialogResult(
                fragment: PaymentDialog,
                result: Int
            ) {
                receiver.onButtonClick(fragment, result)
            }

            override fun onPaymentSelected(
                fragment: PaymentDialog,
                payway: Payway,
                paymentDetail: PaymentDetail
            ) {
                receiver.onPaymentStarted(fragment)
                val disposable = flow(
                    context,
                    fragment,
                    payway,
                    paymentDetail
                ) { dialog, error ->
                    when {
                        error != null -> {
                            dialog.configure {
                                completed.value = false
                            }
                            receiver.onPaymentResult(
                                dialog,
                                left<PaymentMethod>(error).withPath(listOf("paymentInterceptor"))
                            )
                            // Nothing is left to cancel on the error path, so the already-disposed
                            // handle is returned.
                            disposed
                        }
                        else -> {
                            // Only the completed flag and onDialogShown are posted to the main
                            // thread; context.pay below is started from the callback's own thread
                            // without waiting for them.
                            context.threading.runOnMainThread {
                                dialog.configure {
                                    completed.value = true
                                }
                                receiver.onDialogShown(dialog)
                            }
                            context.pay(
                                activity,
                                payway,
                                paymentDetail
                            ) {
                                // The success event is tracked only for a Right result, with the
                                // order id as its one parameter.
                                if (it.value is Right) {
                                    AnalyticsTracker.DEFAULT.action(
                                        eventDefId = "normal_purchase_succeed_with_ui",
                                        params = mapOf(
                                            "orderId" to paymentDetail.order.orderIdValue
                                        )
                                    )
                                }
                                dialog.configure {
                                    completed.value = false
                                }
                                // The interceptor stage is put in front of the pay result's own
                                // path, so a path [x] becomes [paymentInterceptor, x].
                                receiver.onPaymentResult(
                                    dialog,
                                    it.copy(listOf("paymentInterceptor") + it.path)
                                )
                            }
                        }
                    }
                }
                receiver.runPayment(
                    fragment,
                    disposable
                )
            }
        }
    }
}
