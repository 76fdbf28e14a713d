/*
 * Optional pay request details; the sign type defaults to App.
 */
package com.liulishuo.llspay.wechat

data class WechatPayRequestExtras(
    val subject: String? = null,
    val openId: String? = null,
    val body: String? = null,
    val signType: WechatSignType = WechatSignType.App
)
