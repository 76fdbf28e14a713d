/*
 * Reads the channel from manifest meta-data once, falls back to a default, and caches it;
 * readMetaData also serves other manifest keys and turns any failure into null.
 */
package com.liulishuo.supra.center

import android.content.Context
import android.content.pm.PackageManager

/**
 * The distribution channel that the app was packed for: the manifest's meta-data "supra.channel".
 */
object ChannelHelper {
    private const val DEFAULT_CHANNEL = "default"

    @Volatile
    private var channel: String? = null

    /**
     * Later calls return the cached value and ignore the context passed in.
     */
    @JvmStatic
    fun getChannel(context: Context): String =
        channel ?: (readMetaData(context, "supra.channel") ?: DEFAULT_CHANNEL).also { channel = it }

    internal fun readMetaData(context: Context, key: String): String? = runCatching {
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString()
    }.getOrNull()
}
