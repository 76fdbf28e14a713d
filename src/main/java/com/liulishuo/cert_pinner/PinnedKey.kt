package com.liulishuo.cert_pinner

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class PinnedKey(val hash: String, private val dnsNames: List<WildCardDomain>,
  val expiresAt: Long?, val version: Long) {

  /**
   * Whether this key pins [host] at time [now]: one of its names matches and it has not expired.
   */
  fun covers(host: String, now: Long): Boolean {
    return (expiresAt == null || now <= expiresAt) && dnsNames.any { it.matches(host) }
  }
}

/**
 * Dates are UTC, in the form "2024-01-31T00:00:00Z". A key without sha256 or names, or with a name
 * or date that does not read, gives null. not_before becomes the version, in epoch milliseconds.
 */
internal fun KeyConfig.toPinnedKey(): PinnedKey? {
  val hash = sha256?.lowercase() ?: return null
  val names = dns_names?.map { it.toWildCardDomain() ?: return null } ?: return null
  if (names.isEmpty()) return null
  val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
  }
  return try {
    PinnedKey(
      hash, names,
      not_after?.let { format.parse(it)?.time },
      not_before?.let { format.parse(it)?.time } ?: 0L
    )
  } catch (e: ParseException) {
    null
  }
}
