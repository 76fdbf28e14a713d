/*
 * Lazy log-message block giving the file's absolute path, prefixed "filePath=".
 */
package com.liulishuo.thanossdk.utils

import java.io.File

private class CrashFilePathMessage(private val file: File) : () -> String? {
    override fun invoke() = "filePath= ${file.absolutePath}"
}
