/*
 * Hosts the game engine screen reached through the "/game/start" route, gives the engine its start
 * settings and answers its requests. Route parameters are injected into sceneType and extra, which
 * createGlobalConfigs hands to the engine as the global config map. The engine's callbacks for
 * loading, toasts, navigation, level end and finish run their work on the UI thread. onCreate
 * registers search paths, the bridge and the logger, and onDestroy undoes them before ending the
 * process.
 */
package com.liulishuo.supra.game

import android.os.Bundle
import android.os.Process
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.cocoskit.BaseGameActivity
import com.liulishuo.cocoskit.util.ErrorReporter
import com.liulishuo.cocoskit.util.LoggerHolder
import com.liulishuo.cocoskit.util.SearchPathHelper
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.extension.showToast
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.util.DisposableHost
import com.liulishuo.supra.game.registry.GameBridgeRegistry
import com.liulishuo.supra.model.WordPickEvent
import com.liulishuo.supra.provider.game.GameSceneType
import com.liulishuo.supra.provider.home.HomeRouter
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.provider.user.UserProfileProvider
import com.liulishuo.supra.provider.wordpick.WordPickProvider
import io.reactivex.disposables.Disposable

@Route(path = "/game/start")
class GameActivity : BaseGameActivity(), WordPickListener, DisposableHost {
    /**
     * Holds subscriptions added through addDisposable, such as the profile fetch started at level
     * end.
     */
    private val disposables = DisposableHost.DisposableDelegate()

    @Autowired(name = "sceneType")
    @JvmField
    var sceneType: Int = GameSceneType.UNKNOWN.value

    @Autowired(name = "extra")
    @JvmField
    var extra: String = ""

    private lateinit var loadingView: View

    /**
     * Example: with logging enabled, sceneType 2 and an empty extra, the map is sceneType=2,
     * env="dev", extra="".
     */
    override fun createGlobalConfigs(): Map<String, Any> {
        val typeString = if (CenterConfig.isLogEnabled) "dev" else "prod"
        val configs = mapOf("sceneType" to sceneType, "env" to typeString, "extra" to extra)
        GameLog.info("GameActivity", "fetchGlobalConfigs:$configs")
        return configs
    }

    override fun onLevelEnd() {
        runOnUiThread {
            // Home detail opens whether the profile fetch succeeds or fails, so the fetch only
            // decides when navigation happens.
            val profileDisposable = PluginManager.safeGet(UserProfileProvider::class.java)
                .fetchUserProfile()
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe({ HomeRouter.navigateToHomeDetail(this, true) }, { HomeRouter.navigateToHomeDetail(this, true) })
            addDisposable(profileDisposable)
        }
    }

    override fun initView() {
        super.initView()
        // Inflated once and reused, so showLoading and hideLoading always add and remove this same
        // instance.
        loadingView = layoutInflater.inflate(R.layout.ui_dialog_progress, null)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        loadingView.layoutParams = layoutParams
        // The overlay shows while the engine loads, until the game asks to hide it.
        showLoading()
    }

    override fun hideLoading() {
        runOnUiThread {
            val decorView = window.decorView as ViewGroup
            decorView.removeView(loadingView)
        }
    }

    /**
     * The word pick is shown on this activity's fragment manager, and onDismiss is passed on
     * unchanged.
     */
    override fun onWordPicked(wordPickEvent: WordPickEvent, onDismiss: () -> Unit) {
        PluginManager.safeGet(WordPickProvider::class.java).showWordPick(supportFragmentManager, wordPickEvent, onDismiss)
    }

    override fun showLoading() {
        runOnUiThread {
            // A view can have only one parent, so a second call before hideLoading would fail when
            // adding the view.
            val decorView = window.decorView as ViewGroup
            decorView.addView(loadingView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val sensorsAnalytics = SensorsAnalytics
        sensorsAnalytics.trackEvent("GameProcessEnd")
        sensorsAnalytics.trackEvent("EngineLoadStart")
        // Injection comes before super.onCreate, so sceneType and extra already hold the routed
        // values while the base class is created.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        SearchPathHelper.addSearchPath("@assets/game_artifacts")
        GameBridgeRegistry.register(this, this)
        installLogger()
    }

    override fun onDestroy() {
        super.onDestroy()
        SearchPathHelper.clearSearchPath()
        GameBridgeRegistry.release()
        // The process that hosted the activity is ended only after the search paths and the bridge
        // are released.
        Process.killProcess(Process.myPid())
    }

    override fun onToast(message: String) {
        runOnUiThread {
            showToast(message)
        }
    }

    override fun onFinish() {
        runOnUiThread {
            finish()
        }
    }

    override fun onNavigate(url: String) {
        runOnUiThread {
            url.routeTo(this)
        }
    }

    override fun addDisposable(dispose: Disposable) {
        disposables.addDisposable(dispose)
    }

    private fun installLogger() {
        // Sends errors reported by the engine's utilities to GameLog's error channel.
        LoggerHolder.logger = object : ErrorReporter {
            override fun report(tag: String, t: Throwable, message: String) {
                GameLog.error(tag, t, message)
            }
        }
    }
}
