/*
 * Shows one medal as a full-screen popup reached through the router path. onCreate injects the id
 * and style extras, picks the layout from style, wires the clicks and starts the request. The
 * response arrives on the main thread and fills the views, while any error just closes the page.
 * Acquired medals show their date and a light animation; unacquired ones list the earning rules
 * with progress counts.
 */
package com.liulishuo.supra.profile.medal

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.extension.loadImage
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.viewbinding.activityRootView
import com.liulishuo.supra.center.viewbinding.viewBinding
import com.liulishuo.supra.profile.R
import com.liulishuo.supra.profile.databinding.ProfileMedalDetailBinding
import com.liulishuo.supra.profile.medalapi.MedalApi
import com.liulishuo.supra.profile.user.UserMedal
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setVisible

@Route(path = "/medal/popup")
class MedalDetailActivity : BaseActivity() {

  /**
   * Binds to the activity root, so it is usable only after setContentView has run.
   */
  private val viewBindingDelegate = viewBinding<ProfileMedalDetailBinding>() { activity ->
    ProfileMedalDetailBinding.bind(activity.activityRootView)
  }

  private val viewBinding: ProfileMedalDetailBinding by viewBindingDelegate

  @JvmField
  @Autowired(name = "id")
  var medalId: String = ""

  @JvmField
  @Autowired(name = "style")
  var pageStyle: String = "black"

  private fun loadMedal() {
    addDisposable(
      NetApi.createBaseService(MedalApi::class.java)
        .getMedalDetail(medalId)
        .observeOn(SchedulerProvider.mainScheduler)
        .subscribe(this::onMedalLoaded, this::onLoadFailed)
    )
  }

  private fun onMedalLoaded(medal: UserMedal) {
    showData(medal)
  }

  private fun onLoadFailed(e: Throwable) {
    finish()
  }

  private fun onCloseClick(view: View) {
    finish()
  }

  private fun onBackClick(view: View) {
    finish()
  }

  private fun onContentClick(view: View) {
    // Do nothing
  }

  private fun showData(medal: UserMedal) {
    viewBinding.clContent.setVisible()
    viewBinding.progressBar.setGone()
    viewBinding.icon.loadImage(medal.item.picUrl)
    // Only earned medals, those with a positive acquired time, have the icon's color filter
    // cleared; otherwise whatever filter the view already has stays.
    if (medal.acquiredTimeInSecs > 0L) {
      viewBinding.icon.colorFilter = null
    }
    viewBinding.titleText.text = medal.item.title
    viewBinding.descriptionText.text = medal.item.description

    if (medal.acquiredTimeInSecs > 0L) {
      viewBinding.ivLight.setVisible()
      viewBinding.avLight.setVisible()
      viewBinding.avLight.playAnimation()
      viewBinding.tvCondition.setGone()
      viewBinding.tvLabel.setGone()
      viewBinding.tvAcquireDate.setVisible()
      // Seconds become milliseconds for DateFormat, so 86400 s gives 86400000 ms.
      viewBinding.tvAcquireDate.text = DateFormat.format("yyyy.MM.dd", medal.acquiredTimeInSecs.times(1000))
    } else {
      // 获得条件
      viewBinding.ivLight.setGone()
      viewBinding.tvCondition.setVisible()
      viewBinding.tvLabel.setVisible()
      viewBinding.tvAcquireDate.setGone()
      viewBinding.tvCondition.apply {
        val conditionTextStr =
          context.getString(R.string.profile_medal_acquired_or)
        text = context.getString(
          R.string.profile_medal_acquired,
          medal.item.extra.achievedRules.joinToString(conditionTextStr) { rule ->
            val achievedCount =
              medal.achievedStats.firstOrNull { it.rule.grade == rule.grade && it.rule.playCnt == rule.playCnt }?.cnt
                ?: 0
            context.getString(
              R.string.profile_medal_acquired_item,
              context.getString(rule.gradeRes),
              rule.playCnt,
              achievedCount
            )
          }
        )
      }
    }
  }

  override fun finish() {
    super.finish()
    // Disabling the transition here and in onCreate makes the popup appear and vanish with no
    // animation.
    overridePendingTransition(0, 0)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // 禁止横屏，但不支持8.0
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      // Portrait is locked on every SDK level except API 26.
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    overridePendingTransition(0, 0)
    // Injection must come before setContentView because pageStyle picks the layout; any value
    // other than "white" uses the default one.
    ARouter.getInstance().inject(this)

    window.navigationBarColor = getColor(R.color.ui_transparent)
    if (pageStyle == "white") setContentView(R.layout.profile_medal_detail_white)
    else setContentView(R.layout.profile_medal_detail)
    viewBinding.confirmText.setOnClickListener(this::onCloseClick)
    viewBinding.container.setOnClickListener(this::onBackClick)
    // Consuming clicks on the content keeps them from reaching the container, whose click closes
    // the page.
    viewBinding.clContent.setOnClickListener(this::onContentClick)

    // Requested last, once the binding and listeners that showData relies on exist.
    loadMedal()
  }
}
