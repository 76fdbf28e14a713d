/*
 * Error built from a QQ PayResponse, with its API name, serial number, success flag, return code,
 * message and fee in the message, and tagged with Marker.
 */
package com.liulishuo.llspay.qq

import com.liulishuo.llspay.Marker
import com.tencent.mobileqq.openpay.data.pay.PayResponse

class QPayCancelledException(resp: PayResponse)
    : Exception("apiName: " + resp.apiName +
        " sn: " + resp.serialNumber +
        " success: " + resp.isSuccess() +
        " code: " + resp.retCode +
        " msg: " + resp.retMsg +
        " fee: " + resp.totalFee
), Marker
