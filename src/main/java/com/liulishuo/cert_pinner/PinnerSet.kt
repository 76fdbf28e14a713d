package com.liulishuo.cert_pinner

import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.util.concurrent.ConcurrentHashMap

internal open class PinnerSet internal constructor(private val pinners: List<PinnedKey>,
  private val pinnedHosts: List<Pair<WildCardDomain, PinnedHost>>) {

  /**
   * Host name to its PinnedHost, or to NotPinned.
   */
  private val hostCache = ConcurrentHashMap<String, Any>()

  /**
   * Host and certificate key hashes to the pinned keys whose hash is among them.
   */
  private val chainCache = ConcurrentHashMap<String, List<PinnedKey>>()

  private object NotPinned

  /**
   * The first pinned host entry matching [host], or null when the host is not pinned.
   */
  fun pinnedHostFor(host: String): PinnedHost? {
    val entry = hostCache.getOrPut(host) {
      pinnedHosts.firstOrNull { it.first.matches(host) }?.second ?: NotPinned
    }
    return entry as? PinnedHost
  }

  /**
   * True when a certificate of [chain] carries a public key pinned for [host]: the SHA-256 of its
   * encoded public key (SubjectPublicKeyInfo), in hex, equals a valid key's hash.
   */
  fun check(host: String, chain: List<X509Certificate>): Boolean {
    val hashes = chain.map { MessageDigest.getInstance("SHA-256").digest(it.publicKey.encoded).toHex() }
    val result = chainCache.getOrPut("$host/${hashes.joinToString(",")}") {
      pinners.filter { key -> key.hash in hashes }
    }
    val now = System.currentTimeMillis()
    return result.any { key -> key.covers(host, now) }
  }
}
