/*
 * Turns one byte into exactly two lowercase hex digits, keeping any leading zero.
 */
package com.liulishuo.llspay.internal

internal object DigestByteToHex : (Byte) -> String {
  override fun invoke(b: Byte): String {
    // Masking gives 0..255, and adding 0x100 forces three digits, of which the first is dropped:
    // -1 gives 0x1ff, which becomes "ff", and 5 gives "105", which becomes "05".
    return Integer.toString((b.toInt() and 0xFF) + 0x100, 16).substring(1)
  }
}
