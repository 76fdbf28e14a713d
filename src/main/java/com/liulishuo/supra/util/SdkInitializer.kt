/*
 * Starts the app's SDKs in two tiers. initialize always sets up plugin logging, the plugin manager
 * and ARouter, then picks startFull if feature flags are enabled and the agreement is confirmed,
 * else startBasic. Both tiers go through initModules, which guards itself with modulesInitialized,
 * so a later startFull call skips the shared setup. The full tier also starts asset loading and,
 * through an io-then-main scheduler hop, the local scorer service.
 */
package com.liulishuo.supra.util

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.liulishuo.appconfig.core.AppConfig
import com.liulishuo.appconfig.core.DataSource2
import com.liulishuo.appconfig.core.FlagListener
import com.liulishuo.asset.delite.DS3Assets
import com.liulishuo.cert_pinner.CertKeyPinnerApi
import com.liulishuo.cert_pinner.CertPinnerLogLevel
import com.liulishuo.cert_pinner.PinnedHost
import com.liulishuo.cert_pinner.certContext
import com.liulishuo.cert_pinner.logger
import com.liulishuo.cert_pinner.reportToThanos
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.log.LogFacade
import com.liulishuo.supra.AppLogger
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.crash.CrashHandler
import com.liulishuo.supra.center.network2.HttpClientHolder
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.storage.CommonStorage
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.util.DeviceInfo
import com.liulishuo.supra.center.util.FeatureFlags
import com.liulishuo.supra.im.util.ChatListenerManager
import com.liulishuo.supra.provider.exit.ExitProvider
import com.liulishuo.supra.provider.user.UserProfileProvider
import com.liulishuo.supra.scorer.processor.LocalScorerService
import com.liulishuo.supra.ui.util.RefreshHeaderSetup
import com.liulishuo.thanossdk.api.apiListener
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.Request
import rx.error.handler.core.RxErrorHandler
import java.io.IOException

object SdkInitializer {

    private const val TAG = "SdkInitializer"

    /**
     * This is set after startFull's main steps finish, so its body runs at most once after they
     * succeed.
     */
    private var initialized = false

    /**
     * This is set only after every initModules step returns, so an exception midway leaves it
     * false and a later call reruns all the steps.
     */
    private var modulesInitialized = false

    /**
     * A missing key gives -1, which is false, and only stored versions of 2 and above count as
     * confirmed.
     */
    private fun isUserAgreementConfirmed(): Boolean {
        return CommonStorage.getInt("key.user_agreement_confirm_version", -1) >= 2
    }

    /**
     * Router logging and debug mode are switched on only in debug builds, ahead of init.
     */
    private fun initArouter() {
        if (CenterConfig.isDebug) {
            com.alibaba.android.arouter.launcher.ARouter.openLog()
            com.alibaba.android.arouter.launcher.ARouter.openDebug()
        }
        com.alibaba.android.arouter.launcher.ARouter.init(AppContext.application)
    }

    private fun initAppConfig() {
        val configuration = AppConfig.Configuration(AppContext.application, "supra").apply {
            sync = true
            logEnabled = CenterConfig.isDebug
            dataSource = object : DataSource2() {
                @Throws(IOException::class)
                override fun fetch(environmentName: String, project: String): String? {
                    // A fresh client is built for each fetch, and the call runs synchronously,
                    // blocking the calling thread. An IOException propagates as declared.
                    val response = NetApi.defaultApiManager().createClientBuilder().build().newCall(
                        Request.Builder().url(CenterConfig.serverUrl("https://app-config.example/$project/$environmentName"))
                            .get().build()
                    ).execute()
                    // use closes the response on every path. A non-2xx status yields null rather
                    // than an exception, as does a successful response with no body.
                    return response.use {
                        if (it.isSuccessful) {
                            AppLogger.debug(TAG, "success response:$it")
                            it.body?.string()
                        } else {
                            AppLogger.debug(TAG, "fail response:$it")
                            null
                        }
                    }
                }
            }
            // Init runs inside apply, after all the fields above are set, so it sees the finished
            // configuration.
            AppConfig.init(this)
            AppConfig
                .addOnAppConfigLoadedListener(object : FlagListener {
                    override fun onFlagChanged(environment: String, success: Boolean) {
                        AppLogger.debug(
                            TAG,
                            "success:%s, app root:%s",
                            success,
                            AppConfig.getCurrentRoots().toString()
                        )
                    }
                })
        }
        // Log-enabled builds load a stored environment and seed "develop" when none is set, while
        // other builds always load "production".
        if (CenterConfig.isLogEnabled) {
            if (AppConfig.internalEnv.getEnvironmentName() == null) {
                AppConfig.internalEnv.setEnvironmentName("develop")
            }
            AppConfig.loadStoredEnvironment()
        } else {
            AppConfig.loadEnvironment("production")
        }
    }

