/*
 * Failure reported when the WeChat auth error code is -2.
 */
package com.liulishuo.russell.wechat

import com.liulishuo.russell.TagInterface

class WXAuthCancelledException(val msg: String?) : TagInterface, Exception("[WXAuthCancellation code: -2, msg: $msg]"),
    WechatShareListener
