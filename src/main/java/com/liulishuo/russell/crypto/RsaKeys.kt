/*
 * Parses an RSA public key from PEM text. It drops the first and last lines, joins the rest with
 * joinToString's default separator, Base64-decodes the result and reads it as an X.509 key.
 */
package com.liulishuo.russell.crypto

import android.util.Base64
import com.liulishuo.russell.v0.Encrypted
import java.io.InputStream
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec

/**
 * Returns the companion, so Encrypted.encrypted().createEncoder(context) reaches the factory.
 */
fun Encrypted.encrypted() = RSAEncryptedGsonEncoder.Companion

/**
 * PEM 转换为 [RSAPublicKey].
 */
fun InputStream.readRSAPublicKey() = KeyFactory.getInstance("RSA").generatePublic(
        X509EncodedKeySpec(
                Base64.decode(
                        reader().buffered().readLines()
                                /**
                                 * 对pem文本的头尾处理
                                 */
                                .drop(1).dropLast(1).joinToString(),
                        0)

        )
).run { this as RSAPublicKey }
