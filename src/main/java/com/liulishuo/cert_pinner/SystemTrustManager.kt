/*
 * Builds the platform's default X509 trust manager once, on first use. It comes from a
 * TrustManagerFactory initialized with a null key store, which selects the system's trusted roots.
 * Failures that the default setup should not produce become IllegalStateException.
 */
package com.liulishuo.cert_pinner

import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal object SystemTrustManager {
  internal val instance: X509TrustManager by lazy {
    this.loadTrustManager()
  }

  private fun loadTrustManager(): X509TrustManager {
    val trustManagerFactory: TrustManagerFactory = try {
      TrustManagerFactory
        .getInstance(TrustManagerFactory.getDefaultAlgorithm())
    } catch (e: NoSuchAlgorithmException) {
      throw IllegalStateException("Should never happen")
    }

    try {
      trustManagerFactory.init(null as KeyStore?)
    } catch (e: KeyStoreException) {
      throw IllegalStateException("Should never happen")
    }

    var x509TrustManager: X509TrustManager? = null

    // The loop keeps overwriting, so if the factory returns several X509 managers, the last one is
    // used.
    for (trustManager in trustManagerFactory.trustManagers) {
      if (trustManager is X509TrustManager) {
        x509TrustManager = trustManager
      }
    }
    if (x509TrustManager == null) {
      throw IllegalStateException(("Should never happen").toString())
    }
    return x509TrustManager
  }
}
