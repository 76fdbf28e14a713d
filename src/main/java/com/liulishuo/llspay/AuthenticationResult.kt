/*
 * Wraps an untyped map and exposes typed, nullable views of its authentication fields. A missing
 * key reads as null through the defaulted map, but a present value of another type makes the cast
 * throw ClassCastException. Equality and hash code depend only on the map.
 */
package com.liulishuo.llspay

import androidx.annotation.Keep

@Keep
class AuthenticationResult(val map: Map<String, Any?>) {
    override fun equals(other: Any?) =
        (other === this) || (other is AuthenticationResult && this.map == other.map)

    override fun hashCode() = map.hashCode()

    /**
     * getValue on this map returns null for missing keys instead of throwing.
     */
    private val defaultMap = map.withDefault { null }

    val accessToken
        get() = defaultMap.getValue("accessToken") as String?

    val refreshToken
        get() = defaultMap.getValue("refreshToken") as String?

    val expiresAtSec
        get() = defaultMap.getValue("expiresAtSec") as Int?

    val nick
        get() = defaultMap.getValue("nick") as String?

    val avatar
        get() = defaultMap.getValue("avatar") as String?

    val login
        get() = defaultMap.getValue("login") as String?

    val expiresInSec
        get() = defaultMap.getValue("expiresInSec") as Int?

}
