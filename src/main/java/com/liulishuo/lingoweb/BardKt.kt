/*
 * Shared helpers for the web bridge: error-to-JSON conversion, a UMS-backed JSON listener, a URL
 * string transformation adapter, and URL-builder hooks that apply a query value to the page or
 * Activity. Each hook takes the Activity or view, the value, the URL and a builder, and returns
 * the builder. The hooks run UI work on the main thread, posting through mainHandler when called
 * from another thread.
 */
package com.liulishuo.lingoweb

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import com.liulishuo.lingoweb.BardContainerMethods.FitMode
import com.liulishuo.lingoweb.BardContainerMethods.FitMode.FitModeConfig
import com.liulishuo.lingoweb.BardContainerMethods.StatusBarStyle
import com.liulishuo.ums.UmsEvent
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject
import ui.screen.support.android.display.util.metrics.DisplayUnits
import ui.screen.support.android.display.util.metrics.ScreenInsets
import ui.screen.support.android.display.util.metrics.statusBarHeight

fun Throwable.errorToJson() = buildErrorJson(this)

internal val trustedHosts = listOf(
  "alpha-host.example", "bravo-host.example", "charlie-host.example", "203.0.113.10",
  "203.0.113.11", "delta-host.example", "chat.bravo-host.example",
  "chat.delta-host.example", "chat.echo-host.example",
  "echo-host.example", "main.echo-host.example",
  "foxtrot-host.example", "golf-host.example")

// Uses the named JS function if it exists, otherwise the fallback expression
internal fun guardFunction(
  name: String,
  other: String = "function(){console.log('$name is not a function');}"
) = """(typeof $name === 'function' ? $name : $other)"""

fun <T> ignore(value: T) { }

fun BardContainerMethods.Holder.withActivity(activity: Activity, state: FitModeConfig): BardContainerMethods {
  return BardActivityContainer(state, activity)
}

/**
 * sendData and requestData share store: requestData saves the page name, category and its other
 * keys there, and every later sendData sends them along with its own keys. Only this object
 * reaches store, and nothing here removes entries.
 */
fun BardJsonListener.Companion.withUMS(): BardJsonListener {
  return object : BardJsonListener {

    private val store = ConcurrentHashMap<String, String>()

    override fun sendData(bard: Bard, payload: JSONObject, callback: (Boolean?, Throwable?) -> Unit) {
      try {
        var action: String? = null
        // Every key except action becomes a string in extra, kept in insertion order.
        val extra = payload
          .keys()
          .asSequence()
          .fold(linkedMapOf<String, String>()) { map, key ->
            when (key) {
              "action" -> action = payload.optString(key)
              else -> payload.optString(key)?.let { map[key] = it }
            }
            map
          }

        // In store + extra, a key present in both takes the value from extra, so a sendData key
        // overrides a saved page value.
        UmsEvent.onUserAction(action, store + extra)
        callback(true, null)
      } catch (e: Throwable) {
        callback(null, e)
      }
    }

    override fun requestData(bard: Bard, payload: JSONObject, callback: (Boolean?, Throwable?) -> Unit) {
      try {
        var pageName: String? = null
        var category: String? = null
        val extra = payload
          .keys()
          .asSequence()
          .fold(linkedMapOf<String, String>()) { map, key ->
            when (key) {
              "category" -> category = payload.optString(key)
              "pageName" -> pageName = payload.optString(key)
              else -> payload.optString(key)?.let { map[key] = it }
            }
            map
          }
        // These are saved under names other than the payload keys, while onRoute below receives
        // only the remaining keys.
        pageName?.let { store["page_name"] = it }
        category?.let { store["category"] = it }

        store.putAll(extra)

        UmsEvent.onRoute(pageName, category, extra)

        callback(true, null)
      } catch (e: Throwable) {
        callback(null, e)
      }
    }
  }
}

/**
 * A WebError serialises itself; any other throwable becomes a message with code -1, e.g. a null
 * message gives {"message":"null", "code": -1}.
 */
private fun buildErrorJson(e: Throwable): String {
  return if (e is WebError) {
    e.toJSON().toString()
  } else {
    """{"message":${JSONObject.quote(e.message.toString())}, "code": -1}"""
  }
}

internal fun String.toJson(): JSONObject {
  return JSONObject(this)
}

/**
 * Strings that do not parse as an HttpUrl are returned unchanged instead of being passed to the
 * transformation.
 */
fun ((HttpUrl) -> HttpUrl).toStringTransformation(): (String) -> String {
  return {
      url -> url.toHttpUrlOrNull()?.let(this)?.toString() ?: url
  }
}

internal val mainHandler = Handler(Looper.getMainLooper())

internal fun addStatusBarHeight(activity: Activity,
                                url: HttpUrl,
                                builder: HttpUrl.Builder): HttpUrl.Builder {
  // Off the main thread the builder is returned without a statusBarHeight parameter, since the
  // Activity metrics are read only on the main thread.
  val height = if (Looper.getMainLooper().thread == Thread.currentThread()) {
    with(activity) {
      // The larger of the status bar height and the top inset, in pixels, is converted to dp; with
      // a zero inset, the status bar height is used.
      DisplayUnits.pxToDp(
              this,
              Math.max(statusBarHeight(this), ScreenInsets.topInset(this)))
        .toString()
    }
  } else return builder

  return builder.addQueryParameter("statusBarHeight", height)
}

internal fun applyBackgroundColor(webView: View,
                                  value: String,
                                  url: HttpUrl,
                                  builder: HttpUrl.Builder): HttpUrl.Builder {
  if (Looper.getMainLooper().thread == Thread.currentThread()) {
    // value is parsed as hex and forced fully opaque: "ff0000" becomes 0xffff0000, red.
    webView.setBackgroundColor(0xff000000.toInt() or Integer.parseInt(value, 16))
  } else {
    mainHandler.post {
      webView.setBackgroundColor(0xff000000.toInt() or java.lang.Integer.parseInt(value, 16))
    }
  }
  return builder
}

internal fun applyStatusBarStyle(activity: Activity,
                                 value: String,
                                 url: HttpUrl,
                                 builder: HttpUrl.Builder): HttpUrl.Builder {
  if (Looper.getMainLooper().thread == Thread.currentThread()) {
    // valueOf throws IllegalArgumentException for a name that matches no StatusBarStyle constant;
    // off the main thread, that happens inside the posted task.
    StatusBarStyle.valueOf(value).applyTo(activity)
  } else mainHandler.post {
    StatusBarStyle.valueOf(value).applyTo(activity)
  }
  return builder
}

internal fun applyFitMode(activity: Activity,
                          value: String,
                          url: HttpUrl,
                          builder: HttpUrl.Builder): HttpUrl.Builder {
  if (Looper.getMainLooper().thread == Thread.currentThread()) {
    // The fit mode is applied through NoOpFitModeConfig, not through a container's own config.
    FitModeConfig.NoOpFitModeConfig.applyFitModeTo(FitMode.valueOf(value), activity)
  } else mainHandler.post {
    FitModeConfig.NoOpFitModeConfig.applyFitModeTo(FitMode.valueOf(value), activity)
  }
  return builder
}
