/*
 * Loads app-config JSON from three places and hands each parsed root to AppConfig. The saved file
 * in the app's files dir becomes the fresh root, and the raw prebundle resource becomes the
 * prebundle root. A remote fetch replaces the fresh root and overwrites the saved file. Background
 * work goes through one executor, and each task is wrapped so that it logs its elapsed time when
 * logging is on.
 */
package com.liulishuo.appconfig.core

import android.app.Application
import android.content.Context
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class AppConfigLoader(
    private val application: Application,
    private val project: String,
    private val dataSource: DataSource2
) {
  /**
   * 本地存储文件地址
   */
  private val localConfigFile = File(application.filesDir, LOCAL_CONFIG_FILENAME)
  /**
   * With a core size of 0 and an unbounded queue, the pool never grows past one thread, because
   * the queue never rejects. Queued tasks therefore run one after another, so a fetch submitted
   * after loadAsync starts only once the disk and prebundle read ends. An idle thread exits after
   * 60 s.
   */
  private val executor =
      ThreadPoolExecutor(0, 2, 60L, TimeUnit.SECONDS, LinkedBlockingQueue(), AppConfigThreadFactory())

  /**
   * 从本地磁盘和 Prebundle 中异步加载配置
   */
  fun loadAsync() {
    executor.submitTimed("loadDiskAndPrebundleAsync") {
      readFromDisk()
      readPrebundle()
      AppConfigLogger.debug(
          "Load prebundle and disk done, prebundle:${AppConfig.getCurrentRoots().prebundle}, " +
              "fresh:${AppConfig.getCurrentRoots().fresh}"
      )
    }
  }

  /**
   * 从本地磁盘和 Prebundle 中同步加载配置，会阻塞当前线程
   */
  fun loadSync() {
    val runnable = {
      readFromDisk()
      readPrebundle()
    }
    if (AppConfigLogger.enable) {
      val start = System.currentTimeMillis()
      runnable()
      AppConfigLogger.debug("[loadDiskAndPrebundleSync] elapse millis:${System.currentTimeMillis() - start}")
    } else {
      runnable()
    }
  }

  /**
   * 异步加载远端配置并更新 fresh
   */
  fun loadFreshAsync(environmentName: String, listener: FlagListener) {
    AppConfigLogger.debug("Start loadFreshAsync, environmentName:${environmentName}")
    executor.submitTimed("loadFromRemoteAndCache") {
      fetchRemote(environmentName)
      AppConfigLogger.debug("Load remote done:${AppConfig.getCurrentRoots().fresh}")
      // The second argument is true only when the fresh root's meta "env" matches the requested
      // name. A failed fetch leaves the previous fresh root in place for this check.
      listener.onFlagChanged(environmentName,
          AppConfig.getCurrentRoots().fresh?.meta?.get("env") == environmentName
      )
    }
  }

  private fun ThreadPoolExecutor.submitTimed(name: String, block: () -> Unit) {
    execute(TimedTask(name, block))
  }

  /**
   * Reads the clock only when logging is on.
   */
  private class TimedTask(private val name: String, private val block: () -> Unit) : Runnable {
    override fun run() {
      if (AppConfigLogger.enable) {
        val start = System.currentTimeMillis()
        block()
        AppConfigLogger.debug("[$name] elapse millis:${System.currentTimeMillis() - start}")
      } else {
        block()
      }
    }
  }

  private fun readFromDisk() {
    if (!localConfigFile.exists()) {
      AppConfigLogger.warn("load from disk, but file not exist")
      return
    }
    // A read error here reaches the caller; only parse failures below are caught and logged.
    val jsonString: String = application.openFileInput(LOCAL_CONFIG_FILENAME).use { input ->
      input.readBytes().toString(Charsets.UTF_8)
    }
    try {
      AppConfig.setFreshRoot(dataSource.converter.parse(jsonString))
    } catch (e: Exception) {
      AppConfigLogger.errorWithThrowable("parse json error", e)
    }
  }

  private fun fetchRemote(environmentName: String) {
    // A blank name skips the fetch and leaves the fresh root unchanged.
    if (environmentName.isBlank()) return
    try {
      val jsonString = dataSource.fetch(environmentName, project)
      // Parsing comes before saving, so an unparseable or null response is never written to disk.
      // The converter rejects null, so jsonString is non-null once execution passes this line.
      AppConfig.setFreshRoot(dataSource.converter.parse(jsonString))
      jsonString?.apply {
        writeToDisk(inputStream = byteInputStream())
      }
    } catch (e: Exception) {
      AppConfigLogger.errorWithThrowable("parse json error", e)
    }
  }

  private fun readPrebundle() {
    // Looked up by name at runtime; 0 means the app ships no raw resource named
    // app_config_prebundle.
    val prebundleRawId =
        application.resources.getIdentifier("app_config_prebundle", "raw", application.packageName)
    if (prebundleRawId == 0) {
      AppConfigLogger.error("Prebundle res not found")
      return
    }

    try {
      application.resources.openRawResource(prebundleRawId).use { input ->
        val jsonString = input.readBytes().toString(Charsets.UTF_8)
        AppConfig.setPrebundleRoot(dataSource.converter.parse(jsonString))
      }
    } catch (e: IOException) {
      AppConfigLogger.errorWithThrowable("Read prebundle error", e)
    } catch (e: Exception) {
      AppConfigLogger.errorWithThrowable("parse json error", e)
    }
  }

  /**
   * 将数据输入流保存到磁盘，会关闭输入流
   */
  private fun writeToDisk(inputStream: InputStream) {
    try {
      // MODE_PRIVATE without append truncates the existing file, so each write replaces the saved
      // config whole.
      application.openFileOutput(LOCAL_CONFIG_FILENAME, Context.MODE_PRIVATE).use { output ->
        inputStream.use { input ->
          input.copyTo(output)
        }
      }
    } catch (e: IOException) {
      AppConfigLogger.errorWithThrowable("write to disk error", e)
    }
  }

  private companion object {
    const val LOCAL_CONFIG_FILENAME = "app-config-local.json"
  }

  private class AppConfigThreadFactory : ThreadFactory {
    private val threadCounter = AtomicInteger()

    override fun newThread(r: Runnable): Thread {
      // Names threads App-Config-Loader-0, -1 and so on, in creation order.
      return Thread(r, "App-Config-Loader-${threadCounter.getAndIncrement()}")
    }
  }
}
