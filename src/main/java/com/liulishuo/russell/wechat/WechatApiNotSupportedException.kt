/*
 * Failure signalling that the device lacks WeChat API support.
 */
package com.liulishuo.russell.wechat

class WechatApiNotSupportedException : Exception("Wechat api is not supported on your device"),
    WechatShareListener
