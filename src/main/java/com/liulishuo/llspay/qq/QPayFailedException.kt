/*
 * Error built from a QQ PayResponse, with its API name, serial number, success flag, return code,
 * message and total fee in the message.
 */
package com.liulishuo.llspay.qq

import com.tencent.mobileqq.openpay.data.pay.PayResponse

class QPayFailedException(resp: PayResponse)
    : Exception("apiName: " + resp.apiName +
        " sn: " + resp.serialNumber +
        " success: " + resp.isSuccess() +
        " code: " + resp.retCode +
        " msg: " + resp.retMsg +
        " fee: " + resp.totalFee
)
