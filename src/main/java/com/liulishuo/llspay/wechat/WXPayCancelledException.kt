/*
 * A cancellation exception whose message fixes code -2 and appends msg. It also implements Marker.
 */
package com.liulishuo.llspay.wechat

class WXPayCancelledException(
  val msg: String?
) : java.lang.Exception("[WXPayCancellation code: -2 msg: $msg]"), com.liulishuo.llspay.Marker
