/*
 * Raised by parseHuaweiPayRequest when a required field is missing; keeps the raw response.
 */
package com.liulishuo.llspay.huawei

class MalformedHuaweiPayRequestResponse(
    val response: RawHuaweiPayRequestResponse
) : Exception("Got malformed huawei pay request response $response")
