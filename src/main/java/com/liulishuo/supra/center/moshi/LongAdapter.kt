/*
 * Converts Long values to and from decimal strings; fromJson throws on text that is not a whole
 * number.
 */
package com.liulishuo.supra.center.moshi

class LongAdapter {
    fun fromJson(value: String): Long {
        return value.toLong()
    }

    fun toJson(value: Long): String {
        return value.toString()
    }
}
