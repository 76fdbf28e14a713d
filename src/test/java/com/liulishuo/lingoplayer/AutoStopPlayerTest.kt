/*
 * Plays a 0.2 s silent audioPlay uri through AutoStopPlayer and records each playback state and
 * error from its listener. It checks that playing requests the audio focus, that playback reaches
 * STATE_ENDED with no error, and that the focus is then given up.
 */
package com.liulishuo.lingoplayer

import android.app.Application
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.liulishuo.supra.testing.Wait
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A player plays a uri to its end while it holds the audio focus, and gives the focus up then. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoStopPlayerTest {

  @Test
  fun silencePlaysToTheEndAndGivesUpTheFocus() {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val audioManager = shadowOf(context.getSystemService(AudioManager::class.java))
    val player = AutoStopPlayer(context)
    val states = mutableListOf<Int>()
    var error: ExoPlaybackException? = null
    player.addEventListener(object : EmptyPlayerListener() {
      override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        states.add(playbackState)
      }

      override fun onPlayerError(e: ExoPlaybackException) {
        error = e
      }
    })
    player.play(Uri.parse("://audioPlay?duration=0.2"))
    assertTrue(audioManager.lastAudioFocusRequest != null)
    // ExoPlayer's messages are timed: the main looper's clock moves on while it plays.
    Wait.until(20_000) {
      // Each pass moves the main looper's clock 50 ms and runs what is due. The loop stops once
      // the ended state or an error shows up, with 20,000 as the limit passed to Wait.until.
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
      Player.STATE_ENDED in states || error != null
    }
    assertNull(error)
    // The last recorded state must be ENDED, not just one of the earlier ones.
    assertEquals(Player.STATE_ENDED, states.last())
    assertTrue(audioManager.lastAbandonedAudioFocusListener != null)
    player.release()
  }
}
