/*
 * Plays audio files through one AutoStopPlayer and reports the end of playback or an error to a
 * Callback2 supplied by the caller. play uses the path stored by setLastFilePath when it is given
 * a null or empty path, starts the player and attaches a new PlayerStateListener bound to that
 * path. On every state change the listener compares its path with the player's current URI. If
 * they differ, it removes itself; on entering STATE_ENDED it calls onComplete, stops the player
 * and detaches. Player errors go to onError without this URI check.
 */
package com.liulishuo.alix.audio

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.liulishuo.alix.AlixLogger
import com.liulishuo.lingoplayer.AutoStopPlayer
import com.liulishuo.lingoplayer.EmptyPlayerListener

class AudioPlayerHelper(context: Context) {

    private var player: AutoStopPlayer? = AutoStopPlayer(context)
    private var lastFilePath: String? = null
    private var listener: PlayerStateListener? = null

    fun play(filePath: String?, callback: Callback2) {
        AlixLogger.trackPairs("AudioPlayerHelper",
                "play",
                "filePath" to filePath)
        // Example: after setLastFilePath("a.mp3"), play("", cb) plays "a.mp3"; with no stored path
        // the call returns before touching the player.
        val path = if (TextUtils.isEmpty(filePath)) lastFilePath else filePath
        if (path == null) {
            return
        }
        // The old listener is removed before the new source starts, so the previous callback is
        // not notified of the new playback's events.
        listener?.let { player?.removeEventListener(it) }
        player?.play(Uri.parse(path))
        // Each call replaces the previous listener with a new one.
        val newListener = PlayerStateListener(path, this, callback)
        listener = newListener
        player?.addEventListener(newListener)
    }

    fun setLastFilePath(filePath: String?) {
        lastFilePath = filePath
    }

    fun stop() {
        AlixLogger.trackPairs("AudioPlayerHelper",
                "play_stop")
        player?.stop()
    }

    /**
     * A null or empty path never matches, so a listener holding one detaches itself on its next
     * state change.
     */
    private fun matchesUri(filePath: String?, uri: Uri?): Boolean {
        return if (!TextUtils.isEmpty(filePath)) {
            Uri.parse(filePath) == uri
        } else false
    }

    private class PlayerStateListener(
            private val filePath: String,
            private val helper: AudioPlayerHelper,
            private val callback: Callback2
    ) : EmptyPlayerListener() {
        private var lastState: Int

        init {
            lastState = Player.STATE_IDLE
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            AlixLogger.trackPairs("AudioPlayerHelper",
                    "onPlayerError",
                    "filePath" to filePath)
            super.onPlayerError(error)
            callback.onError(error)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            // Only react while the player is still on this listener's source; otherwise detach
            if (helper.matchesUri(filePath, helper.player?.getCurrentUri())) {
                // Comparing with lastState makes onComplete fire only on the transition into
                // STATE_ENDED, not on repeated reports of that state.
                if (playbackState == Player.STATE_ENDED && lastState != Player.STATE_ENDED) {
                    callback.onComplete()
                    helper.player?.stop()
                    helper.player?.removeEventListener(this)
                }
            } else {
                helper.player?.removeEventListener(this)
            }
            lastState = playbackState
        }
    }

    interface Callback2 {
        fun onComplete()
        fun onError(error: Throwable)
    }
}
