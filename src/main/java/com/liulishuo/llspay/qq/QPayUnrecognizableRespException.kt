package com.liulishuo.llspay.qq

import com.tencent.mobileqq.openpay.data.base.BaseResponse

/**
 * this is an internal exception. For internal use only.
 */
internal class QPayUnrecognizableRespException(resp: BaseResponse) :
        Exception("Unrecognizable response when parsing qpay result: api ${resp.apiName} " +
                "code ${resp.retCode} msg ${resp.retMsg}")
