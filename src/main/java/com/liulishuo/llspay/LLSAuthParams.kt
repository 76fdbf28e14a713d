/*
 * Holds the device ids and app id as a value: equality, hashing and the text form use all three
 * fields, so equal strings make equal params.
 */
package com.liulishuo.llspay

class LLSAuthParams(
    val deviceId: String,
    val sDeviceId: String,
    val appId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LLSAuthParams ||
            deviceId != other.deviceId ||
            sDeviceId != other.sDeviceId ||
            appId != other.appId
        ) return false
        return true
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        // Each field's hash is added after multiplying by 31, so swapping field values changes the
        // result.
        result = 31 * result + sDeviceId.hashCode()
        result = 31 * result + appId.hashCode()
        return result
    }

    override fun toString(): String {
        return "LLSAuthParams(deviceId=$deviceId, sDeviceId=$sDeviceId, appId=$appId)"
    }
}
