package com.liulishuo.llspay.alipay

/**
 *
 * 支付宝支付请求的可选标题和内容字段。
 *
 */
data class AlipayPayRequestExtras(
  val subject: String? = null,
  val body: String? = null
)
