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

class AliYunDnsProvider(
    okHttpBuilder: OkHttpClient.Builder,
    private val id: String,
    // The setting "supra.server" (a system property) points the query at that server.
    private val apiUrl: String = System.getProperty("supra.server")?.substringAfter("://") ?: "203.107.1.33"
) :
    NetworkDataProvider {
    private val httpClient: OkHttpClient = okHttpBuilder.build()

    override fun getUrl(): String = apiUrl

    override fun fetch(domain: String): NetworkResult {
        val result = NetworkResult()
        val requestUrl = "http://$apiUrl/$id/d?host="
        val request: Request = Request.Builder()
            .url("$requestUrl$domain")
            .build()
        val call: Call = httpClient.newCall(request)
        try {
            // execute blocks the calling thread until the response arrives or the call fails.
            val response: Response = call.execute()
            if (!response.isSuccessful) {
                response.close()
                throw RuntimeException("AliYun response is not Successful")
            }
            // string() reads the whole body and closes it.
            val responseBody = response.body?.string()
            if (responseBody.isNullOrEmpty()) {
                throw RuntimeException("AliYun response body is empty")
            }
            val jsonObject = JSONObject(responseBody)
            val ips: JSONArray = jsonObject.getJSONArray("ips")
            // An empty array counts as a failure, so a successful result always carries at least
            // one address.
            if (ips.length() <= 0) {
                throw RuntimeException("AliYun ips is empty")
            }
            result.setSuccess(true)

            // Copies each array entry in order, so the list order matches the server's reply.
            result.setUrls((0 until ips.length()).map { ips.getString(it) })
        } catch (e: Exception) {
            result.setSuccess(false)
            result.setRequestId("AliYun query error, exception = " + e.message)
            ThanosSelfLog.error {
                "AliYun query error, exception = " + e.message
            }
        }
        return result
    }
}
