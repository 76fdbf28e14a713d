package com.liulishuo.cert_pinner

import com.liulishuo.thanossdk.api.getApiListener

fun PinningFailure.reportToThanos() {
  getApiListener().reportDomainError("cert-report.example",
      -1, """
          {
          "host": "$host",
          "chain": ${serverCerts.map {
            it.encoded
          }.map { "\"${it.toHex()}\"" }}
          }
          """)
}
