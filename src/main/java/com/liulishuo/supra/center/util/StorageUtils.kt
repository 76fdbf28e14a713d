package com.liulishuo.supra.center.util

import android.content.Context
import android.os.Environment
import java.io.File

/** The app's cache and download folders: on external storage when it is there, else internal. */
object StorageUtils {
    fun getCacheDirectory(context: Context): File =
        (context.externalCacheDir ?: context.cacheDir).also { it.mkdirs() }

    fun getDownloadDir(context: Context): File =
        (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download"))
            .also { it.mkdirs() }
}
