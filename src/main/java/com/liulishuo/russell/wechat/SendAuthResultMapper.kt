/*
 * Turns a WeChat auth response into an Either, failing on any non-zero error code.
 */
package com.liulishuo.russell.wechat

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.tencent.mm.opensdk.modelmsg.SendAuth

fun SendAuth.Resp.fromSendAuthResp(): Either<Throwable, SendAuthResp> {
    // The code -2 means the user cancelled; any other non-zero code, such as -4, becomes
    // WXAuthException(-4, errStr).
    return if (errCode == -2) {
        Left(WXAuthCancelledException(errStr))
    } else if (errCode != 0) {
        Left(WXAuthException(errCode, errStr))
    } else {
        Right(SendAuthResp(code, state, url, lang))
    }
}
