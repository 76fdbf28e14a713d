/*
 * Requests a real-name status from endpoint with a GET and returns the request's Disposable.
 * checkExp and poolId are sent as query parameters only when a checkExp flag is given. A
 * successful response map is passed through checkResponse, and what remains is wrapped in a Status
 * view whose nullable properties read fields from that map. Transport errors, and errors produced
 * by checkResponse, reach the callback as Left.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.Disposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.MapPrism
import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.getValue
import com.liulishuo.russell.internal.optics.json.Json
import com.liulishuo.russell.internal.optics.json.JsonFields.provideDelegate
import com.liulishuo.russell.network.checkResponse

object RealName : StepProcessor<Boolean?, RealName.Status>() {
    object Descriptor : AuthStep {
        override fun toString(): String = "Descriptor for $endpoint"
    }

    override val descriptor: AuthStep = Descriptor
    internal val endpoint = ApiPaths.INSTANCE.userRealName

    /**
     * Status only wraps the response map, and each property is read from it through a Json
     * delegate. The secondary constructor lets a raw map be passed in directly.
     */
    @Keep
    class Status(store: WPrism<Unit, Map<String, *>>) : WPrism<Unit, Map<String, *>> by store {
        constructor(map: Map<String, *>) : this(MapPrism.of(map))

        val isVerified: Boolean? by Json.Bool
        val needRenew: Boolean? by Json.Bool
        val isWeakBinding: Boolean? by Json.Bool
        val mobile: String? by Json.Str
        val message: String? by Json.Str
        val session: String? by Json.Str
        val skip: Boolean? by Json.Bool
    }

    override fun AuthContext.invoke(
            checkExp: Boolean?,
            android: Context,
            callback: (Either<Throwable, Status>) -> Unit
    ): Disposable {
        val path = endpoint
        // A null checkExp yields an empty map, so poolId is left out as well. For example, true
        // gives checkExp="true" plus poolId.
        val param0 = checkExp?.let {
            mapOf<String, String>(
                    "checkExp" to it.toString(),
                    "poolId" to poolId
            )
        }.orEmpty()

        val callbackWrapper: (Either<Throwable, Map<String, Any?>>) -> Unit = fun(it2) {
            var result = it2
            // Only a successful response is checked, and checkResponse's Either decides whether
            // the callback receives a Status or an error.
            if (result is Right) {
                result = checkResponse(
                        result.value
                )
            }
            when (result) {
                is Right -> callback(
                        Right(Status(result.value))
                )
                is Left -> callback(
                        Left(result.value)
                )
            }
        }
        // The returned Disposable is the caller's only way to cancel the pending request.
        return get<Map<String, Any?>>(
                path,
                param0,
                emptyMap(),
                android,
                callbackWrapper
        )
    }
}
