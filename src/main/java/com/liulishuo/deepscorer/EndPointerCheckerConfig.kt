/*
 * Holds begin and end silence limits, in seconds, and serializes them as EndpointOptions protobuf
 * bytes; equality and hashing compare both floats by value.
 */
package com.liulishuo.deepscorer

import com.liulishuo.algorithm.speech.SpeechScorerProto

internal class EndPointerCheckerConfig(private val beginSilenceInSeconds: Float, private val endSilenceInSeconds: Float) {
    fun toProtoBytes(): ByteArray {
        return SpeechScorerProto.EndpointOptions.newBuilder()
            .setBeginSilenceInSeconds(this.beginSilenceInSeconds)
            .setEndSilenceInSeconds(this.endSilenceInSeconds)
            .build()
            .toByteArray()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EndPointerCheckerConfig) return false
        // Float.compareTo is used instead of ==, so NaN equals NaN while 0.0f and -0.0f differ,
        // which matches Float.hashCode.
        if (beginSilenceInSeconds.compareTo(other.beginSilenceInSeconds) != 0) return false
        if (endSilenceInSeconds.compareTo(other.endSilenceInSeconds) != 0) return false
        return true
    }

    /**
     * Combines the two hashes as 31 * hash(begin) + hash(end), so swapping the two values usually
     * changes the hash.
     */
    override fun hashCode(): Int {
        var result = beginSilenceInSeconds.hashCode()
        result = 31 * result + endSilenceInSeconds.hashCode()
        return result
    }

    override fun toString(): String {
        return "EndPointerCheckerConfig(beginSilenceInSeconds=$beginSilenceInSeconds, endSilenceInSeconds=$endSilenceInSeconds)"
    }

}
