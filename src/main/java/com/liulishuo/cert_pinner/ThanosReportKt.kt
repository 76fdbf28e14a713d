/*
 * Reports a pinning failure through the thanossdk listener as JSON: the host and each
 * certificate's DER encoding in hex.
 */
package com.liulishuo.cert_pinner

import com.liulishuo.thanossdk.api.apiListener

fun PinningFailure.reportToThanos() {
  apiListener.reportDomainError("cert-report.example",
      -1, """
          {
          "host": "$host",
          "chain": ${serverCerts.map {
            it.encoded
          }.map { "\"${it.toHex()}\"" }}
          }
          """)
}
