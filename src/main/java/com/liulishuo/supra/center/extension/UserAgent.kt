package com.liulishuo.supra.center.extension

import android.net.Uri

/** URL and file-name helpers for what the app sends and loads. */
object UserAgent {
    /** The Uri of a file in the app's assets. */
    fun assetUri(fileName: String): Uri = Uri.parse("asset:///$fileName")

    /** The extension after the last dot of the file name, without the dot; "" when it has none. */
    fun getFileExtension(filePath: String?): String {
        val name = filePath?.substringAfterLast('/') ?: return ""
        return if (name.contains('.')) name.substringAfterLast('.') else ""
    }

    /** "1.2.3" (and "1.2.3-beta") as "010203": two digits for each of the three parts. */
    fun formatVersion(version: String?): String {
        val parts = version.orEmpty().substringBefore('-').split('.').map { it.toIntOrNull() ?: 0 }
        return (0 until 3).joinToString("") { "%02d".format(parts.getOrElse(it) { 0 }) }
    }

    /** The url with "key=value" added to its query, before any #fragment. */
    fun appendParam(url: String, param: String): String {
        val fragmentStart = url.indexOf('#')
        val base = if (fragmentStart >= 0) url.substring(0, fragmentStart) else url
        val fragment = if (fragmentStart >= 0) url.substring(fragmentStart) else ""
        val separator = when {
            !base.contains('?') -> "?"
            base.endsWith("?") || base.endsWith("&") -> ""
            else -> "&"
        }
        return base + separator + param + fragment
    }
}
