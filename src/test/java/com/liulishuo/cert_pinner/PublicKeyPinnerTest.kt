/*
 * Loads certificates from the app's assets, hashes their public keys into pin lists and checks
 * server chains with PublicKeyPinner. The hosts are the defaults plus account.example, the only
 * one added with enforcement on. Each failure goes into a list that the tests read. A third test
 * sets CanaryChecker's shares directly and reads its two decisions for one device.
 */
package com.liulishuo.cert_pinner

import android.app.Application
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Public key pinning: a pinned host whose server shows none of its pinned keys is reported, and
 * refused where the host enforces pinning.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublicKeyPinnerTest {

  private val app = RuntimeEnvironment.getApplication()

  private fun cert(asset: String): X509Certificate = app.assets.open(asset).use {
    CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
  }

  /**
   * The pin is the hex SHA-256 of the encoded public key, the same form as the sha256 field in the
   * pin JSON.
   */
  private fun keyHash(cert: X509Certificate) =
    MessageDigest.getInstance("SHA-256").digest(cert.publicKey.encoded).toHex()

  /**
   * Each pinner built here adds account.example as enforced and reports failures into the given
   * list. The !! fails the test if create returns null.
   */
  private fun pinner(json: String, failures: MutableList<PinningFailure>) = PublicKeyPinner.create(
    PinnedHost.defaultHosts + PinnedHost("account.example", true), json.byteInputStream()
  ) { failures += it }!!

  @Test
  fun unknownKeyIsReportedAndRefusedOnlyWhereEnforced() {
    // Asked for before the app sets pinning up there is no pinner; that doesn't last past the set-up.
    PublicKeyPinner.initializer = { null }
    assertNull(PublicKeyPinner.instance)
    val failures = mutableListOf<PinningFailure>()
    CertKeyPinnerApi.init(app.certContext(), PinnedHost.defaultHosts + PinnedHost("account.example", true)) {
      failures += it
    }
    val pinner = PublicKeyPinner.instance!!
    val server = listOf(cert("Comodo_UserTrust.crt"))

    // alpha.service.example is one of the default hosts, where a key mismatch is only reported, so
    // no exception is thrown.
    pinner.check("alpha.service.example", server)
    assertEquals(1, failures.size)
    assertFalse(failures[0].connectionBlocked)

    try {
      pinner.check("account.example", server)
      throw AssertionError("an enforced host must refuse an unpinned key")
    } catch (expected: SSLPeerUnverifiedException) {
    }
    assertEquals("account.example", failures[1].host)
    assertTrue(failures[1].connectionBlocked)

    // A host on no pin list is not checked at all, so the failure count stays at 2.
    pinner.check("other.example", server)
    assertEquals(2, failures.size)
  }

  @Test
  fun pinnedKeyPassesWhileValidForTheNamedHosts() {
    val userTrust = cert("Comodo_UserTrust.crt")
    val failures = mutableListOf<PinningFailure>()
    val valid = pinner("""[{"sha256": "${keyHash(userTrust)}", "dns_names": ["*.service.example"],
      "not_before": "2020-01-01T00:00:00Z", "not_after": "2999-01-01T00:00:00Z"}]""", failures)
    // The first certificate's key isn't pinned, yet the check passes because another key in the
    // chain matches the pin.
    valid.check("beta.service.example", listOf(cert("Comodo_RSA_CA.crt"), userTrust))
    assertTrue(failures.isEmpty())

    // The key names only *.service.example, so account.example is refused.
    try {
      valid.check("account.example", listOf(userTrust))
      throw AssertionError("a key pins only the hosts it names")
    } catch (expected: SSLPeerUnverifiedException) {
    }

    val expired = pinner("""[{"sha256": "${keyHash(userTrust)}", "dns_names": ["*.service.example"],
      "not_before": "2020-01-01T00:00:00Z", "not_after": "2021-01-01T00:00:00Z"}]""", failures)
    // Past its not_after date the pin no longer counts, so the same key on the same host is now
    // reported.
    expired.check("beta.service.example", listOf(userTrust))
    assertEquals("beta.service.example", failures.last().host)
  }

  @Test
  fun canaryShareDecidesPinning() {
    val checker = CanaryChecker("http://127.0.0.1:1/pkp")
    // With shares (1.0, 0.0) the device is in the canary release but isAllowed is false. Swapping
    // the shares to (0.0, 1.0) flips both answers, so each share drives one answer. Each config is
    // stamped with the current time.
    checker.setCanaryConfig(CanaryReleasingConfig(1.0, 0.0) to System.currentTimeMillis())
    assertTrue(checker.isCanaryReleased(deviceId = "device-1"))
    assertFalse(checker.isAllowed("device-1"))
    checker.setCanaryConfig(CanaryReleasingConfig(0.0, 1.0) to System.currentTimeMillis())
    assertFalse(checker.isCanaryReleased(deviceId = "device-1"))
    assertTrue(checker.isAllowed("device-1"))
  }
}