    private fun initCertPinner() {
        val tag = "CertPinner"

        logger = { level, msg ->
            when (level) {
                // Pinner errors are logged as warnings, not errors.
                CertPinnerLogLevel.e -> AppLogger.warn(tag, msg)
                CertPinnerLogLevel.d -> AppLogger.debug(tag, msg)
                CertPinnerLogLevel.i -> AppLogger.info(tag, msg)
            }
        }

        // Pins the default hosts plus one extra host. The lambda runs on each pinning failure,
        // logging the failure and reporting it.
        CertKeyPinnerApi.init(
            AppContext.application.certContext(),
            PinnedHost.defaultHosts + PinnedHost("account.example", true)
        ) {
            AppLogger.warn(tag, "pinning failure $it")
            it.reportToThanos()
        }
    }

    /**
     * Background tasks are queued on the io scheduler, so this returns without waiting for them.
     */
    private fun initDelite() {
        DS3Assets.logger = { AppLogger.info(TAG, it) }
        DS3Assets.okHttpClient = NetApi.defaultApiManager().createClientBuilder().build()
        SchedulerProvider.ioScheduler().scheduleDirect {
            initBackgroundTasks()
        }
    }

    private fun initBackgroundTasks() {
        SchedulerProvider.mainScheduler.scheduleDirect {
            startScorerService()
        }
    }

    private fun startScorerService() {
        // The service starts only when the API listener is enabled. runCatching turns a refused or
        // failing startService into a logged error instead of a crash.
        if (apiListener.isEnabled()) {
            runCatching {
                val intent = Intent(AppContext.application, LocalScorerService::class.java)
                AppContext.application.startService(intent)
            }.onFailure {
                AppLogger.error(TAG, it, "start LocalScorerService in background")
            }
        }
    }

    /**
     * Steps run in order, and HttpClientHolder must be initialized before initLog, which asks it
     * for a client builder. A repeat call returns at once.
     */
    private fun initModules() {
        if (modulesInitialized) return
        HttpClientHolder.init(AppContext.application)
        initAppConfig()
        initLog()
        SensorsAnalytics.init(AppContext.application)
        CrashHandler.init(AppContext.application)
        initCertPinner()
        initRxErrorHandler()
        UserSession.syncLoginInfo()
        val userProfileProvider = PluginManager.safeGet(
            UserProfileProvider::class.java
        )
        userProfileProvider.refreshProfile()
        modulesInitialized = true
    }

    /**
     * A basic start is only the shared module setup, without asset loading, the exit provider, the
     * refresh header or chat listeners.
     */
    private fun startBasic() {
        initModules()
    }

    private fun initLog() {
        val logController = LogFacade.init(
            AppContext.application,
            CenterConfig.productName,
            DeviceInfo.getDeviceId(),
            CenterConfig.secretKey,
            HttpClientHolder.newClientBuilder(),
            CenterConfig.isLogEnabled
        )
        // Through process-wide lifecycle events, the log controller is disabled on ON_PAUSE and
        // re-enabled on ON_RESUME.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onBackground() {
                AppLogger.debug(TAG, "app in background")
                logController.setEnabled(false)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onForeground() {
                AppLogger.debug(TAG, "app in foreground")
                logController.setEnabled(true)
            }
        })
    }

    private fun initRxErrorHandler() {
        RxErrorHandler.init()
        // A global handler routes errors that RxJava cannot deliver to handleRxError, replacing
        // the default behaviour.
        RxJavaPlugins.setErrorHandler { throwable ->
            handleRxError(throwable)
        }
    }

    private fun handleRxError(e: Throwable) {
        // The throwable is unwrapped first. For OnErrorNotImplementedException, the cause of the
        // throwable passed in is logged instead, and a null result logs nothing.
        var eNotNull: Throwable? = RxErrorHandler.unwrap(e)
        if (eNotNull is OnErrorNotImplementedException) {
            eNotNull = e.cause
        }
        if (eNotNull != null) {
            AppLogger.error(TAG, eNotNull, eNotNull.message)
        }
    }

    fun initialize() {
        // Plugin logging is wired before PluginManager.init so that messages from init itself
        // reach AppLogger.
        PluginManager.setLogD { tag, message ->
            AppLogger.debug(tag, message)
        }
        PluginManager.setLogE { tag, message, throwable ->
            AppLogger.error(tag, throwable, message)
        }
        PluginManager.init()
        initArouter()

        val flags = FeatureFlags
        if (flags.isEnabled && isUserAgreementConfirmed()) {
            startFull()
        } else {
            startBasic()
        }
    }

    /**
     * After a basic start, initModules returns immediately here, so only the full-tier steps run.
     * The exit provider's exit is called on the first full start only.
     */
    fun startFull() {
        if (!initialized) {
            initModules()
            initDelite()
            PluginManager.safeGet(ExitProvider::class.java).exit()
            RefreshHeaderSetup.setDefaultRefreshHeader()
            initialized = true
            ChatListenerManager.init2(AppContext.application)
        }
    }
}
