/*
 * Stand-in for the QQ wallet SDK's OpenApiFactory (com.tencent.mobileqq.openpay). The api it gives
 * checks the request and never reaches a QQ app, so no payment is made.
 */
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public final class OpenApiFactory {
    private OpenApiFactory() {
    }

    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean execApi(PayApi api) {
                // There is no QQ app here to take the request.
                return false;
            }
        };
    }
}
