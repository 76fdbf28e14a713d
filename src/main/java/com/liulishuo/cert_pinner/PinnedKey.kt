package com.liulishuo.cert_pinner

internal class PinnedKey(val hash: String, private val dnsNames: List<WildCardDomain>,
  val expiresAt: Long?, val version: Long) {

}
