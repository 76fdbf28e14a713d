package com.liulishuo.alix.storage

import android.content.Context
import java.io.File

internal object StorageUtils {
    /** The app's external cache folder, or its internal one when no external storage is there. */
    fun getCacheDir(context: Context): File = context.externalCacheDir ?: context.cacheDir
}
