/*
 * Builds the error payload returned to JS: toJson renders an Extra of status code, message and
 * optional body as {"extra": {statusCode, errorMessage, body}}. Companion factories give fixed
 * codes for invalid parameters, a missing implementation and unknown failures, and use the cause's
 * message as the body.
 */
package com.liulishuo.cocoskit.bridge

import androidx.annotation.Keep
import org.json.JSONException
import org.json.JSONObject

@Keep
class Error private constructor(private val extra: Extra) {

    @Keep
    data class Extra(val statusCode: Int, val errorMessage: String, val body: Any?)

    fun toJson(): JSONObject {
        return JSONObject().apply {
            // If any inner put throws, the outer put never runs, and an empty object is returned
            // without the extra key.
            try {
                put("extra", JSONObject().apply {
                    put("statusCode", extra.statusCode)
                    put("errorMessage", extra.errorMessage)
                    val body = extra.body
                    if (body is String) {
                        // A String body that is a JSON object goes as that object, other text as
                        // the text itself.
                        put("body", runCatching { JSONObject(body) }.getOrDefault(body))
                    } else {
                        // org.json's put removes a key given null, so a null body leaves out the
                        // body key.
                        put("body", body)
                    }
                })
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        private const val UNKNOWN_ERROR = -1000
        private const val INVALID_PARAM_ERROR = 1001
        private const val NOT_IMPLEMENTED_ERROR = 1002

        fun create(statusCode: Int, errorMessage: String, body: Any? = null): Error {
            return Error(Extra(statusCode, errorMessage, body))
        }

        /**
         * A null cause gives a null body, so the JSON has no body key.
         */
        fun invalidParam(e: Throwable? = null) =
            Error(Extra(INVALID_PARAM_ERROR, "调用参数不正确", e?.message))

        fun notImplemented(e: Throwable? = null) =
            Error(Extra(NOT_IMPLEMENTED_ERROR, "js bridge客户端未实现", e?.message))

        fun unknownError(e: Throwable? = null) =
            Error(Extra(UNKNOWN_ERROR, "未知错误", e?.message))


    }

}
