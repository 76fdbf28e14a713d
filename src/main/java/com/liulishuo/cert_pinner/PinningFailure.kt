/*
 * Holds one pinning mismatch for the failure callback: the host, the server chain and whether the
 * connection was refused. Equality, hash and text treat the certificate array by its content.
 */
package com.liulishuo.cert_pinner

import java.security.cert.X509Certificate
import java.util.Arrays

class PinningFailure {
  lateinit var host: String
  lateinit var serverCerts: Array<X509Certificate>
  var connectionBlocked: Boolean = false

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PinningFailure

    if (host != other.host) return false
    if (!Arrays.equals(serverCerts, other.serverCerts)) return false
    if (connectionBlocked != other.connectionBlocked) return false

    return true
  }

  /**
   * Reading host or serverCerts before they are set throws UninitializedPropertyAccessException,
   * so equals, hashCode and toString throw too.
   */
  override fun hashCode(): Int {
    var result = host.hashCode()
    result = 31 * result + Arrays.hashCode(serverCerts)
    result = 31 * result + connectionBlocked.hashCode()
    return result
  }

  override fun toString(): String {
    return "PinningFailure(host=$host, serverCerts=${Arrays.toString(serverCerts)}, connectionBlocked=$connectionBlocked)"
  }


}
