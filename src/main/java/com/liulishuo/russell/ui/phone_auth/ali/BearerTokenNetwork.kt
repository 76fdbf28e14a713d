/*
 * Wraps another NetworkClient so each request also carries the given token as a bearer
 * Authorization header. The wrapped client still makes the call, invokes the callback and supplies
 * the cancel function.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.network.NetworkClient

class BearerTokenNetwork(private val network: NetworkClient,
                         private val token: String) : NetworkClient {

  /**
   * Forwards the request with a bearer Authorization header added.
   */
  override fun <A, B> request(params: NetworkClient.Request<A, B>,
                              android: Context,
                              callback: (Either<Throwable, B>) -> Unit): () -> Unit {
    val bearerToken = "Bearer $token"

    val headers = params.headers.plus("Authorization" to bearerToken)

    // Only the copy gets the new headers, so the caller's params object is left as it was.
    return network.request(params.copy(headers = headers), android, callback)
  }
}
