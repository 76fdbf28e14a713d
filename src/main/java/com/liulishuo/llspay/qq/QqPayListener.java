/*
 * Turns responses from the QQ open-payment SDK into one shared result. The single listener
 * instance writes each response into a static StateHolder, whose observers are notified on every
 * write. The holder starts at null before any response arrives. A success becomes a right value
 * holding a QPayResp; every other case becomes a left holding an exception that wraps the
 * response.
 */
package com.liulishuo.llspay.qq;

import com.liulishuo.llspay.internal.Either;
import com.liulishuo.llspay.internal.EitherFactoryKtKt;
import com.liulishuo.llspay.internal.StateHolder;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public final class QqPayListener implements IOpenApiListener {
    public static final QqPayListener INSTANCE = new QqPayListener();

    /**
     * Static, so every caller of getPending sees the same holder, and each new response overwrites
     * the previous result.
     */
    private static final StateHolder<Either<Throwable, QPayResp>> pending =
            new StateHolder<Either<Throwable, QPayResp>>(null);

    public final StateHolder<Either<Throwable, QPayResp>> getPending() {
        return pending;
    }

    /**
     * QQ wallet's answer to a payment becomes the pending result: the paid order, or a
     * cancellation (code -1) or failure as its error.
     */
    @Override
    public void onOpenResponse(BaseResponse response) {
        // Any response that is not a PayResponse still produces a result, as a
        // QPayUnrecognizableRespException, rather than being dropped.
        if (!(response instanceof PayResponse)) {
            pending.setValue(EitherFactoryKtKt.left(new QPayUnrecognizableRespException(response)));
            return;
        }
        PayResponse resp = (PayResponse) response;
        if (resp.isSuccess()) {
            // Copies the response's payment fields into a QPayResp.
            pending.setValue(Either.Companion.right(new QPayResp(resp.isPayByWeChat(), resp.transactionId, resp.payTime,
                    resp.totalFee, resp.callbackUrl, resp.spData, resp.serialNumber)));
        } else if (resp.retCode == -1) {
            pending.setValue(EitherFactoryKtKt.left(new QPayCancelledException(resp)));
        } else {
            // Any other unsuccessful code, for example retCode -2, ends here as a failure.
            pending.setValue(EitherFactoryKtKt.left(new QPayFailedException(resp)));
        }
    }

    private QqPayListener() {
    }
}
