/*
 * Response callback that ignores its argument; it is the default onResp.
 */
package com.liulishuo.russell.okhttp3

import okhttp3.Response

internal object NoopResponseHandler :
    Function1<Response, Unit> {
    override fun invoke(p1: Response) {
    }
}
