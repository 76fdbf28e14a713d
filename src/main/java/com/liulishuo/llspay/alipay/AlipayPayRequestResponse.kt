package com.liulishuo.llspay.alipay

/**
 * 支付宝签名后的支付参数
 */
data class AlipayPayRequestResponse(
  val signedString: String
)
