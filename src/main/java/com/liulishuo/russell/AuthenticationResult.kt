/*
 * Wraps a map of authentication fields, exposes typed properties looked up by their names in that
 * map, and writes the whole map to and from a Parcel.
 */
package com.liulishuo.russell

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class AuthenticationResult(map: Map<String, Any?>) : Parcelable {
    val map = map
    /**
     * withDefault makes the delegated properties read a missing key as null instead of throwing
     * NoSuchElementException.
     */
    private val default = map.withDefault { null }

    val accessToken: String? by default

    val refreshToken: String? by default

    val expiresAtSec: String? by default

    val nick: String? by default

    val avatar: String? by default

    val login: String? by default

    /**
     * Accepts any Number and truncates it, so a Double 3600.0 gives 3600; a missing or non-numeric
     * value gives null.
     */
    val expiresInSec: Int? get() = (map["expiresInSec"] as? Number)?.toInt()

    val id: String? by default

    val mobile: String? by default

    val appId: String? by default

    val pwdExist: Boolean? by default

    val isNewRegister: Boolean? by default

    val securityMessage: String? by default

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the entry count first, then key and value in turn; createFromParcel must read
        // them back in exactly this order.
        parcel.writeInt(map.size)
        for ((k, v) in map) {
            parcel.writeString(k)
            parcel.writeValue(v)
        }
    }

    companion object CREATOR : Parcelable.Creator<AuthenticationResult> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AuthenticationResult {
            val len = parcel.readInt()
            // LinkedHashMap keeps the written order, and its capacity is taken from the count read
            // just above.
            val map = LinkedHashMap<String?, Any?>(len)
            repeat(len) {
                map[parcel.readString()] = parcel.readValue(Any::class.java.classLoader)
            }
            return AuthenticationResult(map as Map<String, Any?>)
        }

        override fun newArray(size: Int): Array<AuthenticationResult?> {
            return arrayOfNulls(size)
        }
    }
}
