/*
 * Extracts a zip archive entry by entry through one shared instance, and refuses any entry whose
 * path resolves outside the destination folder.
 */
package com.liulishuo.supra.center.util

import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

class ZipUtil private constructor() {
    /** Unpacks the zip file into the destination folder; an entry pointing outside it throws. */
    fun unzip(zipPath: String, destination: String) {
        val root = File(destination).canonicalFile.also { it.mkdirs() }
        ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                // Canonical paths resolve ".." and links, so "../x" under root /d becomes /x and
                // fails the check below.
                val target = File(root, entry.name).canonicalFile
                // The separator suffix stops a sibling such as /data2 from passing as inside
                // /data, while the root itself is allowed.
                if (!target.path.startsWith(root.path + File.separator) && target != root) {
                    throw IOException("zip entry outside destination: ${entry.name}")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { zip.copyTo(it) }
                }
            }
        }
    }

    companion object {
        val instance = ZipUtil()
    }
}
