package com.liulishuo.llspay.qq;

import com.liulishuo.llspay.internal.Either;
import com.liulishuo.llspay.internal.StateHolder;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;

public final class QqPayListener implements IOpenApiListener {
    public static final QqPayListener INSTANCE = new QqPayListener();

    /**
     * Static and seeded with null, so one pending payment result is shared process-wide and null
     * until set.
     */
    private static final StateHolder<Either<Throwable, QPayResp>> pending =
            new StateHolder<Either<Throwable, QPayResp>>(null);

    public final StateHolder<Either<Throwable, QPayResp>> getPending() {
        return pending;
    }

    private QqPayListener() {
    }
}
