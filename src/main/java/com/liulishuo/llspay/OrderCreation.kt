/*
 * Creates orders, fetches one order's detail and fetches a page of orders through
 * `payContext.network`, and turns raw server payloads into checked model types. Each request
 * property returns a lambda. The lambda builds request parameters, adds the session's appId,
 * sDeviceId and deviceId, and starts the call. The lambda then returns a `Disposables` bag that
 * the caller invokes to cancel. Server replies pass through a private `realCallback`, which drops
 * them once that bag is disposed. Otherwise it tags them with a path such as `["createOrder",
 * "parseOrderResult"]` and converts them with the `narrow` or `verifyMap` helpers before the user
 * callback sees them. All helper failures become `Left` values, not thrown exceptions.
 */
package com.liulishuo.llspay

import android.content.Context
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.network.PayApi2
import com.liulishuo.llspay.network.verifyMap
import com.liulishuo.llspay.network.verifyResponse

/**
 * Pairs a result with the list of steps that produced it, so the callback can tell a transport
 * failure from a parsing failure; the `Either` itself is not inspected.
 */
fun <A> Either<Throwable, A>.asLLSResult(
    path: List<String>,
): WithPath<Either<Throwable, A>> = WithPath(path, this)

/**
 * Invokes the create order API for [ProductIdentifier] without extras.
 * The returned function can be used to prematurely cancel the API interactions.
 */
val LLSPayContext.createOrder: Context.(ProductIdentifier, (WithPath<Either<Throwable, Order>>) -> Unit) -> () -> Unit
    get() = { product, callback ->
        this@createOrder.createOrderWithExtras.invoke(this, product, null, callback)
    }

/**
 * Returns the outer `disposeBag` as the cancel function, after adding the request's own `dispose`
 * bag to it.
 */
