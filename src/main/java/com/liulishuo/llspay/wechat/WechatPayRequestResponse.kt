package com.liulishuo.llspay.wechat

/**
 * @description 返回调用起支付参数
 **/
data class WechatPayRequestResponse(
    val appId: String,
    val partnerId: Long,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String
)
