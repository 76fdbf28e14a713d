/*
 * Holds the metadata for one game recording, read from JSON. The base class gets the maximum
 * length in milliseconds, so 30 seconds becomes 30000. The opus and mp3 file paths are built from
 * metaId, and no scorer is set up.
 */
package com.liulishuo.supra.game.bridge.record

import androidx.annotation.Keep
import com.liulishuo.lingoscorer.LingoScorerBuilder
import com.liulishuo.supra.scorer.recorder.RecordMeta as BaseRecordMeta
import com.squareup.moshi.JsonClass
import java.io.File
import java.util.UUID

@Keep
@JsonClass(generateAdapter = true)
data class RecordMeta(
    val maxRecordDurationInSec: Long,
    val shouldAutoFinish: Boolean,
    val metaId: String = UUID.randomUUID().toString()
) : BaseRecordMeta(maxRecordDurationInSec * 1000) {

    override val collectFile: File
        get() = File(getCollectFileDir("game"), fileName("opus"))

    override val playbackFile: File
        get() = File(getPlaybackFileDir("game"), fileName("mp3"))

    private fun fileName(extension: String): String {
        // Rejects a metaId that contains a path separator, so each file stays inside its
        // directory. For example, "a/b" throws when either file property is read, while "abc" with
        // "opus" gives "abc.opus".
        require(metaId.indexOf('/') < 0 && metaId.indexOf(File.separatorChar) < 0) { "invalid metaId" }
        return "$metaId.$extension"
    }

    override fun toScorerBuilder(): LingoScorerBuilder? {
        return null
    }
}
