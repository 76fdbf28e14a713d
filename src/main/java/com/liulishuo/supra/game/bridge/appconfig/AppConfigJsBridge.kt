/*
 * Exposes one bridge method that logs the request as JSON and returns the config value resolved
 * for the requested key, wrapped in an AppConfigResult.
 */
package com.liulishuo.supra.game.bridge.appconfig

import com.liulishuo.appconfig.core.AppConfig
import com.liulishuo.cocoskit.bridge.BaseJsBridge
import com.liulishuo.cocoskit.bridge.BridgeMethod
import com.liulishuo.supra.center.moshi.MoshiAdapters
import com.liulishuo.supra.game.GameLog

class AppConfigJsBridge : BaseJsBridge() {

    private val bridgeName = "AppConfigJsBridge"

    @BridgeMethod("getAppConfigByKey")
    fun getAppConfigByKey(params: AppConfigParams): AppConfigResult {
        // The parameters are serialized only for the log line; the lookup itself uses params.key
        // directly.
        val paramsJson = MoshiAdapters.adapter(AppConfigParams::class.java).toJson(params)
        GameLog.info(bridgeName, "getAppConfigByKey ==> params = $paramsJson")
        val appConfig = AppConfig.getCurrentRoots().resolve(params.key, null)
        return AppConfigResult(appConfig)
    }
}
