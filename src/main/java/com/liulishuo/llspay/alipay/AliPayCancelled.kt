package com.liulishuo.llspay.alipay

import com.liulishuo.llspay.Marker

/**
 * 表示支付宝支付被取消，该 Exception 中的信息可以作为 alipay 返回的原始信息使用。
 */
data class AliPayCancelled(
  val resultStatus: String,
  val result: String?,
  val memo: String?
) : Exception("Alipay cancelled resultStatus: $resultStatus, result: $result, memo: $memo"), Marker
