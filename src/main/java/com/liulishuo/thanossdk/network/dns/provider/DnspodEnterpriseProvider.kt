/*
 * Resolves a domain through an HTTP lookup server that takes the domain DES-encrypted with a
 * shared key and answers with an encrypted body. fetch encrypts the domain to hex and sends it
 * with the id. It then decrypts the reply with the same key and splits it into addresses.
 * encryptDomain and decrypt both use DES in ECB mode with PKCS5 padding and the key spec built at
 * construction, so both directions depend on that one key.
 */
package com.liulishuo.thanossdk.network.dns.provider

import com.liulishuo.thanossdk.network.model.NetworkDataProvider
import com.liulishuo.thanossdk.network.model.NetworkResult
import com.liulishuo.thanossdk.utils.Hex
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import okhttp3.OkHttpClient
import okhttp3.Request

class DnspodEnterpriseProvider(
    okHttpBuilder: OkHttpClient.Builder,
    private val id: String,
    key: String,
    // The setting "supra.server" (a system property) points the query at that server.
    private val apiUrl: String = System.getProperty("supra.server")?.substringAfter("://") ?: "119.29.29.29"
) : NetworkDataProvider {
    private val httpClient: OkHttpClient = okHttpBuilder.build()
    private val keySpec: SecretKeySpec

    /**
     * The UTF-8 bytes of the key text become the DES key that both encryption and decryption
     * share.
     */
    init {
        try {
            val keyBytes = key.toByteArray(Charset.forName("utf-8"))
            keySpec = SecretKeySpec(keyBytes, "DES")
        } catch (e: UnsupportedEncodingException) {
            throw  RuntimeException(e)
        }
    }

    /**
     * Hex-decodes the reply, decrypts it and reads it as UTF-8. On any exception it prints the
     * stack trace and returns "". fetch then rejects that result, because splitting "" leaves no
     * parts and the size check fails.
     */
    private fun decrypt(value: String): String {
        val result = ""
        try {
            val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec)
            val encryptedData = cipher.doFinal(Hex.decode(value.toCharArray()))
            return String(encryptedData, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Returns the ciphertext as hex. On any exception it returns "", and fetch still sends the
     * request with an empty dn value.
     */
    private fun encryptDomain(domain: String): String {
        val result = ""
        try {
            val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec)
            val value = cipher.doFinal(domain.toByteArray(Charset.forName("utf-8")))
            return Hex.toHexString(value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    override fun getUrl(): String = apiUrl

    override fun fetch(domain: String): NetworkResult {
        val result = NetworkResult()
        // The hex-encrypted domain and the id travel as query parameters on a plain HTTP request.
        var request = Request.Builder()
            .url("http://$apiUrl/d?ttl=1&dn=" + encryptDomain(domain) + "&id=" + id)
            .build()
        val call = httpClient.newCall(request)
        try {
            val response = call.execute()
            if (!response.isSuccessful) {
                response.close()
                throw RuntimeException("Dnspod response is not Successful")
            }
            val responseBody =  response.body?.string()
            if (responseBody.isNullOrEmpty()) {
                throw RuntimeException("Dnspod response body is empty")
            }
            val value = decrypt(responseBody)
            // The decrypted body has two comma-separated parts; the first lists the IPs separated by ';'
            val addressLists =  value.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            // Anything other than exactly two parts, including an empty decrypt result, is treated
            // as malformed.
            if (addressLists.size != 2) {
                throw RuntimeException("Dnspod response body format is illegal")
            }
            val ips: List<String> =  addressLists[0].split(";".toRegex()).dropLastWhile { it.isEmpty() }
            if (ips.isEmpty()) {
                throw RuntimeException("Dnspod response ips is empty")
            }
            result.setSuccess(true)
            result.setUrls(ips)
        } catch (e: Exception) {
            // Any failure, including a malformed or undecryptable body, ends as an unsuccessful
            // result with the message stored as the request id.
            result.setSuccess(false)
            result.setRequestId("Dnspod query error, message = " + e.message)
            ThanosSelfLog.error {
                "Dnspod query error, message = " + e.message
            }
        }
        return result
    }
}
