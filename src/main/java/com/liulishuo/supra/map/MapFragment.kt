/*
 * Hosts a WebView map page and coordinates its loading bar, the daily clock-in and two dialogs.
 * onViewCreated wires the WebView to a JS bridge and a Bard instance, then requests clock-in.
 * onResume loads the page until loading has finished, shows a cached level-up dialog and requests
 * clock-in again. The page's hideLoading call sets loadFinished and runs the bar down to zero;
 * when that animation ends, showDialogIfNeed fetches the calendar. A successful clock-in sets
 * needShowDialog, so the clock-in dialog needs both flags, and whichever path finishes second
 * triggers it.
 */
package com.liulishuo.supra.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.liulishuo.lingoweb.Bard
import com.liulishuo.lingoweb.BardAuthData
import com.liulishuo.lingoweb.BardAuthListener
import com.liulishuo.lingoweb.JsBridgeMethod
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.base.BaseFragment
import com.liulishuo.supra.center.extension.addToDisposables
import com.liulishuo.supra.center.moshi.MoshiAdapters
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.storage.CommonStorage
import com.liulishuo.supra.center.storage.InternalStorage
import com.liulishuo.supra.center.storage.UserStorage
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.util.date.DatePatternFormatter
import com.liulishuo.supra.center.util.dialoginorder.DialogPriority
import com.liulishuo.supra.center.util.dialoginorder.DialogPriorityUtil
import com.liulishuo.supra.center.util.dialoginorder.DialogWrapper
import com.liulishuo.supra.center.viewbinding.viewBindingFragment
import com.liulishuo.supra.map.api.MapService
import com.liulishuo.supra.map.clockin.ClockInCalendar
import com.liulishuo.supra.map.clockin.ClockInCoinTotalAmount
import com.liulishuo.supra.map.clockin.GoldCoinClockInDialog
import com.liulishuo.supra.map.databinding.MapFragmentBinding
import com.liulishuo.supra.map.levelup.LevelUpDialog
import com.liulishuo.supra.map.levelup.LevelUpModel
import com.liulishuo.supra.ui.util.startWithLifecycle
import com.liulishuo.supra.web.bard.BardAuthUtil
import com.liulishuo.supra.web.bridge.WebViewScriptRunner
import com.liulishuo.supra.web.js.WebJSHandler
import com.liulishuo.supra.web.js.WebJsBridge
import com.liulishuo.supra.web.model.ClockInParamModel
import com.liulishuo.supra.web.model.JSCallback
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.Date

