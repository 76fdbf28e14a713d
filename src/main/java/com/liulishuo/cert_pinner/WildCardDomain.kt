package com.liulishuo.cert_pinner

internal data class WildCardDomain(private val domain: String, val includeSubdomains: Boolean) {

  /**
   * "*.example.com" matches its subdomains such as "a.example.com" and "b.a.example.com", and
   * example.com itself; a plain name matches only itself. Case is ignored.
   */
  fun matches(host: String): Boolean {
    val name = host.lowercase()
    return name == domain || includeSubdomains && name.endsWith(".$domain")
  }
}

/**
 * Reads "example.com" or "*.example.com"; null for an empty name, a wildcard anywhere but in front,
 * or a character that no host name has.
 */
internal fun String.toWildCardDomain(): WildCardDomain? {
  val name = trim().lowercase()
  val includeSubdomains = name.startsWith("*.")
  val domain = if (includeSubdomains) name.substring(2) else name
  if (domain.isEmpty() || domain.startsWith(".") || domain.endsWith(".")) return null
  if (!domain.all { it.isLetterOrDigit() || it == '-' || it == '.' }) return null
  return WildCardDomain(domain, includeSubdomains)
}
