/*
 * Data holder with four nullable fields, each text or a list of text.
 */
package com.liulishuo.cert_pinner

data class KeyConfig(
    val sha256: String?,
    val dns_names: List<String>?,
    val not_before: String?,
    val not_after: String?
)
