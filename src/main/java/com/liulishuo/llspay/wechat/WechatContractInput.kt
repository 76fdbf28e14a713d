/*
 * Data given to createWechatContractRequest to start contract signing.
 */
package com.liulishuo.llspay.wechat

data class WechatContractInput(
    val login: String,
    val bundleStartDate: String?,
    val upc: String,
    val openId: String?,
    val signType: WechatSignType
)
