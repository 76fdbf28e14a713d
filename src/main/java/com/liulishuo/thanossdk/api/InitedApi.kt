/*
 * Turns app events into encoded Thanos protobuf envelopes and keeps the user, network and
 * foreground state behind them. Every event path builds a CommonProperty snapshot from the shared
 * builder and asks the optional logFilter whether to drop it. It then truncates the text and hands
 * the handler a lambda that encodes the nested message into an envelope. attachUser checks
 * connectivity, stores or recalls the user id and requests remote config. A successful response is
 * parsed and drives scheduleReports. writeClientLog and setCommonPropertyProvider do nothing until
 * setEnabled(true), while reportDomainError has no such gate.
 */
package com.liulishuo.thanossdk.api

import android.content.Context
import android.os.Looper
import com.liulishuo.thanossdk.Features
import com.liulishuo.thanossdk.SdkConfig
import com.liulishuo.thanossdk.ThanosBroadcastReceiver
import com.liulishuo.thanossdk.ThanosHandler
import com.liulishuo.thanossdk.end
import com.liulishuo.thanossdk.parseThanosConfigResponse
import com.liulishuo.thanossdk.read
import com.liulishuo.thanossdk.start
import com.liulishuo.thanossdk.callback.BooleanCallback
import com.liulishuo.thanossdk.callback.ReportSender
import com.liulishuo.thanossdk.model.PagePerformanceStrategy
import com.liulishuo.thanossdk.network.NetworkReportSchedule
import com.liulishuo.thanossdk.network.ThanosNetwork
import com.liulishuo.thanossdk.network.report.NetworkReportError
import com.liulishuo.thanossdk.network.report.NetworkReportHelper
import com.liulishuo.thanossdk.network.report.ReportGate
import com.liulishuo.thanossdk.utils.FeatureFlags
import com.liulishuo.thanossdk.utils.FileUtils
import com.liulishuo.thanossdk.utils.NetworkUtils
import com.liulishuo.thanossdk.utils.TextTruncator
import com.liulishuo.thanossdk.utils.Clock
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import com.liulishuo.thanossdk.utils.readFirstLine
import com.liulishuo.thanossdk.utils.writeText
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okio.ByteString
import thanos.ClientError
import thanos.ClientLog
import thanos.ClientMeta
import thanos.CommonProperty
import thanos.Thanos
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.TimeZone
import java.util.UUID

