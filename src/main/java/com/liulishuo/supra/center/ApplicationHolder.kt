package com.liulishuo.supra.center

import android.app.Application

/**
 * Holds the running Application, set by MainApplication.onCreate before anything else starts.
 */
object ApplicationHolder {
    @Volatile
    private var application: Application? = null

    @JvmStatic
    fun setApplication(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun getApplication(): Application =
        checkNotNull(application) { "ApplicationHolder.setApplication has not been called" }
}
