/*
 * Exposes an RsaPublicKeySource's key strings and builds encoders from asset files.
 */
package com.liulishuo.russell.crypto

import android.content.Context
import com.liulishuo.russell.key.RsaPublicKeySource

/**
 * Makes RSA field encoders from the key assets that source names.
 */
class RsaCompanion(private val source: RsaPublicKeySource) {
    /**
     * Both keys are read from source on each access.
     */
    val devPublicKey: String
        get() = source.devPublicKey
    val publicKey: String
        get() = source.publicKey

    /**
     * Built from context and assetFileName alone; source plays no part.
     */
    fun createEncoder(context: Context, assetFileName: String): RSAEncryptedGsonEncoder =
        RSAEncryptedGsonEncoder.createEncoder(context, assetFileName)
}

fun RsaPublicKeySource.asRsaCompanion(): RsaCompanion = RsaCompanion(this)
