/*
 * WeChat event handler whose chain sends each event to this, then another.
 */
package com.liulishuo.llspay.wechat

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

interface WechatEventHandler : IWXAPIEventHandler {
    fun chain(another: IWXAPIEventHandler): WechatEventHandler = merge(this, another)
}
