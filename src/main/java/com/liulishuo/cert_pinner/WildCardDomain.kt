package com.liulishuo.cert_pinner

internal data class WildCardDomain(private val domain: String, val includeSubdomains: Boolean) {
}
