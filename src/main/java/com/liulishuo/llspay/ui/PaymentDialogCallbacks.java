package com.liulishuo.llspay.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface PaymentDialogCallbacks extends PaymentDialogListener,
        PaymentDialogCallback.ActivityFactory {
    void onButtonClick(PaymentDialog dialog, int which);

    void onDismissRequest(
            PaymentDialog dialog,
            Function0<Unit> callback);
}
