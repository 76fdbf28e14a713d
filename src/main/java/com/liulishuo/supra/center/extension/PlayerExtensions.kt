package com.liulishuo.supra.center.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/** Plays the audio at [url] from its start, replacing what was playing. */
fun SimpleExoPlayer.playUrl(url: String) {
    setMediaItem(MediaItem.fromUri(url))
    prepare()
    playWhenReady = true
}

/** Whether audio is playing or about to play (ready or buffering with play on). */
fun SimpleExoPlayer.isPlayingAudio(): Boolean =
    playWhenReady && (playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING)

/** Pauses the player when [lifecycle] pauses and releases it when it is destroyed. */
fun SimpleExoPlayer.bindLifecycle(lifecycle: Lifecycle) {
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_PAUSE -> playWhenReady = false
            Lifecycle.Event.ON_DESTROY -> release()
            else -> {}
        }
    })
}

/** Releases the player when the lifecycle is destroyed. */
fun Player.bindToLifecycle(lifecycle: Lifecycle) {
    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            lifecycle.removeObserver(this)
            release()
        }
    })
}
