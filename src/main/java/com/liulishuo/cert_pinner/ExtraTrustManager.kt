/*
 * Builds an X509TrustManager that hands the system trust manager, plus one that trusts only two CA
 * certificates read from assets, to FallbackTrustManager. It then wraps that trust manager in a
 * TLS socket factory. The factory is installed on an OkHttpClient.Builder only when the
 * thread-local legacy flag is true on the calling thread. Any failure along the way is logged, and
 * the builder is returned unchanged.
 */
package com.liulishuo.cert_pinner

import android.content.Context
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

// Combines the system trust manager with one backed by the given certificates
internal fun Map<String, X509Certificate>.asExtraTrustManager(bypassSSL: () -> Boolean): X509TrustManager {
    // load(null) creates an empty keystore; entries cannot be set before it is initialized.
    val localKeyStore = KeyStore.getInstance(KeyStore.getDefaultType()).also { it.load(null) }
    // Each map key becomes the certificate's alias.
    forEach { (alias, cert) -> localKeyStore.setCertificateEntry(alias, cert) }
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).also {
        it.init(localKeyStore)
    }
    // first() throws if the factory yields no X509TrustManager.
    val localTrustManager = factory.trustManagers.asSequence()
        .filterIsInstance<X509TrustManager>()
        .first()
    val systemTrustManager = SystemTrustManager.instance
    return FallbackTrustManager(systemTrustManager, localTrustManager, bypassSSL)
}

internal fun Context.createExtraTrustManager(bypassSSL: () -> Boolean): X509TrustManager {
    val cf = CertificateFactory.getInstance("X.509")
    return listOf("Comodo_UserTrust", "Comodo_RSA_CA")
        .map {
            // For example, "Comodo_RSA_CA" opens the asset "Comodo_RSA_CA.crt"; a missing asset
            // throws.
            val caInput: InputStream = assets.open("$it.crt")
            var ca: X509Certificate
            caInput.use { stream ->
                ca = cf.generateCertificate(stream) as X509Certificate
            }
            it to ca
        }
        .toMap()
        .asExtraTrustManager(bypassSSL)
}

internal fun Context.createTrustManagerWithCertificateFixes(deviceId: String): X509TrustManager {
    // The bypass check passed here always returns false.
    return createExtraTrustManager { false }
}

internal fun X509TrustManager.sslSocketFactory(): SSLSocketFactory {
    val sc = SSLContext.getInstance("TLS")
    // Null key managers mean no client certificate is offered; null randomness selects the default
    // source.
    sc.init(null, arrayOf<TrustManager>(this), null)
    return sc.socketFactory
}

internal fun OkHttpClient.Builder.fixCertificateIfNecessary(context: Context, deviceId: String): OkHttpClient.Builder {
    // Comparing with true treats an unset (null) flag as off.
    return if (LegacyFlagThreadLocal.INSTANCE.get() == true) {
        // Errors from reading assets or parsing certificates end here, and the original builder is
        // kept.
        runCatching {
            context.createTrustManagerWithCertificateFixes(deviceId).let {
                sslSocketFactory(it.sslSocketFactory(), it)
            }
        }.getOrElse {
            logger(CertPinnerLogLevel.e, "error in fixCertificateForOkHttp: ${it.localizedMessage ?: it.message}")
            this
        }
    } else {
        this
    }
}
