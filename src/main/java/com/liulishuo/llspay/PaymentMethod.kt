/*
 * Wraps the response of whichever payment channel finished (WeChat, QQ, Huawei or Alipay) in one
 * sealed type, so callers can branch over every case with when. The Huawei case carries only Unit.
 * Each case's toString drops the Method suffix from its printed name.
 */
package com.liulishuo.llspay

import com.liulishuo.llspay.alipay.AlipayResp
import com.liulishuo.llspay.qq.QPayResp
import com.liulishuo.llspay.wechat.WXPayResp

/**
 * Sums over the various payment responses.
 */
sealed class PaymentMethod {
  /** 微信 **/
  data class WechatPayMethod(val value: WXPayResp) : PaymentMethod() {
    override fun toString(): String = "WechatPay(value=$value)"
  }

  /** QQ **/
  data class QPayMethod(val value: QPayResp) : PaymentMethod() {
    override fun toString(): String = "QPay(value=$value)"
  }

  /** HUAWEI **/
  data class HuaweiPayMethod(val value: Unit) : PaymentMethod() {
    override fun toString(): String = "HuaweiPay(value=$value)"
  }

  /** 支付宝 **/
  data class AliPayMethod(val value: AlipayResp) : PaymentMethod() {
    override fun toString(): String = "AliPay(value=$value)"
  }
}
