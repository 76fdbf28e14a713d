package com.liulishuo.llspay.alipay

/**
 * 表示支付宝支付失败，该 Exception 中的信息可以作为 alipay 返回的原始信息使用。
 */
data class AliPayException(
  val resultStatus: String,
  val result: String?,
  val memo: String?
) : Exception("Alipay failed resultStatus: $resultStatus, result: $result, memo: $memo")
