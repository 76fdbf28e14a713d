package com.liulishuo.llspay.wechat

/**
 * How the trade server signs the WeChat pay parameters; stringValue is what the server is sent.
 */
enum class WechatSignType(val stringValue: String) {
    App("APP")
}
