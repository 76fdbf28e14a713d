/*
 * Checks a connection's server certificates against pinned public keys, and reports or refuses on
 * a mismatch. create turns the host list and a JSON key list into a PinnerSet. check asks that set
 * whether the host is pinned, then whether the chain carries a covering key, and otherwise builds
 * a PinningFailure for the callback. The shared instance is built lazily from initializer.
 */
package com.liulishuo.cert_pinner

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

class PublicKeyPinner internal constructor(
  private val pinnerSet: PinnerSet,
  private val onPinningFailure: (PinningFailure) -> Unit) {

  /**
   * Checks the server [certificates] of a pinned [host] and reports a mismatch; for a host that
   * enforces pinning the connection is refused with SSLPeerUnverifiedException.
   */
  internal fun check(host: String, certificates: List<Certificate>) {
    // A host not in the pinned list is never checked or reported.
    val pinnedHost = pinnerSet.pinnedHostFor(host) ?: return
    val chain = certificates.filterIsInstance<X509Certificate>()
    if (pinnerSet.check(host, chain)) return
    val failure = PinningFailure().also {
      it.host = host
      it.serverCerts = chain.toTypedArray()
      it.connectionBlocked = pinnedHost.enforcesPinning
    }
    onPinningFailure(failure)
    // The callback runs before the throw, so a refused connection is still reported.
    if (pinnedHost.enforcesPinning) {
      throw SSLPeerUnverifiedException("public key pinning failed for $host")
    }
  }

  companion object {
    @Volatile
    var initializer: () -> PublicKeyPinner? = { null }
      set(value) {
        field = value
        // Each assignment drops any pinner built so far; the next read of instance calls the new
        // initializer once.
        pinner = lazy { value() }
      }

    @Volatile
    private var pinner = lazy { initializer() }

    /** Made by the latest initializer on first use, so one set after an early use still counts. */
    val instance: PublicKeyPinner?
      get() = pinner.value

    internal fun create(hosts: List<PinnedHost>, keys: InputStream,
      onPinningFailed: (PinningFailure) -> Unit): PublicKeyPinner? = try {
      val gson = Gson()
      val typeToken: TypeToken<List<KeyConfig>> = KeyListTypeToken()
      val reader = keys.bufferedReader()
      val keyConfigs = gson.fromJson<List<KeyConfig>>(reader, typeToken.type)
      val pinnedKeys = keyConfigs.map { config ->
        val pinnedKey = config.toPinnedKey()
        // This returns from create itself, so one unreadable key entry, such as one without
        // sha256, gives a null pinner rather than a pinner without that key; the finally still
        // closes keys.
        if (pinnedKey == null) {
          return null
        }
        pinnedKey
      }
      val wildcardDomains = hosts.map { config ->
        val wildCardDomain = config.host.toWildCardDomain()
        if (wildCardDomain == null) {
          // The exception is caught below, so a malformed host also makes create return null.
          throw IllegalArgumentException("malformed host $config")
        }
        Pair(wildCardDomain, config)
      }
      val pinnerSet = PinnerSet(pinnedKeys, wildcardDomains)
      PublicKeyPinner(pinnerSet, onPinningFailed)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    } finally {
      try {
        keys.close()
      } catch (e: Exception) {
      }

    }

    private class KeyListTypeToken : TypeToken<List<KeyConfig>>()

  }

}
