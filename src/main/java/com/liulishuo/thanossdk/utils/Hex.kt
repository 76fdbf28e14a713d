package com.liulishuo.thanossdk.utils

/**
 * Lower-case hexadecimal text for bytes, and back.
 */
object Hex {
    private const val DIGITS = "0123456789abcdef"

    fun toHexString(bytes: ByteArray): String {
        val out = StringBuilder(bytes.size * 2)
        bytes.forEach {
            out.append(DIGITS[(it.toInt() shr 4) and 0xf]).append(DIGITS[it.toInt() and 0xf])
        }
        return out.toString()
    }

    /**
     * Reads two digits per byte, in either case; throws IllegalArgumentException on an odd length
     * or a non-hex character.
     */
    fun decode(chars: CharArray): ByteArray {
        require(chars.size % 2 == 0) { "odd number of hex digits" }
        return ByteArray(chars.size / 2) {
            ((digit(chars[2 * it]) shl 4) or digit(chars[2 * it + 1])).toByte()
        }
    }

    private fun digit(c: Char): Int = Character.digit(c, 16).also {
        require(it >= 0) { "illegal hex digit $c" }
    }
}
