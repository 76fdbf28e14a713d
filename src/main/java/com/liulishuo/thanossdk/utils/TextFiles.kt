package com.liulishuo.thanossdk.utils

import java.io.File

/**
 * The first line of this file, or null when the file is missing, empty or unreadable.
 */
fun File.readFirstLine(): String? = try {
    if (exists()) bufferedReader().use { it.readLine() } else null
} catch (e: Exception) {
    ThanosSelfLog.error("FileUtils") { e.message }
    null
}

/**
 * Replaces the content of [file] with [text], creating its directory when needed; a failure is
 * only logged.
 */
fun writeText(file: File, text: String) {
    try {
        file.parentFile?.mkdirs()
        file.writeText(text)
    } catch (e: Exception) {
        ThanosSelfLog.error("FileUtils") { e.message }
    }
}
