/*
 * A data-class exception holding the raw contract order, which its message includes.
 */
package com.liulishuo.llspay.wechat

data class MalformedWechatPayingContractOrder(
  val order: RawWechatPayingContractOrder
) : java.lang.Exception("Got malformed Wechat paying contract order $order")
