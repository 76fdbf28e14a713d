/*
 * Optional subject and body text; any field left null is omitted from the request body.
 */
package com.liulishuo.llspay.qq

data class QPayPayRequestExtras(
        val subject: String? = null,
        val body: String? = null
)
