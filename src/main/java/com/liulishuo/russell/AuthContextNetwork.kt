/*
 * Extension functions on AuthContext for calls to the account server. request builds a
 * NetworkClient.Request from baseURL joined with path by plain string concatenation, then hands
 * it, with the Android context and callback, to the context's network client and returns that
 * client's result. The post and get helpers fix the method, fill query or headers they don't take
 * with empty maps, and take the answer class from the reified B.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.network.NetworkClient

/**
 * Requests to the account server: path is taken under baseURL, body goes as JSON, the answer is
 * decoded as B. The returned function cancels the call.
 */
fun <A, B> AuthContext.request(
    method: String,
    path: String,
    query: Map<String, String>,
    headers: Map<String, String>,
    body: A?,
    clazz: Class<B>,
    android: Context,
    callback: (Either<Throwable, B>) -> Unit
): () -> Unit = network.request(NetworkClient.Request(baseURL + path, method, headers, query, body, clazz), android, callback)

/**
 * The callback gets Left with the failure or Right with the decoded B.
 */
inline fun <reified B> AuthContext.post(
    path: String,
    body: Any?,
    android: Context,
    noinline callback: (Either<Throwable, B>) -> Unit
): () -> Unit = request("POST", path, emptyMap(), emptyMap(), body, B::class.java, android, callback)

/**
 * The same as the post above, with headers passed through.
 */
inline fun <reified B> AuthContext.post(
    path: String,
    headers: Map<String, String>,
    body: Any?,
    android: Context,
    noinline callback: (Either<Throwable, B>) -> Unit
): () -> Unit = request("POST", path, emptyMap(), headers, body, B::class.java, android, callback)

/**
 * GET sends a null body; the query map becomes the request's query.
 */
inline fun <reified B> AuthContext.get(
    path: String,
    query: Map<String, String>,
    android: Context,
    noinline callback: (Either<Throwable, B>) -> Unit
): () -> Unit = request("GET", path, query, emptyMap(), null, B::class.java, android, callback)

/**
 * The same as the get above, with headers passed through unchanged.
 */
inline fun <reified B> AuthContext.get(
    path: String,
    query: Map<String, String>,
    headers: Map<String, String>,
    android: Context,
    noinline callback: (Either<Throwable, B>) -> Unit
): () -> Unit = request("GET", path, query, headers, null, B::class.java, android, callback)
