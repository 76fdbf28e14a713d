package com.liulishuo.supra.scorer.processor

import java.io.File

object FileUtils {
    /**
     * Creates the directories above [file] that don't exist yet.
     */
    fun createParentDirs(file: File) {
        file.absoluteFile.parentFile?.mkdirs()
    }
}
