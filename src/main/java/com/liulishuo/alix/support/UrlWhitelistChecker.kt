/*
 * Calls the callback once, synchronously, with true only if the URL's host equals a listed host or
 * is a subdomain of one; a parse failure or missing host counts as no match.
 */
package com.liulishuo.alix.support

import android.net.Uri

object UrlWhitelistChecker {
  private val hosts: Array<String> = arrayOf("primary.example", "secondary.example")

  fun checkWhitelisted(code: Int, url: String, callback: (Boolean) -> Unit) {
    var matched = false
    for (host in hosts) {
      val result = runCatching {
        Uri.parse(url)?.host?.let { it == host || it.endsWith(".$host") }
      }.getOrNull()
      if (result == true) {
        matched = true
        break
      }
    }
    callback(matched)
  }
}
