package com.liulishuo.supra.center.util

import java.io.File
import java.security.MessageDigest

object MD5Util {
    /** The file's MD5 in lower-case hex, or "" when there is no such file. */
    fun fileToMD5(path: String?): String {
        val file = path?.let { File(it) }?.takeIf { it.isFile } ?: return ""
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
