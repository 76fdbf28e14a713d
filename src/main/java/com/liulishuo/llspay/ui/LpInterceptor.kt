/*
 * Pass-through payment interceptor that ignores the context, payway and detail and returns
 * whatever next yields for the same dialog with no error.
 */
package com.liulishuo.llspay.ui

import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.PaymentDetail
import com.liulishuo.llspay.Payway

internal object LpInterceptor : (LLSPayContext, PaymentDialog, Payway, PaymentDetail, (PaymentDialog, Throwable?) -> () -> Unit) -> (() -> Unit) {
  override fun invoke(
    context: LLSPayContext, fragment: PaymentDialog, payway: Payway, paymentDetail: PaymentDetail,
    next: (PaymentDialog, Throwable?) -> () -> Unit
  ): () -> Unit = next(fragment, null)
}
