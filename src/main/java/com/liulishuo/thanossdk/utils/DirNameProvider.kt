package com.liulishuo.thanossdk.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/**
 * Names the log directory after the current process, so that each process of the app keeps its
 * own log store ("com.example:push" becomes "com.example_push").
 */
object DirNameProvider {
    fun provideDirName(context: Context): String {
        val pid = Process.myPid()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val processName = manager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        return (processName ?: context.packageName).replace(':', '_')
    }
}
