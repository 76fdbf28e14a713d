package com.liulishuo.russell.weibo

import com.sina.weibo.sdk.auth.WbConnectErrorMessage

/**
 * Connection error reported by the Weibo SDK.
 */
class WbConnectError(val msg: WbConnectErrorMessage) : Exception(
        "Weibo connect error: ${msg.errorCode} ${msg.errorMessage}"), WeiboShareListener
