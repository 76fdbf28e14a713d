/*
 * Wires the Alix web container into the host app. init hands Alix its config, a client-info
 * provider and a tracker adapter, installs HostBridge as the delegate, picks the NetworkMonitor
 * server URL by the debug flag, and starts PreFetchManager with the lingoweb prefetch and packages
 * URLs. HostBridge turns page share calls into routing or purchases. doPurchase launches the pay
 * provider through OnActivityResultHelper and reports the result to the page's callbacks.
 * EventTrackerAdapter sends immediate events to analytics and writes deferred ones to the log,
 * with params rendered as JSON by mapToJson.
 */
package com.liulishuo.supra.web.alix

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.liulishuo.alix.Alix
import com.liulishuo.alix.AlixTracker
import com.liulishuo.alix.ClientInfo
import com.liulishuo.alix.NetworkMonitor
import com.liulishuo.alix.ShareHandler
import com.liulishuo.alix.model.WebShareParamModel
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.lingoweb.cache.OkHttpPreFetchLoader
import com.liulishuo.lingoweb.cache.PreFetchManager
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.network.UrlConfig
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.util.OnActivityResultHelper
import com.liulishuo.supra.provider.pay.PayProvider
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.web.WebLog
import org.json.JSONObject

object AlixContext {
  fun init(application: Application) {
    Alix.init(
      application,
      AlixConfig.instance,
      UserInfoProvider(),
      EventTrackerAdapter()
    )
    // The delegate is set on every init call, so each re-initialisation (from AlixEntranceActivity
    // or a restored AlixWebViewActivity) replaces it with a new HostBridge.
    registerHost()
    // The RTC network config comes from the config CDN of the build's environment, through the
    // server setting.
    NetworkMonitor.overrideUrl = CenterConfig.serverUrl(
      if (AlixConfig.instance.isDebug) NetworkMonitor.developmentUrl else NetworkMonitor.productionUrl
    )
    // The lesson pages' resources are served from the web cache's packages (ResourceInterceptor).
    PreFetchManager.init(application, OkHttpPreFetchLoader(application, AlixConfig.instance.httpClient,
      UrlConfig.getProjectUrl("lingoweb") + "prefetch", UrlConfig.getProjectUrl("lingoweb") + "packages/"))
  }

  private fun registerHost() {
    Alix.setDelegate(HostBridge())
  }

  /**
   * share opens the given URL through the app router, and shareWithCallbacks passes its product
   * code and integer straight to doPurchase.
   */
  class HostBridge : ShareHandler() {
    override fun share(activity: FragmentActivity, url: String) {
      url.routeTo(activity)
    }

    override fun shareWithParams(
      activity: FragmentActivity,
      shareModel: WebShareParamModel,
      successCallback: (String) -> Unit,
      errorCallback: (Int, String) -> Unit
    ) {
    }

    override fun shareWithCallbacks(
      activity: FragmentActivity,
      upc: String?,
      integer: Int?,
      successCallback: (String) -> Unit,
      errorCallback: (Int, String) -> Unit
    ) {
      AlixContext.doPurchase(activity, upc, integer, successCallback, errorCallback)
    }

    override fun cancel() {}
  }

  private fun doPurchase(activity: FragmentActivity, upc: String?, integer: Int?, successCallback: (String) -> Unit, errorCallback: (Int, String) -> Unit) {
    // A null upc returns without calling either callback, so the page gets no reply at all.
    if (upc == null) {
      return
    }
    // singleOrError treats the first activity result as the only one, so a stream that ends empty
    // or emits twice lands in the error branch.
    OnActivityResultHelper(activity)
      .observeResult({ fragment, _ ->
        PluginManager.safeGet(PayProvider::class.java).launchPay(fragment, upc)
      }, 1000)
      .singleOrError()
      .subscribe({ result ->
        if (result.resultCode == Activity.RESULT_OK) {
          // On RESULT_OK the order id is read from the result intent's extra_order_id; a missing
          // intent or extra yields an empty string.
          successCallback.invoke(result.data?.getStringExtra("extra_order_id") ?: "")
        } else {
          // Any other result code, such as RESULT_CANCELED, reports the same code and message as a
          // thrown error.
          errorCallback.invoke(618, "Pay Failed")
        }
      }, { error ->
        errorCallback.invoke(618, "Pay Failed")
        WebLog.logDebug("AlixWebViewActivity", "purchase throwable: $error")
      })
  }

  /**
   * Returns null for an empty map so callers append nothing after the event id; otherwise each
   * entry becomes a JSON field.
   */
  private fun mapToJson(map: Map<String, Any?>): JSONObject? {
    return if (map.isEmpty()) {
      null
    } else {
      JSONObject().apply {
        map.forEach { (t, u) ->
          put(t, u)
        }
      }
    }
  }

  /**
   * track and trackAll both send eventDefId and params to analytics and ignore category; the later
   * variants only log, with category as the log tag.
   */
  class EventTrackerAdapter : AlixTracker {
    override fun track(category: String, eventDefId: String, params: Map<String, Any?>) {
      SensorsAnalytics.trackEvent(eventDefId, params)
    }

    override fun trackAll(category: String, eventDefId: String, params: Map<String, Any?>) {
      SensorsAnalytics.trackEvent(eventDefId, params)
    }

    override fun trackLater(category: String, eventDefId: String, params: Map<String, Any?>) {
      // For eventDefId "open" and params {lesson=2} the message is open, {"lesson":2}; empty
      // params give "open, ". This variant logs a warning, trackLaterAll logs at debug level.
      val msg = "$eventDefId, " + (mapToJson(params) ?: "")
      WebLog.logWarning(category, msg)
    }

    override fun trackLaterAll(category: String, eventDefId: String, params: Map<String, Any?>) {
      val msg = "$eventDefId, " + (mapToJson(params) ?: "")
      WebLog.logDebug(category, msg)
    }
  }

  class UserInfoProvider : ClientInfo {
    override fun getClientId(): String {
      // The login serves as client id and the access token as secret, each an empty string when
      // the session has none.
      return UserSession.getLogin().orEmpty()
    }

    override fun getClientSecret(): String {
      return UserSession.getAccessToken().orEmpty()
    }
  }
}
