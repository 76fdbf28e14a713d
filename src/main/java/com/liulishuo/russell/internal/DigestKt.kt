/*
 * Hashes bytes with the named algorithm into lowercase hex, two digits per byte; sha1 hashes a
 * string's UTF-8 bytes.
 */
package com.liulishuo.russell.internal

import java.security.MessageDigest

fun digest(algo: String, input: ByteArray): String {
  val digest = MessageDigest.getInstance(algo).digest(input)
  return digest.joinToString(separator = "") { String.format("%02x", it) }
}

fun sha1(input: String): String {
  return digest("SHA1", input.toByteArray())
}
