/*
 * Holds process-wide app-config state. init stores the application and project, builds an
 * AppConfigLoader and loads the disk and prebundle configs, either blocking or in the background.
 * The loader stores parsed results back here through setFreshRoot and setPrebundleRoot, and
 * getCurrentRoots wraps both in a WebRouteResolver. loadEnvironment and loadStoredEnvironment need
 * init to have run first, because they use the lateinit loader and app, and they pass remote
 * results on to every registered listener.
 */
package com.liulishuo.appconfig.core

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList

object AppConfig {
  /**
   * AppConfig configuration
   */
  class Configuration(
      val app: Application,
      val project: String,
  ) {
    /**
     * Log output
     */
    var logEnabled: Boolean = false

    /**
     * Synchronize update
     */
    var sync: Boolean = false

    /**
     * app-config data source
     */
    var dataSource: DataSource2 = DataSource2.DEFAULT

    fun dataSource(dataSource: DataSource2): Configuration {
      this.dataSource = dataSource
      return this
    }

    fun sync(sync: Boolean): Configuration {
      this.sync = sync
      return this
    }

    fun logEnabled(logEnabled: Boolean): Configuration {
      this.logEnabled = logEnabled
      return this
    }
  }

  /**
   * Copy-on-write, so listeners can be added while a loader thread is iterating over them.
   */
  private val onAppConfigLoadedListeners by lazy {
    CopyOnWriteArrayList<FlagListener>()
  }
  private lateinit var app: Application
  private lateinit var project: String
  /**
   * Both roots are written from loader threads and read by callers, and either may still be null
   * when getCurrentRoots is called.
   */
  private var freshRoot: AppConfigRoot? = null
  private var prebundleRoot: AppConfigRoot? = null
  private lateinit var loader: AppConfigLoader
  @JvmStatic
  val internalEnv by lazy {
    DebugEnvironmentStore(app)
  }

  /**
   * Init by configuration
   */
  @JvmStatic
  fun init(configuration: Configuration) {
    this.app = configuration.app
    this.project = configuration.project
    AppConfigLogger.enable = configuration.logEnabled
    val appConfigLoader = AppConfigLoader(
      configuration.app, project, configuration.dataSource
    )
    if (configuration.sync) {
      appConfigLoader.loadSync()
    } else {
      appConfigLoader.loadAsync()
    }
    // Assigned after loading starts, so in sync mode both roots are already set by the time loader
    // becomes usable.
    this.loader = appConfigLoader
  }

  /**
   * Reload app config by environment name.
   */
  @JvmStatic
  fun loadEnvironment(environmentName: String) {
    loader.loadFreshAsync(environmentName, object : FlagListener {
      override fun onFlagChanged(environmentName: String, isLocalData: Boolean) {
        onAppConfigLoadedListeners.forEach { listener ->
          listener.onFlagChanged(environmentName, isLocalData)
        }
      }
    })
  }

  @JvmStatic
  fun loadStoredEnvironment() {
    // With no stored name, "production" is saved and used, so later calls find it stored.
    val env = internalEnv.getEnvironmentName() ?: run {
      internalEnv.setEnvironmentName("production")
      "production"
    }
    loadEnvironment(env)
  }

  /**
   * App config roots
   */
  @JvmStatic
  fun getCurrentRoots() = WebRouteResolver(freshRoot, prebundleRoot)

  fun setFreshRoot(freshRoot: AppConfigRoot) {
    AppConfig.freshRoot = freshRoot
  }

  fun setPrebundleRoot(prebundleRoot: AppConfigRoot) {
    AppConfig.prebundleRoot = prebundleRoot
  }

  @JvmStatic
  fun addOnAppConfigLoadedListener(listener: FlagListener) = onAppConfigLoadedListeners.add(listener)
}
