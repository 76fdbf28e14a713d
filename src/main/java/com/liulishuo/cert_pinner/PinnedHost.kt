/*
 * Names a host to pin and whether a mismatch refuses the connection; the default hosts only
 * report.
 */
package com.liulishuo.cert_pinner

data class PinnedHost(val host: String, val enforcesPinning: Boolean = false) {
  internal companion object {
    internal val defaultHosts = listOf("alpha.service.example", "beta.service.example",
        "gamma.service.example")
        .map {
          PinnedHost(it)
        }
  }

}
