/*
 * Resolves the SDK's storage locations under the app's private files directory. getThanosDir
 * builds filesDir/thanos/<name from DirNameProvider>, creating it if absent, and caches the
 * absolute path once it exists.
 */
package com.liulishuo.thanossdk.utils

import android.content.Context
import java.io.File

object FileUtils {
    private var baseDir: File? = null
    private var thanosDirPath: String? = null
    private var crashDirPath: String? = null

    val crashDir: String?
        get() = crashDirPath

    /**
     * Get thanos info file path.
     *
     * @param context App Application context
     * @return Thanos info file
     */
    fun getThanosInfoFile(context: Context): File {
        return File(context.filesDir, "thanos-info.tmp")
    }

    private fun getThanosBaseDir(context: Context): File {
        return File(context.filesDir, "thanos")
    }

    fun getThanosDir(context: Context): String? {
        try {
            // Once cached, the path is returned without touching the file system again.
            if (thanosDirPath != null) return thanosDirPath
            baseDir = getThanosBaseDir(context)
            val localThanosDir = File(baseDir, DirNameProvider.provideDirName(context))
            if (!localThanosDir.exists()) {
                // If mkdirs fails, the path stays null and the next call tries again.
                if (localThanosDir.mkdirs()) {
                    thanosDirPath = localThanosDir.absolutePath
                }
            } else {
                thanosDirPath = localThanosDir.absolutePath
            }
        } catch (e: Exception) {
            // Exceptions are only logged, and the method then returns the cached path, which may
            // be null.
            ThanosSelfLog.error("FileUtils") { e.message }
        }

        return thanosDirPath
    }
}
