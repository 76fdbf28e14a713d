/*
 * Resolves a domain to IP addresses through an HTTP lookup server whose JSON reply wraps the
 * result in a status code. fetch sends a synchronous GET to <server>/d?dn=<domain> and checks the
 * HTTP status, the body and retCode. Only after those checks does it read data.<domain>.ips. Every
 * exception, including missing JSON keys, ends in an unsuccessful result carrying the message,
 * plus a log entry.
 */
package com.liulishuo.thanossdk.network.dns.provider

import com.liulishuo.thanossdk.network.model.NetworkDataProvider
import com.liulishuo.thanossdk.network.model.NetworkResult
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

class BaiShanYunDnsProvider(okHttpBuilder: OkHttpClient.Builder) : NetworkDataProvider {
    private val httpClient: OkHttpClient = okHttpBuilder.build()
    // The setting "supra.server" (a system property) points the query at that server, with its scheme.
    private val server = System.getProperty("supra.server") ?: "https://crab.qingcdn.com"
    private val host = server.substringAfter("://")

    override fun getUrl(): String = host

    override fun fetch(domain: String): NetworkResult {
        val result = NetworkResult()
        // The domain is appended as-is, with no encoding.
        val requestUrl = "$server/d?dn="
        val request: Request = Request.Builder()
            .url(requestUrl + domain)
            .build()
        val call: Call = httpClient.newCall(request)
        try {
            val response: Response = call.execute()
            if (!response.isSuccessful) {
                response.close()
                throw RuntimeException("BaiShanYun response is not Successful")
            }
            val responseBody = response.body?.string()
            if (responseBody.isNullOrEmpty()) {
                throw RuntimeException("BaiShanYun response body is empty")
            }

            val jsonObject = JSONObject(responseBody)
            // retCode is read as a string, and only "0" passes. Any other value throws with the
            // server's msg, and a missing key makes getString throw as well.
            val retCode: String = jsonObject.getString("retCode")
            if (retCode != "0") {
                val msg: String =jsonObject.getString("msg")
                throw RuntimeException("BaiShanYun message error retCode = "
                    + retCode
                    + " msg = "
                    + msg
                )
            }
            // The reply must hold an entry keyed by exactly the domain string that was passed in;
            // otherwise getJSONObject throws.
            val data: JSONObject =jsonObject.getJSONObject("data").getJSONObject(domain)
            val ips: JSONArray = data.getJSONArray("ips")
            // An empty list is treated as failure, so success always means at least one address.
            if (ips.length() <= 0) {
                throw RuntimeException("BaiShanYun data error ips is empty")
            }
            result.setSuccess(true)
            result.setUrls((0 until ips.length()).map {  ips.getString(it) })
        } catch (e: Exception) {
            result.setSuccess(false)
            result.setRequestId("BaiShanYunDnsProvider query error, exception = " + e.message)
            ThanosSelfLog.error {
                "BaiShanYunDnsProvider query error, exception = " + e.message
            }
        }
        return result
    }
}
