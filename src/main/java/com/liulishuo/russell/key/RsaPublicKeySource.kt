package com.liulishuo.russell.key

import com.liulishuo.russell.crypto.RSAEncryptedGsonEncoder

/**
 * The RSA public keys the app ships, as PEM assets: one for the dev account server, one for
 * production.
 */
object RsaPublicKeySource {
    val devPublicKey: String = RSAEncryptedGsonEncoder.devId
    val publicKey: String = RSAEncryptedGsonEncoder.prodId
}
