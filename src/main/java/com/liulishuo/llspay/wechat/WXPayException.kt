package com.liulishuo.llspay.wechat

/**
 * A WeChat pay response with an error code other than 0 (paid) and -2 (cancelled).
 */
class WXPayException(
  val code: Int,
  val msg: String?
) : java.lang.Exception("[WXPayException code: $code msg: $msg]")
