/*
 * Rewrites game-start routes whose URI has no "extra" parameter before they reach the activity.
 * sceneType becomes an int extra, all other query parameters are packed into one JSON "extra"
 * string, and the path and URI are reset to the bare route. Each non-null postcard, rewritten or
 * not, is passed on with onContinue.
 */
package com.liulishuo.supra.interceptor

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.liulishuo.supra.ProviderLogger
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.moshi.MoshiAdapters

@Interceptor(priority = 1)
class GameStartInterceptor : IInterceptor {
    override fun init(context: Context) {
        ProviderLogger.info("GameInterceptor", "GameInterceptor init")
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        postcard?.let {
            // Example: "/game/start?sceneType=3&id=7" gives sceneType 3 and extra {"id":"7"}. A
            // URI that already has "extra" passes through untouched.
            if (it.path?.contains("/game/start") == true && it.uri?.queryParameterNames?.contains("extra") != true) {
                // A non-numeric sceneType throws in toInt. The failure is logged, and the rest of
                // the block, including the path and URI reset, is skipped.
                runCatching {
                    it.uri.getQueryParameter("sceneType")?.let { sceneType ->
                        it.withInt("sceneType", sceneType.toInt())
                    }

                    // Remaining query parameters are passed on as one JSON "extra" string
                    val map = it.uri.queryParameterNames.filter { param -> param != "sceneType" }
                        .map { key -> key to it.uri?.getQueryParameter(key) }
                        .toMap()
                        .takeIf { map -> map.keys.isNotEmpty() }
                    if (map != null) {
                        val jsonString = MoshiAdapters.adapter(Map::class.java).toJson(map)
                        it.withString("extra", jsonString)
                    }

                    it.setPath("/game/start")
                    it.setUri(Uri.parse("/game/start"))
                }.exceptionOrNull()?.let { exception ->
                    ProviderLogger.info("GameInterceptor", "process fail", exception)
                }
                SensorsAnalytics.trackEvent("GameProcessStart")
            }
            // When postcard is null, nothing runs, including onContinue.
            callback?.onContinue(it)
        }
    }
}
