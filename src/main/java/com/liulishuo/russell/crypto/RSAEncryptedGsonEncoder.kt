/*
 * Serializes objects to JSON with Gson and RSA-encrypts the string fields whose names pass the
 * filter. The public key is parsed from the supplied PEM stream on first use and then kept. Each
 * encode call builds its own cipher and a lift that maps a selected name to name plus "Encrypted",
 * with the value encrypted and Base64-encoded without line wraps. It then hands that lift to
 * LiftingGsonEncoder.
 */
package com.liulishuo.russell.crypto

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import com.liulishuo.russell.Encoder
import java.io.InputStream
import java.security.interfaces.RSAPublicKey
import javax.crypto.Cipher

/**
 * gson 使用 {@link RSA} 字段加密的序列化.
 *
 * @param publicKeyPem RSA 公钥. *PEM* 格式.
 * @param names 筛选功能, 当只有传入的 name 为 ture 时 开启对其的加密.
 */
class RSAEncryptedGsonEncoder(
        publicKeyPem: () -> InputStream,
        val names: (name: String) -> Boolean
) : Encoder<Gson> {
    companion object {
        /** 非生产环境加密ID */
        val devId: String = "DEV-EA237BC8-08E3-4416-B724-352FA19E8358"
        /** 生产环境加密ID */
        val prodId: String  = "PROD-26277592-7226-423E-ADD5-57CAC3D912B6"

        /**
         * @param assetFileName 公钥文件
         * @param names 需要加密的表单字段名
         */
        fun createEncoder(
                context: Context,
                assetFileName: String = prodId,
                names: (String) -> Boolean = setOf("currentPwd", "password", "uid", "pwd", "mobile", "email")::contains
        ): RSAEncryptedGsonEncoder {
            // The asset is opened only when publicKey is first read, not when the encoder is
            // created.
            return RSAEncryptedGsonEncoder({ context.assets.open(assetFileName) }, names)
        }
    }

    val publicKey: RSAPublicKey by lazy { publicKeyPem().readRSAPublicKey() }

    override fun <T : Any> Gson.encode(input: T): String {
        // The cipher is lazy, so it is created only when a selected field has a non-null value.
        // With PKCS1 padding, each plaintext must fit in the key size minus 11 bytes, for example
        // 245 bytes for a 2048-bit key.
        val cipher by lazy { Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, publicKey) } }
        val lift: (String) -> ((String?) -> Pair<String, String?>)? = { name ->
            when {
                // Names that fail the filter get no lift and are written unchanged, and a null
                // value stays null under the new name.
                names(name) ->
                    fun (s: String?) =
                            Pair(
                                    name + "Encrypted",
                                    s?.let { Base64.encodeToString(cipher.doFinal(it.toByteArray()), Base64.NO_WRAP) }
                            )
                else -> null
            }
        }
        return with(LiftingGsonEncoder(lift)) { this@encode.encode(input) }
    }
}
