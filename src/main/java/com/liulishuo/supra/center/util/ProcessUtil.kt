package com.liulishuo.supra.center.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * Tells the app's main process (named as the package) from its other processes.
 */
object ProcessUtil {
    @Volatile
    private var application: Application? = null
    private val processName: String? by lazy { readProcessName() }

    fun init(application: Application) {
        this.application = application
    }

    /** True in the main process, and when the process name can't be read. */
    fun isMainProcess(): Boolean {
        val name = processName ?: return true
        return name == application?.packageName
    }

    private fun readProcessName(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        val manager = application?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return manager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }
}
