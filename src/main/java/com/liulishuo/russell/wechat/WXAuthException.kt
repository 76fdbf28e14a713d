package com.liulishuo.russell.wechat

/**
 * WeChat answered the authorization with an error code other than cancel.
 */
class WXAuthException(val code: Int, val msg: String?) : Exception("[WXAuth code: $code, msg: $msg]")
