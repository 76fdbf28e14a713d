/*
 * Holds an optional error code and error message, both null by default.
 */
package com.liulishuo.llspay.network

open class CodeError(val code: String? = null, val error: String? = null)