class MapFragment : BaseFragment(R.layout.map_fragment) {
  private val viewBinding: MapFragmentBinding by viewBindingFragment(MapFragmentBinding::bind)
  private lateinit var jsHandler: WebJSHandler
  private lateinit var jsBridge: WebJsBridge
  private lateinit var bard: Bard
  /**
   * Holds the running progress animation so that a new one can cancel it before starting.
   */
  private var animator: ValueAnimator? = null
  /**
   * Set and cleared by the page through on.gainCoins and off.gainCoins; when set, dismissing the
   * clock-in dialog reports totalAmount back through its listener.
   */
  private var clockInCallback: JSCallback? = null
  /**
   * True from a successful clock-in response until the clock-in dialog is dismissed or a later
   * clock-in fails.
   */
  private var needShowDialog = false
  /**
   * Last animated value, used as the start of the next animation so the bar continues from where
   * it stopped instead of jumping.
   */
  private var progress = 0f
  private var totalAmount = 0
  /**
   * Becomes true on the page's hideLoading call and is never reset here, so onResume stops
   * reloading the page after that.
   */
  private var loadFinished = false
  private val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
    updateProgress(it)
  }

  private fun setupWebView() {
    val wvAndroid = viewBinding.wvAndroid
    // When the host is not a BaseActivity, setup returns here and jsHandler, jsBridge and bard
    // stay uninitialized.
    val activity = activity as? BaseActivity ?: return
    wvAndroid.settings.setAllowFileAccessFromFileURLs(true)
    wvAndroid.settings.setAllowUniversalAccessFromFileURLs(true)
    wvAndroid.settings.javaScriptEnabled = true
    jsHandler = WebJSHandler(activity, wvAndroid)
    val scriptRunner = WebViewScriptRunner(wvAndroid)
    // These bridge methods let the page drive the loading bar and register or drop the clock-in
    // callback.
    jsBridge = object : WebJsBridge(scriptRunner, jsHandler) {
      @JsBridgeMethod("hideLoading")
      fun hideLoading() {
        finishLoading()
        MapLog.info(TAG, "hideLoading")
      }

      @JsBridgeMethod("showLoading")
      fun showLoading() {
        startLoadingAnimation()
      }

      @JsBridgeMethod("on.gainCoins")
      fun onGainCoins(model: JSCallback) {
        clockInCallback = model
      }

      @JsBridgeMethod("off.gainCoins")
      fun offGainCoins() {
        clockInCallback = null
      }
    }
    val bard = Bard.createBuilder(activity)
      .setMethods(object : BardAuthListener {
        // requestAuth answers at once with data from BardAuthUtil and no error; revokeAuth closes
        // the activity through jsHandler and then reports with null values.
        override fun requestAuth(
          bard: Bard,
          unit: Unit,
          callback: (BardAuthData?, Throwable?) -> Unit
        ) {
          callback(BardAuthUtil.buildAuthData(), null)
        }

        override fun revokeAuth(bard: Bard, notUsed: Unit, callback: (Unit?, Throwable?) -> Unit) {
          jsHandler.finishActivity()
          callback(null, null)
        }
      })
      .build(activity, jsBridge)
    this.bard = bard
    // Exposed to page scripts as "AndroidApi" and added as a lifecycle observer so it follows this
    // fragment's lifecycle.
    wvAndroid.addJavascriptInterface(bard, "AndroidApi")
    lifecycle.addObserver(bard)
    wvAndroid.webViewClient = MapWebViewClient()
  }

  /**
   * Compares the stored last clock-in date with today's formatted date; any mismatch counts as a
   * clock-in still being due.
   */
  private fun needClockIn(): Boolean {
    val lastClockInDate = UserStorage.getString(KEY_CLOCK_IN_DATE)
    val todayDate = DatePatternFormatter.formatYearMonthDay(Date())
    return lastClockInDate != todayDate
  }

  private fun loadUrl() {
    MapLog.info(TAG, "loadUrl")
    startLoadingAnimation()
    // Log-enabled builds pass env=dev to the page, all others env=prod.
    val env = if (CenterConfig.isLogEnabled) "dev" else "prod"
    // The online map is only used when switched on and the dev environment is active.
    if (CommonStorage.getBoolean("key.enable_online_map") && CenterConfig.isLogEnabled) {
      val url = CenterConfig.serverUrl("https://web-assets.example") + "?env=$env"
      viewBinding.wvAndroid.loadUrl(url)
      SensorsDataAutoTrackHelper.loadUrl2(viewBinding.wvAndroid, url)
    } else {
      // Default path: the page bundled in the app's assets.
      val url = "file:///android_asset/map_artifacts/web-mobile/index.html?env=$env"
      viewBinding.wvAndroid.loadUrl(url)
      SensorsDataAutoTrackHelper.loadUrl2(viewBinding.wvAndroid, url)
    }
  }

  private fun showDialogIfNeed() {
    // All four conditions must hold: a clock-in still due today, a visible fragment, a finished
    // page load and a successful clock-in response. This runs from both onClockInSuccess and the
    // end of finishLoading's animation, so whichever happens second starts the calendar fetch.
    if (needClockIn() && isVisible && (loadFinished && needShowDialog)) {
      val disposable = NetApi.createBaseService(MapService::class.java)
        .getClockInCalendarData()
        .observeOn(SchedulerProvider.mainScheduler)
        .subscribe(::showClockInDialog, ::logCalendarError)
      disposable.addToDisposables(this)
    }
  }

  private fun showClockInDialog(calendar: ClockInCalendar) {
    // The dialog appears only when the calendar has exactly seven duration awards; otherwise
    // nothing is shown and needShowDialog stays true.
    if (calendar.punchInDurationAwards.isNotEmpty() && calendar.punchInDurationAwards.size == 7) {
      val dialog = GoldCoinClockInDialog.create(requireContext(), calendar)
      // On dismissal the page receives the coin total if it registered a listener, and
      // needShowDialog is cleared so later checks do not show the dialog again.
      dialog.dismissCallback = {
        clockInCallback?.listener?.let {
          jsBridge.webHandler.callbackHandler?.callJs(it, null, ClockInParamModel(totalAmount))
        }
        needShowDialog = false
      }
      DialogPriorityUtil.enqueueAndShow(
        DialogWrapper(dialog, DialogPriority.HomeMapFragment.CoinClockInDialog)
      )
    }
  }

  private fun logCalendarError(e: Throwable) {
    MapLog.error(TAG, e, "failed to update gold coin configuration")
  }

  private fun showLevelUpDialogIfNeed() {
    // The cache key is per user: the prefix followed by the current user ID.
    val key = KEY_LEVEL_UP + UserSession.getUserId()
    val levelUpString = InternalStorage.getString(key, null)
    val model: LevelUpModel? = if (levelUpString != null) {
      MoshiAdapters.adapter(LevelUpModel::class.java).fromJson(levelUpString)
    } else {
      null
    }
    if (model == null) {
      return
    }
    MapLog.info(TAG, "get level up cache, key: $key, value: $model")
    // The cache entry is removed before the dialog is shown, so each stored level-up shows once;
    // entries with isLevelUp false stay stored.
    if (context != null && model.isLevelUp) {
      InternalStorage.remove(key)
      val dialog = LevelUpDialog(requireContext(), model)
      DialogPriorityUtil.enqueueAndShow(
        DialogWrapper(dialog, DialogPriority.HomeMapFragment.OnePriority)
      )
    }
  }

  /**
   * Animates the bar from its current value to 1 over one second; for example, from progress 0.4
   * the new animation spans 0.4 to 1.
   */
  private fun startLoadingAnimation() {
    SensorsAnalytics.trackEvent("MapStartLoading")
    animator?.cancel()
    val valueAnimator = ValueAnimator.ofFloat(progress, 1f)
    valueAnimator.addUpdateListener(animatorUpdateListener)
    valueAnimator.duration = 1000L
    valueAnimator.startWithLifecycle(lifecycle)
    animator = valueAnimator
  }

  private fun updateProgress(animator: ValueAnimator) {
    // Skips updates once the fragment has no view.
    if (view == null) return
    val value = animator.animatedValue as Float
    viewBinding.avLoading.progress = value
    progress = value
  }

  /**
   * Runs from onViewCreated and on every onResume, so one view start can issue two clock-in
   * requests while a clock-in is still due.
   */
  private fun requestClockIn() {
    if (needClockIn()) {
      val disposable = NetApi.createBaseService(MapService::class.java)
        .clockIn()
        .observeOn(SchedulerProvider.mainScheduler)
        .subscribe(::onClockInSuccess, ::onClockInError)
      disposable.addToDisposables(this)
    }
  }

  private fun onClockInSuccess(coins: ClockInCoinTotalAmount) {
    // Kept so that dismissing the clock-in dialog can report it to the page.
    totalAmount = coins.totalAmount
    needShowDialog = true
    showDialogIfNeed()
  }

  private fun onClockInError(e: Throwable) {
    needShowDialog = false
    MapLog.error(TAG, e, "clockIn fail")
  }

  /**
   * Animates the bar from its current value back to 0 over one second, then checks whether the
   * clock-in dialog should appear.
   */
  private fun finishLoading() {
    SensorsAnalytics.trackEvent("MapFinishedLoading")
    animator?.cancel()
    loadFinished = true
    val valueAnimator = ValueAnimator.ofFloat(progress, 0f)
    valueAnimator.addUpdateListener(animatorUpdateListener)
    valueAnimator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        showDialogIfNeed()
      }
    })
    valueAnimator.duration = 1000L
    valueAnimator.startWithLifecycle(lifecycle)
    animator = valueAnimator
  }

  override fun onDestroy() {
    super.onDestroy()
    // Any exception thrown by these teardown steps is discarded.
    runCatching {
      viewBinding.wvAndroid.loadUrl("about:blank")
      SensorsDataAutoTrackHelper.loadUrl2(viewBinding.wvAndroid, "about:blank")
      viewBinding.wvAndroid.removeAllViewsInLayout()
      viewBinding.wvAndroid.destroy()
    }
  }

  override fun onResume() {
    super.onResume()
    bard.onActive()
    // The page is loaded again on each resume until hideLoading has set loadFinished.
    if (!loadFinished) {
      loadUrl()
    }
    showLevelUpDialogIfNeed()
    requestClockIn()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupWebView()
    requestClockIn()
  }

  private class MapWebViewClient : WebViewClient() {
    /**
     * Every SSL error cancels the load instead of proceeding.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
      handler?.cancel()
    }
  }

  companion object {
    private const val TAG = "MapFragment"
    private const val KEY_CLOCK_IN_DATE = "clock_in_date_key"
    private const val KEY_LEVEL_UP = "dp_result_"
  }
}
