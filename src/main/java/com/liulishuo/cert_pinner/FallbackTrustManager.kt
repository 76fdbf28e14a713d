/*
 * Wraps two X509 trust managers so that a server chain is accepted if either one accepts it.
 * Otherwise the chain passes only when bypassSSL returns true at that moment. Client checks and
 * accepted issuers come from the baseline manager alone.
 */
package com.liulishuo.cert_pinner

import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

internal class FallbackTrustManager constructor(
  private val baselineTrustManager: X509TrustManager,
  private val extraTrustManager: X509TrustManager,
  private val bypassSSL: () -> Boolean
) : X509TrustManager {
  override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
    baselineTrustManager.checkClientTrusted(chain, authType)
  }

  @Throws(CertificateException::class)
  override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
    try {
      baselineTrustManager.checkServerTrusted(chain, authType)
    } catch (e: Exception) {
      logger(CertPinnerLogLevel.d, "baseline certificates failed ${e.localizedMessage}")
      try {
        extraTrustManager.checkServerTrusted(chain, authType)
      } catch (e: Exception) {
        logger(CertPinnerLogLevel.e, "extra certificates failed ${e.localizedMessage}")
        // bypassSSL is asked on each failure, so a changed answer applies to the next handshake.
        // The exception thrown is the one from the extra manager.
        if (!bypassSSL()) {
          throw e
        }
      }
    }
  }

  override fun getAcceptedIssuers(): Array<out X509Certificate?> {
    return baselineTrustManager.acceptedIssuers
  }
}
