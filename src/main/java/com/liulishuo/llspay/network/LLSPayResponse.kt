/*
 * Server response where a success has null code, error_code and error; verifyResponse treats a
 * non-null one as failure. @Keep stops shrinking from renaming these fields.
 */
package com.liulishuo.llspay.network

import androidx.annotation.Keep

@Keep
open class LLSPayResponse(val code: String? = null,
                          val error_code: Long? = null,
                          val error: String? = null,
                          val details: String? = null,
                          val metadata: Map<String, Any>? = null,
                          val service: String? = null)
