package com.liulishuo.llspay.ui

import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.PaymentDetail
import com.liulishuo.llspay.Payway

/**
 * What a payment interceptor calls when it is done: with the dialog and null to go on, or with the
 * error that stops the payment. It returns the handle that cancels what it started.
 */
internal typealias paymentInterceptorNext = (PaymentDialog, Throwable?) -> () -> Unit

/**
 * A step run before a payment starts, such as LpInterceptor; AndThenFunction chains two of them.
 */
internal typealias paymentInterceptorFlow = (LLSPayContext, PaymentDialog, Payway, PaymentDetail, paymentInterceptorNext) -> () -> Unit

/**
 * The object a dialog resolves itself to through PaymentSource.ResolvedSource.
 */
typealias PaymentController = PaymentDialogCallback
