/*
 * Entry point that sets up cache directories and shared configuration once, then opens URLs in a
 * web view screen. init must run before openWebView; until then openWebView only logs and returns.
 * A second init call is ignored, so a config passed later has no effect. setDelegate has no init
 * check.
 */
package com.liulishuo.alix

import android.app.Application
import android.content.Context
import android.util.Log
import com.liulishuo.alix.internal.AlixHolder
import com.liulishuo.alix.internal.WebViewActivity
import com.liulishuo.alix.storage.CacheDirs

object Alix {
    private var initialized = false
    private const val TAG = "AlixSDK"

    fun init(
        application: Application,
        envConfig: AppConfig,
        userInfoDelegate: ClientInfo,
        alixTracker: AlixTracker
    ) {
        if (initialized) {
            return
        }
        CacheDirs.initDirs(application.applicationContext)
        AlixHolder.setConfig(envConfig, userInfoDelegate, alixTracker)
        initialized = true
    }

    fun setDelegate(alixDelegate: ShareHandler) {
        AlixHolder.setAlixDelegate(alixDelegate)
    }

    fun openWebView(context: Context, httpUrl: String?) {
        if (!initialized) {
            Log.d(TAG, "alix is not init")
            return
        }
        // Falls back to the configured base URL when no URL is given.
        val url = (httpUrl ?: "").ifEmpty {
            AlixHolder.envConfig.baseUrl
        }
        val dev = AlixHolder.envConfig.isDebug
        // Tracks the raw httpUrl, which may be null, rather than the resolved url.
        AlixLogger.trackPairs(
            TAG,
            "alix_start",
            "url" to httpUrl,
            "isStaging" to dev,
            "isInit" to initialized
        )
        Log.d(TAG, "alix dev is $dev, url is $url")
        // Reached when httpUrl is null or empty and the configured base URL is empty as well.
        if (url.isEmpty()) {
            Log.d(TAG, "alix url is empty")
            return
        }

        WebViewActivity.launch(context, url)
    }
}
