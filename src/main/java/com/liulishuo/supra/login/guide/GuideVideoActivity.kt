/*
 * Plays a bundled intro video and then starts the newbie game scene, either when the user taps
 * skip or when playback ends. onCreate builds an ExoPlayer bound to the lifecycle, prepares the
 * asset clip and attaches a listener that triggers the skip button at the end. Between onResume
 * and onPause a 500 ms poll rewrites the skip label with the seconds left. Back presses are
 * ignored, so skip and the end of the video are the only ways forward.
 */
package com.liulishuo.supra.login.guide

import android.content.Intent
import android.os.Bundle
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.extension.UserAgent
import com.liulishuo.supra.center.extension.bindToLifecycle
import com.liulishuo.supra.center.viewbinding.contentRootView
import com.liulishuo.supra.center.viewbinding.viewBindingActivity
import com.liulishuo.supra.login.R
import com.liulishuo.supra.login.databinding.LoginActivityGuideVideoBinding
import com.liulishuo.supra.provider.game.GameRouter
import com.liulishuo.supra.provider.game.GameSceneType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class GuideVideoActivity: BaseActivity() {
  companion object {
    fun launch(context: BaseActivity) {
      context.startActivity(Intent(context, GuideVideoActivity::class.java))
    }
  }

  private val viewBinding by viewBindingActivity { LoginActivityGuideVideoBinding.bind(this.contentRootView()) }

  /**
   * Holds the label poll only while the activity is resumed.
   */
  private var disposable: Disposable? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.login_activity_guide_video)
    window.navigationBarColor = getColor(R.color.ui_fill_black)
    val exoPlayer = SimpleExoPlayer.Builder(this).setTrackSelector(DefaultTrackSelector(this)).build()
    exoPlayer.bindToLifecycle(lifecycle)
    exoPlayer.addListener(object : Player.EventListener {
      override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Acts only when the video has reached its end while set to play; other state changes are
        // ignored.
        if (!playWhenReady || playbackState != Player.STATE_ENDED) return
        // Going through the button's click listener means both exits run the same onSkipClick
        // path.
        viewBinding.tvSkip.performClick()
      }
    })
    val mediaSource = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(this, "asset")).createMediaSource(UserAgent.assetUri("login_guide.mp4"))
    exoPlayer.prepare(mediaSource)
    exoPlayer.playWhenReady = true
    viewBinding.pvVideo.player = exoPlayer
    viewBinding.tvSkip.setOnClickListener { onSkipClick() }
  }

  override fun onPause() {
    super.onPause()

    // Stops the label updates while the screen is not visible; onResume starts a new poll.
    disposable?.dispose()
    disposable = null
  }

  override fun onResume() {
    super.onResume()

    disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { updateSkipText() }
  }

  private fun updateSkipText() {
    val currentPosition = viewBinding.pvVideo.player?.currentPosition?.toInt() ?: 0
    val duration = viewBinding.pvVideo.player?.duration?.toInt() ?: 0
    // Whole seconds left, with the remainder dropped: a duration of 15000 ms at position 3200 ms
    // gives 11800 / 1000 = 11.
    viewBinding.tvSkip.text = getString(R.string.ui_skip, (duration - currentPosition) / 1000)
  }

  private fun onSkipClick() {
    GameRouter.startGame(this, GameSceneType.NEWBIE_PROCESS)
  }

  /**
   * Left empty so the back key cannot leave the intro.
   */
  override fun onBackPressed() {}
}
