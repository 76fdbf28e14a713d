/*
 * A CodeError subtype that also carries an optional authentication result map.
 */
package com.liulishuo.llspay

import androidx.annotation.Keep
import com.liulishuo.llspay.network.CodeError

@Keep
data class AuthResponse(val authenticationResult: Map<String, Any>?)
    : CodeError()
