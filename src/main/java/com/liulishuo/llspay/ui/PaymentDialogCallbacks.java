package com.liulishuo.llspay.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface PaymentDialogCallbacks extends PaymentDialogListener,
        PaymentDialogCallback.ActivityFactory {
    void onButtonClick(PaymentDialog dialog, int which);

    void onDismissRequest(
            PaymentDialog dialog,
            Function0<Unit> callback);

    /**
     * A payway was chosen and the interceptors are about to run.
     */
    void onPaymentStarted(PaymentDialog dialog);

    /**
     * Hands over the handle that cancels the running interceptors and payment.
     */
    void runPayment(PaymentDialog dialog, Function0<Unit> disposable);
}
