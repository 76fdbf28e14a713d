package com.liulishuo.supra.game.bridge.record

import androidx.annotation.Keep
import com.liulishuo.lingoscorer.LingoScorerBuilder
import com.liulishuo.supra.scorer.recorder.BaseRecordMeta
import com.squareup.moshi.JsonClass
import java.io.File
import java.util.UUID

@Keep
@JsonClass(generateAdapter = true)
data class RecordMeta(
    val maxRecordDurationInSec: Long,
    val shouldAutoFinish: Boolean,
    val metaId: String = UUID.randomUUID().toString()
) : BaseRecordMeta(maxRecordDurationInSec) {

    override fun getCollectFile(): File {
        return File(getCollectFileDir("game"), fileName("opus"))
    }

    override fun getPlaybackFile(): File {
        return File(getPlaybackFileDir("game"), fileName("mp3"))
    }

    private fun fileName(extension: String): String {
        // metaId becomes a file name; a separator would leave the game directory, so this throws
        // IllegalArgumentException.
        require(metaId.indexOf('/') < 0 && metaId.indexOf(File.separatorChar) < 0) { "invalid metaId" }
        return "$metaId.$extension"
    }

    override fun toScorerBuilder(): LingoScorerBuilder? {
        // Recording only; no scorer is built for this meta.
        return null
    }
}
