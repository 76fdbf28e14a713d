/*
 * Stand-in for the QQ wallet SDK's result listener type (com.tencent.mobileqq.openpay).
 */
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {
    /**
     * QQ wallet's answer to a request that the app handed it.
     */
    void onOpenResponse(BaseResponse response);
}
