/*
 * Keeps one debug environment name in the private "appconfig.debug.environment" preferences file,
 * under the same key for reads and writes.
 */
package com.liulishuo.appconfig.core

import android.app.Application
import android.content.Context

class DebugEnvironmentStore(
    private val application: Application
) {
    /**
     * Returns null until a name has been stored.
     */
    fun getEnvironmentName(): String? = application.getSharedPreferences(
        "appconfig.debug.environment",
        Context.MODE_PRIVATE
    ).getString("sp.key.app.config.current.environment.name", null)

    /**
     * Uses apply(), so the value is visible to reads at once while the disk write happens
     * asynchronously.
     */
    fun setEnvironmentName(name: String) {
        application.getSharedPreferences(
            "appconfig.debug.environment",
            Context.MODE_PRIVATE
        ).edit()
            .putString("sp.key.app.config.current.environment.name", name)
            .apply()
    }
}
