/*
 * Stand-in for the QQ wallet SDK's PayResponse (com.tencent.mobileqq.openpay).
 */
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    public String serialNumber;
    public String totalFee;
    public String transactionId;
    public String payTime;
    public String callbackUrl;
    public String spData;
    public boolean payByWeChat;

    public boolean isSuccess() {
        return retCode == 0;
    }

    public boolean isPayByWeChat() {
        return payByWeChat;
    }
}