val LLSPayContext.createOrderWithExtras: Context.(ProductIdentifier, OrderExtras?, (WithPath<Either<Throwable, Order>>) -> Unit) -> () -> Unit
    get() = { product, extras, callback ->
        // Once disposed, results are no longer delivered to the callback
        val disposeBag = Disposables()
        val payContext = this@createOrderWithExtras
        // Populate the parameters of the request; absent extras are left out
        val params = listOf(
                when (product) {
                    is ProductId -> "productId" to product.value
                    is Upc -> "upc" to product.value
                    is IapProductId -> "iapProductId" to product.value
                },
                "businessExtra" to extras?.businessExtra,
                "llspayExtra" to extras?.llspayExtra
        ).filter { it.second != null }
                .map { it.first to it.second!! }
                .toMap()
        // The following function will be used as callback of the API call
        val realCallback: (Either<Throwable, RawOrder>) -> Unit = cb@{ result ->
            if (disposeBag.isDisposed) {
                // The check runs when the reply arrives, so a cancel issued while the request is
                // in flight still stops delivery.
                return@cb
            }
            // A transport or session failure keeps only this one-step path, `["createOrder"]`.
            val withPath = result.asLLSResult(listOf("createOrder"))
            val either1WithPath: WithPath<Either<Throwable, Order>> = when (val either = withPath.value) {
                is Left -> WithPath(withPath.path, Left(either.value))
                is Right -> {
                    // A reply that arrived gets the path `["createOrder", "parseOrderResult"]`,
                    // whether or not it parses.
                    val path = withPath.path + "parseOrderResult"
                    // `narrow` reports expected problems as `Left`, and the `try` turns anything
                    // it throws into a `Left` too.
                    val parsed: Either<Throwable, Either<Throwable, Order>> = try {
                        Right(either.value.narrow())
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    // Flattens the nested result, so an outer or an inner failure both reach the
                    // caller as one `Left`.
                    val narrowed: Either<Throwable, Order> = when (parsed) {
                        is Left -> parsed
                        is Right -> parsed.value
                    }
                    WithPath(path, narrowed)
                }
            }
            callback(either1WithPath)
        }
        // Perform the API call
        val dispose = Disposables()
        try {
            // Session lookup sits inside the `try`, so its failure is reported through
            // `realCallback` as `Left` under `["createOrder"]` instead of escaping the lambda.
            val session = payContext.getWechatSession(this)
            var queryParams = mapOf(
                    "appId" to session.appId,
                    "sDeviceId" to session.sDeviceId,
                    "deviceId" to session.deviceId
            )
            // Query-only methods carry the parameters in the query as strings
            if (listOf("GET", "HEAD").contains("POST")) {
                // With the method `POST` this condition is false, so the order parameters are not
                // copied into the query.
                queryParams = queryParams + params.mapValues { (_, value) -> value.toString() }
            }
            // For `POST` the body is `params + queryParams`, so a session key wins on a name
            // clash; for example, `productId=42` plus `appId`, `sDeviceId` and `deviceId` all
            // travel in the body.
            val fullParams = payContext.network.execute(
                    PayApi2.Params(
                            "POST",
                            payContext.appId + "/api/payment/orders",
                            queryParams,
                            if ("POST" != "GET" && "POST" != "HEAD") params + queryParams else null,
                            RawOrder::class.java
                    ),
                    this,
                    payContext.methodCallback(
                            dispose,
                            this,
                            "POST",
                            params,
                            "/api/payment/orders",
                            realCallback
                    )
            )
            // Registering the network handle ties the in-flight call to `dispose`.
            dispose.add(fullParams)
        } catch (exception: java.lang.Exception) {
            // Only `java.lang.Exception` is caught; an `Error` propagates out of the lambda.
            realCallback(Left(exception))
            // Disposing after the callback means the error is delivered first, and the outer bag
            // is not yet disposed, so delivery goes through.
            dispose.dispose()
        }
        disposeBag.add(dispose)
        disposeBag
    }

/**
 * Invokes the get order detail API for an [Order].
 * The returned function stops the result from being delivered to the callback.
 */
val LLSPayContext.getOrderDetail: Context.(Order, (WithPath<Either<Throwable, RemoteOrderDetail>>) -> Unit) -> () -> Unit
    get() = { order, callback ->
        val disposeBag = Disposables()
        val payContext = this@getOrderDetail
        val postParams = mapOf(
                "order_number" to order.orderNumberValue,
                "order_id" to order.orderIdValue
        )
        val realCallback: (Either<Throwable, Map<String, Any?>>) -> Unit = cb@{ result ->
            if (disposeBag.isDisposed) {
                // Same cancel check as in order creation: results arriving after the bag is
                // disposed are dropped.
                return@cb
            }
            val withPath = result.asLLSResult(listOf("fetchOrderDetail"))
            val verifiedResponse: WithPath<Either<Throwable, RemoteOrderDetail>> = when (val either = withPath.value) {
                is Left -> WithPath(withPath.path, Left(either.value))
                is Right -> {
                    val path = withPath.path + "parseOrderDetail"
                    val parsed: Either<Throwable, Either<Throwable, RemoteOrderDetail>> = try {
                        // `verifyMap` decides whether the raw map is a success; only a verified
                        // map is wrapped in `RemoteOrderDetail`.
                        val detail: Either<Throwable, RemoteOrderDetail> = when (val verified = either.value.verifyMap()) {
                            is Right -> Right(RemoteOrderDetail(verified.value))
                            is Left -> verified
                        }
                        Right(detail)
                    } catch (exception: Throwable) {
                        Left(exception)
                    }
                    val narrowed: Either<Throwable, RemoteOrderDetail> = when (parsed) {
                        is Left -> parsed
                        is Right -> parsed.value
                    }
                    // The path here is `["fetchOrderDetail", "parseOrderDetail"]`; a transport
                    // failure keeps `["fetchOrderDetail"]`.
                    WithPath(path, narrowed)
                }
            }
            callback(verifiedResponse)
        }
        val dispose = Disposables()
        try {
            val session = payContext.getWechatSession(this)
            var queryParams = mapOf(
                    "appId" to session.appId,
                    "sDeviceId" to session.sDeviceId,
                    "deviceId" to session.deviceId
            )
            // Query-only methods carry the parameters in the query as strings
            if (listOf("GET", "HEAD").contains("GET")) {
                // This is a `GET`, so `order_number` and `order_id` are sent as strings in the
                // query next to the session keys, and the body stays null.
                queryParams = queryParams + postParams.mapValues { (_, value) -> value.toString() }
            }
            val fullParams = payContext.network.execute(
                    PayApi2.Params(
                            "GET",
                            payContext.appId + "/laixpay/v1/get_order_details",
                            queryParams,
                            if ("GET" != "GET" && "GET" != "HEAD") postParams + queryParams else null,
                            @Suppress("UNCHECKED_CAST") (Map::class.java as Class<Map<String, Any?>>)
                    ),
                    this,
                    payContext.methodCallback(
                            dispose,
                            this,
                            "GET",
                            postParams,
                            "/laixpay/v1/get_order_details",
                            realCallback
                    )
            )
            dispose.add(fullParams)
        } catch (exception: java.lang.Exception) {
            // A failing session lookup or `execute` call reaches the callback as `Left` under
            // `["fetchOrderDetail"]`.
            realCallback(Left(exception))
            dispose.dispose()
        }
        disposeBag.add(dispose)
        disposeBag
    }

/**
 * Checks the raw reply with `verifyResponse` first, so a server-side failure is returned as is,
 * before any field is read.
 */
fun RawOrder.narrow(): Either<Throwable, Order> =
    when (val verified = verifyResponse()) {
        is Left -> verified
        is Right -> {
            val order = verified.value
            val result: Either<Throwable, Order> = try {
                // A null `orderId` or `orderNumber` throws at the `!!`, and the catch turns that
                // into `Left`.
                Right(Order(order.orderId!!, order.orderNumber!!))
            } catch (e: Throwable) {
                Left(e)
            }
            // Any failure to build the `Order` is replaced by `LLSPayMalformedOrderException`
            // carrying the verified raw order, so the caller sees the payload rather than a
            // null-pointer error.
            when (result) {
                is Right -> result
                is Left -> Left(LLSPayMalformedOrderException(order))
            }
        }
    }

/**
 * A bundle is valid only with a non-null `name`; otherwise the raw bundle is returned inside
 * `MalformedRawOrderBundleException`.
 */
fun RawOrderBundle.narrow(): Either<Throwable, OrderBundle> = try {
    Right(OrderBundle(
            name!!
    ))
} catch (e: Throwable) {
    Left(MalformedRawOrderBundleException(this))
}

fun RawOrderDetail.narrow(): Either<Throwable, OrderDetail> = try {
    Right(OrderDetail(bundles!!.map {
        // A bad bundle is rethrown so the surrounding catch rejects the whole detail; the bundle's
        // own exception is then replaced, not kept.
        when (val result = it.narrow()) {
            is Left -> throw result.value
            is Right -> result.value
        }
    },
            orderNumber!!,
            orderStatus!!,
            amountCents!!,
            paymentAmountCents!!,
            displayPaymentAmount!!,
            paymentMode!!,
            paymentModeName!!,
            createdAt!!,
            id!!
    ))
} catch (e: Throwable) {
    // Any missing field or bad bundle yields one `MalformedRawOrderDetailException` holding the
    // whole raw detail.
    Left(MalformedRawOrderDetailException(this))
}

fun RawOrderPage.narrow(): Either<Throwable, OrderPage2> = try {
    Right(OrderPage2(
            currentPage!!,
            total!!,
            orders!!.map {
                // One malformed order fails the entire page, since its error is thrown into the
                // outer catch.
                when (val result = it.narrow()) {
                    is Left -> throw result.value
                    is Right -> result.value
                }
            }
    ))
} catch (e: Throwable) {
    // Like the detail case, the page-level exception replaces the element's error and carries the
    // raw page.
    Left(MalformedRawOrderPageException(this))
}

/**
 * Same request shape as order creation, but with `GET` and a paged result.
 */
val LLSPayContext.fetchOrders: Context.(Int, IntArray, (WithPath<Either<Throwable, OrderPage2>>) -> Unit) -> () -> Unit
    get() = { page, orderStatuses, callback ->
        // Once disposed, results are no longer delivered to the callback
        val disposeBag = Disposables()
        val payContext = this@fetchOrders
        // Paging parameters are only sent for a positive page
        val params: Map<String, Any> = (if (page > 0) {
            // With page 2 and statuses `[1, 3]` this gives `page=2, orderStatus="1,3"`; an empty
            // status array omits `orderStatus`. Page 0 or below sends neither, even when statuses
            // are given.
            listOf(
                    "page" to page,
                    if (orderStatuses.isNotEmpty()) "orderStatus" to orderStatuses.joinToString(",") else null
            ).filterNotNull().toMap()
        } else emptyMap())
        // The following function will be used as callback of the API call
        val realCallback: (Either<Throwable, RawOrderPage>) -> Unit = cb@{ either ->
            if (disposeBag.isDisposed) {
                return@cb
            }
            // The path is `["fetchOrderPage"]` on transport failure and gets `"parseOrderPage"`
            // appended once a reply arrives.
            val withPath = either.asLLSResult(listOf("fetchOrderPage"))
            val either1: WithPath<Either<Throwable, OrderPage2>> = when (val value = withPath.value) {
                is Left -> WithPath(withPath.path, Left(value.value))
                is Right -> {
                    val path = withPath.path + "parseOrderPage"
                    val parsed: Either<Throwable, Either<Throwable, OrderPage2>> = try {
                        // `narrow` on a page already returns `Left` for malformed data, and the
                        // `try` catches anything else it throws.
                        Right(value.value.narrow())
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    val narrowed: Either<Throwable, OrderPage2> = when (parsed) {
                        is Left -> parsed
                        is Right -> parsed.value
                    }
                    WithPath(path, narrowed)
                }
            }
            callback(either1)
        }
        // Perform the API call
        val dispose = Disposables()
        try {
            val session = payContext.getWechatSession(this)
            var queryParams = mapOf(
                    "appId" to session.appId,
                    "sDeviceId" to session.sDeviceId,
                    "deviceId" to session.deviceId
            )
            // Query-only methods carry the parameters in the query as strings
            if (listOf("GET", "HEAD").contains("GET")) {
                // Values become strings here, so page 2 is sent as `"2"`; a paging key that
                // clashes with a session key overrides it.
                queryParams = queryParams + params.mapValues { (_, value) -> value.toString() }
            }
            val fullParams = payContext.network.execute(
                    PayApi2.Params(
                            "GET",
                            payContext.appId + "/api/payment/orders",
                            queryParams,
                            if ("GET" != "GET" && "GET" != "HEAD") params + queryParams else null,
                            RawOrderPage::class.java
                    ),
                    this,
                    payContext.methodCallback(
                            dispose,
                            this,
                            "GET",
                            params,
                            "/api/payment/orders",
                            realCallback
                    )
            )
            dispose.add(fullParams)
        } catch (exception: java.lang.Exception) {
            // A failure before the request starts is still delivered once, as `Left` under
            // `["fetchOrderPage"]`, and the bag is returned as usual.
            realCallback(Left(exception))
            dispose.dispose()
        }
        disposeBag.add(dispose)
        disposeBag
    }
