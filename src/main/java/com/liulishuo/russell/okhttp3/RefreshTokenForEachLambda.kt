/*
 * Response callback that holds the chain, the request, a shared response reference, a
 * DoSyncRefreshToken and a Report401Once. It acts on 401 Unauthorized responses.
 */
package com.liulishuo.russell.okhttp3

import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

private class RefreshTokenForEachLambda(
    private val owner: RussellRefreshTokenInterceptor,
    private val chain: Interceptor.Chain,
    private val request: Request,
        private val ref: Ref.ObjectRef<Response>,
        private val doSyncRefreshToken: DoSyncRefreshToken,
        private val report401: Report401Once
) : Function1<Response, Unit> {
    override fun invoke(resp: Response) {
        // Any other status returns with no effect, so ref keeps its current response.
        if (resp.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            throw NullPointerException()
        }
    }
}
