package com.liulishuo.asset.delite

import okhttp3.OkHttpClient

object DS3Assets {
    internal var baseUrl = "http://asset-server.example"
    /**
     * Custom OkHttpClient to use for making asset download/update requests.
     */
    @JvmStatic
    var okHttpClient: OkHttpClient? = null
    /**
     * The default logger drops every message; assign one to see asset logs.
     */
    @JvmStatic
    var logger = { message: String -> }
}
