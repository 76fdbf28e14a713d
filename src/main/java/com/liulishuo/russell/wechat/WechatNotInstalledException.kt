/*
 * Failure signalling that WeChat is not installed on the device.
 */
package com.liulishuo.russell.wechat

class WechatNotInstalledException : Exception("Wechat is not installed on your device"),
    WechatShareListener