internal class InitedApi(
  val config: SdkConfig,
  private val handler: ThanosHandler,
  private val clientMetaBuilder: ClientMeta.Builder,
  private val network: ThanosNetwork
) : ThanosApi, ThanosApiCallback {

  /**
   * One builder is shared by every event and by attachUser and initialize, which set its
   * client_meta; buildCommonProperty locks on it while filling in the per-event fields.
   */
  private val mCommonPropertyBuilder = CommonProperty.Builder()
  private var pageStrategy = PagePerformanceStrategy.DEFAULT
  /**
   * Set only through setEnabled; this is the gate that isInitialized reports.
   */
  private var initialized = false
  /**
   * getExtras hands out this map itself rather than a copy, so initFeatures and any caller write
   * into the same instance.
   */
  private val featureSwitches = hashMapOf<String, Boolean>()
  /**
   * Starts true, so the app counts as foreground until applicationInBackground is called;
   * isEnabled and isAppForeground both read it.
   */
  private var foreground = true
  private val stateListeners = arrayListOf<BooleanCallback>()
  /**
   * Starts true, so scheduleReports works before any attachUser; handleNetworkChange overwrites
   * it, and attachUser reads it right after.
   */
  private var networkAvailable = true
  private val reportSchedule = NetworkReportSchedule(config)
  private val reportListeners = arrayListOf<ReportGate>()
  /**
   * While this is null, every log and error passes through unfiltered.
   */
  private var logFilter: ReportSender? = null

  override fun getExtras(): HashMap<String, Boolean> {
    return featureSwitches
  }

  fun getNetworkReportListeners(): List<ReportGate> {
    return reportListeners
  }

  /**
   * When online, the id is persisted and a user-changed broadcast is sent. When offline, the
   * receiver is registered, and attachUser then falls back to the stored id.
   */
  private fun handleNetworkChange(context: Context, uid: Long?) {
    if (NetworkUtils.isNetworkAvailable(context)) {
      networkAvailable = true
      saveUserId(context, uid)
      ThanosBroadcastReceiver.sendUserChangedBroadcast(context)
    } else {
      networkAvailable = false
      ThanosBroadcastReceiver.register(context)
    }
  }

  private fun saveUserId(context: Context, uid: Long?) {
    val file = FileUtils.getThanosInfoFile(context)
    // A null id clears the stored one; if delete returns false, the file is overwritten with empty
    // text so an earlier id is not left behind.
    if (uid == null) {
      if (!file.delete()) {
        writeText(file, "")
      }
    } else {
      writeText(file, uid.toString())
    }
  }

  /**
   * Each call gets a new UUID and timestamp. tm_gmtoff is the zone's raw offset in seconds,
   * ignoring daylight saving; for UTC+8, 28,800,000 ms / 1000 = 28800.
   */
  private fun buildCommonProperty(): CommonProperty = synchronized(mCommonPropertyBuilder) {
    mCommonPropertyBuilder
      .client_meta(clientMetaBuilder.build())
      .uuid(UUID.randomUUID().toString())
      .platform(CommonProperty.Platform.CLIENT)
      .log_struct_created_timestamp_usec(Clock.getMicroSecondTime())
      .tm_gmtoff(TimeZone.getDefault().rawOffset / 1000)
      .build()
  }


  fun initFeatures() {
    // Each Features value gets one entry, keyed by its enum name and valued from config under its
    // key.
    Features.values().forEach {
      getExtras()[it.name] = config.read(it.key)
    }
  }

  /**
   * Does nothing while offline. Config start and end are read as seconds and the cast to Long
   * assumes that type. A positive value is multiplied by 1000 and added to nowMillis; start 10
   * with nowMillis 5000 gives 15000. Zero or negative becomes 0.
   */
  fun scheduleReports(nowMillis: Long) {
    if (!networkAvailable) return

    val startMillis = (config.read(start) as Long).let {
      if (it > 0) {
        it * 1000 + nowMillis
      } else {
        0L
      }
    }
    val endMillis = (config.read(end) as Long).let {
      if (it > 0L) {
        it * 1000 + nowMillis
      } else {
        0L
      }
    }
    reportSchedule.scheduleMessage(1000, startMillis, endMillis)
  }

  fun setForeground(foreground: Boolean) {
    this.foreground = foreground
  }

  fun writeClientLog(
    logLevel: Int,
    originMessage: String,
    tag: String,
    line: Int,
    fileName: String,
    funcName: String,
    originTid: Int?,
    originMainThreadTid: Int?
  ) {
    if (FeatureFlags.isClientLogEnabled()) {
      // Both thread ids are null only for the report* wrappers, so only those calls echo raw to
      // the local log. The echo happens before the initialized check, so it runs even when nothing
      // is uploaded.
      if (originTid == null && originMainThreadTid == null) {
        ThanosSelfLog.printRaw(logLevel, tag, originMessage)
      }
      if (!isInitialized()) {
        return
      }

      // Built once, so the filter and the uploaded envelope see the same uuid, timestamp and
      // client meta.
      val mCommonProperty = buildCommonProperty()
      var deviceBlocking = false
      // check blocking or not.
      logFilter?.also {
        // A true result from reportDetailed means the log is dropped before anything is built or
        // posted.
        deviceBlocking = it.reportDetailed(
          mCommonProperty.client_meta.app_id,
          mCommonProperty.client_meta.device_id,
          mCommonProperty.client_meta.app_version,
          mCommonProperty.client_meta.os_type,
          mCommonProperty.client_meta.os_version,
          mCommonProperty.client_meta.device_model,
          mCommonProperty.client_meta.user_login,
          logLevel,
          originMessage, mCommonProperty.tm_gmtoff, line, tag, fileName, funcName
        )
      }

      if (deviceBlocking) {
        return
      }

      // A caller-supplied thread id wins; otherwise the id of the thread running this method is
      // used.
      val threadId: Long = originTid?.toLong() ?: android.os.Process.myTid().toLong()
      // With a supplied main-thread id, the two ids are compared. Otherwise the current Thread
      // object is compared with the main Looper's thread, even if originTid was given.
      val isMainThread = if (originMainThreadTid != null) {
        threadId == originMainThreadTid.toLong()
      } else {
        val mainThread =
          Looper.getMainLooper().thread
        val currentThread = Thread.currentThread()
        currentThread == mainThread
      }
      ThanosSelfLog.verbose("ThanosApi") {
        "threadId = $threadId isMainThread = $isMainThread"
      }

      val truncatedMessage = TextTruncator.truncateToLimit(originMessage)

      val clientLog = ClientLog.Builder()
        .log_level(ClientLog.LogLevel.fromValue(logLevel))
        .message_body(truncatedMessage)
        .log_printed_timestamp_usec(Clock.getMicroSecondTime())
        .pid(android.os.Process.myPid().toLong())
        .tid(threadId)
        .is_main_thread(isMainThread)
        .line(line)
        .tag(tag)
        .filename(fileName)
        .func_name(funcName)
        .build()

      // Encoding is deferred into the lambda the handler runs. The ClientLog is nested as raw
      // bytes, and message_name tells a reader how to decode them.
      handler.postBytesBlock {
        Thanos.Builder()
          .common_property(mCommonProperty)
          .message_bytes(ByteString.of(*clientLog.encode()))
          .message_name("ClientLog")
          .build()
          .encode()
      }
    }
  }

  /**
   * Reports foreground state, not the initialized flag that setEnabled changes.
   */
  override fun isEnabled(): Boolean = foreground

  override fun reportDomainError(
    domain: String,
    errorCode: Int,
    originErrorDescription: String
  ) {
    // Unlike writeClientLog, this path does not check isInitialized, so errors are built and
    // posted before setEnabled(true).
    if (FeatureFlags.isClientErrorEnabled()) {
      val mCommonProperty = buildCommonProperty()

      // check blocking or not.
      logFilter?.also {
        // reportBasic returning true blocks this error, and the method returns before anything is
        // posted.
        if (it.reportBasic(
            mCommonProperty.client_meta.app_id,
            mCommonProperty.client_meta.device_id,
            mCommonProperty.client_meta.app_version,
            mCommonProperty.client_meta.os_type,
            mCommonProperty.client_meta.os_version,
            mCommonProperty.client_meta.device_model,
            mCommonProperty.client_meta.user_login,
            domain, errorCode, originErrorDescription
          )
        ) {
          return
        }
      }

      val truncatedMessage = TextTruncator.truncateToLimit(originErrorDescription)

      val clientError = ClientError.Builder()
        .domain(domain)
        .code(errorCode)
        .error_description(truncatedMessage)
        .build()
      handler.postBytesBlock {
        Thanos.Builder()
          .common_property(mCommonProperty)
          .message_bytes(ByteString.of(*clientError.encode()))
          .message_name("ClientError")
          .build()
          .encode()
      }
    }
  }

  override fun setEnabled(enabled: Boolean) {
    initialized = enabled
  }

  override fun applicationInForeground() {
    // Listeners hear true before the upload timer starts and a proactive upload is requested.
    setForeground(true)
    stateListeners.forEach { it.onResult(true) }

    handler.startUploadTimer()
    handler.requestProactiveUpload(true)
    ThanosSelfLog.verbose("ThanosApi") {
      "applicationInForeground is called"
    }
  }

  override fun attachUser(context: Context, userId: Long?) {
    handleNetworkChange(context, userId)
    // Offline, the id to request with comes from the stored first line; a non-numeric line logs
    // the error and sends no user.
    var userLogin2Request: Long? = userId
    if (!networkAvailable) {
      try {
        userLogin2Request = getDeviceInfo(context)?.toLong()
      } catch (e: NumberFormatException) {
        ThanosSelfLog.error("ThanosApi") { e.message }
        userLogin2Request = null
      }
    }
    network.requestConfig(
      userLogin2Request?.toString(),
      object :
        Callback {
        override fun onResponse(call: Call, response: Response) {
          // Only a successful response is parsed; parsing is followed by scheduling with 5000
          // passed as nowMillis. Otherwise the response is closed unread.
          if (response?.isSuccessful == true) {
            ThanosSelfLog.verbose("ThanosApi") {
              "getConfig is success"
            }
            config.parseThanosConfigResponse(response.body?.string())
            val fiveSecondsDelayMillis = 5000L
            scheduleReports(fiveSecondsDelayMillis)
          } else {
            response.close()
          }
        }

        override fun onFailure(
          call: Call,
          e: IOException
        ) {
          ThanosSelfLog.verbose("ThanosApi") { "getConfig is failure" }
          // A timeout is only logged; no retry is made here.
          if (e is SocketTimeoutException) {
            ThanosSelfLog
              .verbose("InitedApi") { "Socket Time out. Please try again." }
          }
        }
      })
    // Runs right after the request is issued, not after it returns, so client meta carries the
    // requested id at once.
    mCommonPropertyBuilder.client_meta(
      clientMetaBuilder
        .user_login(userLoginToString(userLogin2Request))
        .user_logged(userLogin2Request != null)
        .build()
    )
  }

  override fun addAppStateListener(applicationStateListener: BooleanCallback) {
    this.stateListeners.add(applicationStateListener)
  }

  override fun setCommonPropertyProvider(callback: (commonProperty: CommonProperty) -> ByteArray) {
    // Before setEnabled(true) the callback is never invoked; afterwards it runs on the handler
    // with a fresh CommonProperty.
    if (!isInitialized()) {
      return
    }
    handler.postBytesBlock {
      callback(buildCommonProperty())
    }

  }

  override fun reportPageEvent(
    tag: String?,
    message: String?,
    line: Int,
    filename: String?,
    funcName: String?
  ) {
    // The report* wrappers differ only in log level: page 1, custom 2, request 3, resource 4,
    // network 5. Null fields become "unknown", and null thread ids mean local echo and
    // current-thread detection.
    writeClientLog(
      1, message ?: "unknown", tag ?: "unknown", line,
      filename ?: "unknown", funcName ?: "unknown", null, null
    )
  }

  override fun reportNetworkEvent(tag: String?, message: String?, line: Int, filename: String?, funcName: String?) {
    writeClientLog(
      5, message ?: "unknown", tag ?: "unknown", line, filename
        ?: "unknown", funcName ?: "unknown", null, null
    )
  }

  override fun getDeviceInfo(context: Context): String? {
    // Returns the first line of the same file that saveUserId writes.
    return FileUtils.getThanosInfoFile(context).readFirstLine()
  }

  override fun reportCustomEvent(tag: String?, message: String?, line: Int, filename: String?, funcName: String?) {
    writeClientLog(
      2, message ?: "unknown", tag ?: "unknown", line,
      filename ?: "unknown", funcName ?: "unknown", null, null
    )
  }

  override fun setPerformanceStrategy(strategy: PagePerformanceStrategy) {
    this.pageStrategy = strategy
  }

  override fun isInitialized(): Boolean = initialized

  override fun reportResourceEvent(
    tag: String?,
    message: String?,
    line: Int,
    filename: String?,
    funcName: String?
  ) {
    writeClientLog(
      4, message ?: "unknown", tag ?: "unknown", line,
      filename ?: "unknown", funcName ?: "unknown", null, null
    )
  }

  override fun startNetworkCheck(
    onProgress: ((currentProgress: Int) -> Unit)?,
    onError: ((errorCallback: NetworkReportError) -> Unit)?,
    onComplete: (() -> Unit)?
  ): Boolean {
    // A new helper is created for each check, and false is always passed as the last argument.
    return NetworkReportHelper().startReport(onProgress, onError, onComplete, false)
  }

  override fun applicationInBackground() {
    setForeground(false)
    // Listeners hear false before the upload request; no timer is stopped here.
    stateListeners.forEach { it.onResult(false) }
    ThanosSelfLog.verbose("ThanosApi") {
      "applicationInBackground is called"
    }
    handler.requestProactiveUpload(false)
  }

  override fun reportRequestEvent(tag: String?, message: String?, line: Int, filename: String?, funcName: String?) {
    writeClientLog(
      3, message ?: "unknown", tag ?: "unknown", line,
      filename ?: "unknown", funcName ?: "unknown", null, null
    )
  }

  override fun initialize(context: Context, userId: Long?) {
    // Only sets user fields on the client meta. With a null id, user_logged is false.
    mCommonPropertyBuilder.client_meta(
      clientMetaBuilder
        .user_login(userLoginToString(userId))
        .user_logged(userId != null)
        .build()
    )
  }

  override fun isAppForeground(): Boolean = isEnabled()

}
