/*
 * Receives a payment dialog's events: shown, a result carrying either an error or a PaymentMethod
 * wrapped in WithPath, and dismissed.
 */
package com.liulishuo.llspay.ui;

import com.liulishuo.llspay.PaymentMethod;
import com.liulishuo.llspay.WithPath;
import com.liulishuo.llspay.internal.Either;

public interface PaymentDialogListener {
    void onDialogShown(PaymentDialog dialog);

    void onPaymentResult(PaymentDialog dialog,
                         WithPath<? extends Either<? extends Throwable, ? extends PaymentMethod>>
                                 result);

    void onDialogDismissed(PaymentDialog dialog);
}
