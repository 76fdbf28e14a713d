/*
 * Resolves and creates the alix_tmp and log folders under the app cache directory, and hands out
 * RTC and RTM log file paths inside the log folder. initDirs must run before any other member is
 * used, because the lateinit paths throw until it sets them.
 */
package com.liulishuo.alix.storage

import android.content.Context

import java.io.File

internal object CacheDirs {

    private lateinit var CACHE: String
    lateinit var TMP: String
    lateinit var LOG: String

    private fun generateDirInCache(name: String) = File(CACHE, name)

    private fun ensureDirExists(dir: String) {
        val f = File(dir)
        if (!f.exists()) {
            f.mkdirs()
        }
    }

    fun initDirs(context: Context) {
        CACHE = StorageUtils.getCacheDir(context.applicationContext).absolutePath
        TMP = generateDirInCache("alix_tmp").absolutePath
        LOG = generateDirInCache("log").absolutePath

        ensureDirExists(TMP)
        ensureDirExists(LOG)
    }

    fun getRtcLogPath(): String {
        val logFile = File(LOG, "agora-rtc.log")
        // createNewFile makes an empty file, relying on the log folder that initDirs created.
        if (!logFile.exists()) {
            logFile.createNewFile()
        }
        return logFile.absolutePath
    }

    fun getRtmLogPath(): String {
        val logFile = File(LOG, "agora-rtm.log")
        if (!logFile.exists()) {
            logFile.createNewFile()
        }
        return logFile.absolutePath
    }
}
