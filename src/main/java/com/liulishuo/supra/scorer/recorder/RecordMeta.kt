/*
 * Base for the data that describes one recording: its longest duration (30 000 ms by default),
 * where the playback and collect files live, and how to build the scorer; subclasses supply the
 * files and the builder.
 */
package com.liulishuo.supra.scorer.recorder

import com.liulishuo.lingoscorer.LingoScorerBuilder
import com.liulishuo.supra.center.cache.CacheDirManager
import com.liulishuo.supra.center.user.UserSession
import java.io.File

abstract class RecordMeta(
    var maxDurationInMills: Long = 30 * 1000L
) {
    /**
     * Recomputed on each read, under a folder named by the current login, or "collect" when no
     * login is available.
     */
    val collectFileDir: String
        get() = File(
            CacheDirManager.getCollectDirPath(),
            UserSession.getLogin() ?: "collect"
        ).absolutePath
    val playbackFileDir: String
        get() = File(
            CacheDirManager.getRecordDirPath(),
            UserSession.getLogin() ?: "playback"
        ).absolutePath

    fun getCollectFileDir(subDir: String): String {
        return File(collectFileDir, subDir).absolutePath
    }

    fun getPlaybackFileDir(subDir: String): String {
        return File(playbackFileDir, subDir).absolutePath
    }

    abstract fun toScorerBuilder(): LingoScorerBuilder?

    abstract val playbackFile: File?

    abstract val collectFile: File?

}
