package com.liulishuo.alix.internal

import com.liulishuo.alix.AlixTracker
import com.liulishuo.alix.AppConfig2
import com.liulishuo.alix.ClientInfo
import com.liulishuo.alix.ShareHandler

object AlixHolder {
    var envConfig: AppConfig2 = AppConfig2.holder.get()
        private set
    var userInfoDelegate: ClientInfo? = null
        private set
    var alixDelegate: ShareHandler? = null
        private set
    var alixTracker: AlixTracker = AlixTracker.DEFAULT.get()
        private set

    fun setConfig(envConfig: AppConfig2, userInfoDelegate: ClientInfo, alixTracker: AlixTracker) {
        this.envConfig = envConfig
        this.userInfoDelegate = userInfoDelegate
        this.alixTracker = alixTracker
    }

    fun setAlixDelegate(alixDelegate: ShareHandler) {
        this.alixDelegate = alixDelegate
    }
}
