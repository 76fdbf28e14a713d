/*
 * Stand-in for the QQ wallet SDK (com.tencent.mobileqq.openpay), which the registry does not serve.
 * QQ wallet is a billing service and another app: it is not rebuilt, and no payment completes.
 */
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public interface IOpenApi {
    /**
     * Hands the request to the QQ app; false when it could not be sent.
     */
    boolean execApi(PayApi api);
}
