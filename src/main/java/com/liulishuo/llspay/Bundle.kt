/*
 * Fetches a product bundle by UPC through the context's generic request method and converts the
 * raw reply into a ProductBundle. getBundle sends a GET and tags the outcome with a list of step
 * names: queryBundle, plus parseBundle when the request succeeded. It then hands the result to the
 * caller's callback unless the returned Disposables was disposed first. toProductBundle checks the
 * reply with verifyResponse, then requires upc, name, price and status; a missing required field
 * becomes a MalformedBundleResponseException.
 */
package com.liulishuo.llspay

import android.content.Context
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.network.verifyResponse

val LLSPayContext.getBundle
        : (Context, String, (WithPath<Either<Throwable, ProductBundle>>) -> Unit) -> () -> Unit
    get() = { baseContext: Context, bundleUpc: String, callback: (WithPath<Either<Throwable, ProductBundle>>) -> Unit ->
        val context = this
        val disposables = Disposables()

        val path = "/laixpay/v1/bundles/$bundleUpc"
        val body = mapOf<String, Any>()
        val onPayApiResult =
            { result: Either<Throwable, RawBundle> ->
                if (!disposables.isDisposed) {
                    // Request failures keep only the queryBundle step in their path.
                    val result1 = attachPath(result, listOf("queryBundle"))
                    val withPathBundle: WithPath<Either<Throwable, ProductBundle>> =
                        when (result1.value) {
                            is Left -> WithPath(result1.path, Left(result1.value.value))
                            is Right -> {
                                // Anything thrown while narrowing is reported as a Left as well.
                                val parsed: Either<Throwable, Either<Throwable, ProductBundle>> =
                                    try {
                                        // A failed cast is caught below and reported as a Left.
                                        Right((result1.value.value as RawBundle).toProductBundle())
                                    } catch (e: Throwable) {
                                        Left(e)
                                    }
                                // Flattens the nested Either, so a thrown exception and a Left
                                // returned by the parser both end up as a Left under the same
                                // path.
                                val withPath1 =
                                    WithPath(
                                        result1.path + "parseBundle",
                                        when (parsed) {
                                            is Left -> parsed
                                            is Right -> parsed.value
                                        })
                                withPath1
                            }
                        }
                    // Runs only if the caller has not disposed, so cancelling suppresses the
                    // callback.
                    callback(withPathBundle)
                }

                Unit
            }

        val subscription = context.method<RawBundle>(baseContext, "GET", path, body, onPayApiResult)

        disposables.addOrDispose(subscription)
        disposables
    }

fun RawBundle.toProductBundle(): Either<Throwable, ProductBundle> {
    // A Left from verifyResponse is returned as is, before any field is read.
    val rawBundle = verifyResponse()
    val bundle =
        when (rawBundle) {
            is Left -> return rawBundle
            is Right -> {
                rawBundle.value
            }
        }
    // Each !! throws NullPointerException on a missing required field, and the catch turns that
    // into a Left.
    val parsed: Either<Throwable, ProductBundle> = try {
        Right(
            ProductBundle(
                upc = bundle.bundle_upc!!,
                name = bundle.name!!,
                priceCents = bundle.price_cents!!,
                originalPriceCents = bundle.original_price_cents ?: null,
                shortDesc = bundle.short_desc ?: null,
                desc = bundle.desc ?: null,
                coverUrl = bundle.cover_url ?: null,
                status = bundle.status!!
            )
        )
    } catch (e: Throwable) {
        Left(e)
    }
    // Any parse failure is replaced by an exception that wraps the raw bundle, so the original
    // cause is not kept.
    return when (parsed) {
        is Left -> Left(MalformedBundleResponseException(this))
        is Right -> parsed
    }
}
