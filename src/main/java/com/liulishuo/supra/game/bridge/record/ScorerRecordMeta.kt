/*
 * Describes one scoring recording: a JSON scorer description, a model file path, a duration limit,
 * an auto-finish flag and an id. The id names the playback file, and there is no collect file.
 * toScorerBuilder parses scorerMeta on each call and picks the scorer builder from its type,
 * passing the model path and the reference text.
 */
package com.liulishuo.supra.game.bridge.record

import androidx.annotation.Keep
import com.liulishuo.lingoscorer.EngzoLingoScorerBuilder
import com.liulishuo.lingoscorer.LingoScorerBuilder
import com.liulishuo.lingoscorer.TelisLingoScorerBuilder
import com.liulishuo.supra.center.Logger
import com.liulishuo.supra.center.moshi.MoshiAdapters
import com.liulishuo.supra.scorer.recorder.RecordMeta
import com.squareup.moshi.JsonClass
import java.io.File
import java.util.UUID

@JsonClass(generateAdapter = true)
@Keep
data class ScorerRecordMeta(
    val scorerMeta: String,
    val modelFilePath: String,
    val maxRecordDuration: Long,
    val shouldAutoFinish: Boolean,
    val metaId: String = UUID.randomUUID().toString()
) : RecordMeta(maxRecordDuration) {
    override val playbackFile: File
        get() = File(getPlaybackFileDir("game"), "$metaId.mp3")

    override val collectFile: File?
        get() = null

    override fun toScorerBuilder(): LingoScorerBuilder {
        // Only type "readaloud" takes the Engzo branch; any other type, or scorerMeta that fails
        // to parse, falls to Telis, and there a missing refText becomes "".
        return if (parsedScorerMeta()?.type == Type.Readaloud.value) {
            EngzoLingoScorerBuilder().sentence(EngzoLingoScorerBuilder.Sentence(modelFilePath, parsedScorerMeta()?.refText))
        } else {
            TelisLingoScorerBuilder().exercise(
                TelisLingoScorerBuilder.Exercise(
                    SentenceCompletionScoreMetaData(parsedScorerMeta()?.refText ?: "").toJson(),
                    modelFilePath
                )
            )
        }
    }

    // Parses the scorerMeta JSON; failures are logged and yield null.
    fun parsedScorerMeta(): ScorerMeta? {
        val adapter = MoshiAdapters.adapter(ScorerMeta::class.java)
        return runCatching { adapter.fromJson(scorerMeta) }
            .onFailure { Logger.logError("MoshiApply", it, "MoshiApply fromJson fail: $scorerMeta") }
            .getOrNull()
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class ScorerMeta(
        val type: String,
        val questionType: Int?,
        val refText: String,
    )

    enum class Type(val value: String) {
        Readaloud("readaloud"),
        Telis("telis")
    }
}
