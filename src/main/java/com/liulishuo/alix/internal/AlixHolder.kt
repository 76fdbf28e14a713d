/*
 * Keeps process-wide settings in one singleton: setConfig replaces the app config, client info and
 * tracker together and also writes the config back to AppConfig.holder. setAlixDelegate sets the
 * share handler separately, and each property is writable only through these two methods.
 */
package com.liulishuo.alix.internal

import com.liulishuo.alix.AlixTracker
import com.liulishuo.alix.AppConfig
import com.liulishuo.alix.ClientInfo
import com.liulishuo.alix.ShareHandler

object AlixHolder {
    var envConfig: AppConfig = AppConfig.holder.get()
        private set
    /**
     * Stays null until setConfig runs.
     */
    var userInfoDelegate: ClientInfo? = null
        private set
    var alixDelegate: ShareHandler? = null
        private set
    var alixTracker: AlixTracker = AlixTracker.GlobalTracker.getDelegate()
        private set

    fun setConfig(envConfig: AppConfig, userInfoDelegate: ClientInfo, alixTracker: AlixTracker) {
        this.envConfig = envConfig
        AppConfig.holder.set(envConfig)
        this.userInfoDelegate = userInfoDelegate
        this.alixTracker = alixTracker
    }

    fun setAlixDelegate(alixDelegate: ShareHandler) {
        this.alixDelegate = alixDelegate
    }
}
