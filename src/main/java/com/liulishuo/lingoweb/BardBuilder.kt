/*
 * Collects named JavaScript-callable handlers, then hands them to a Bard together with the
 * reserved names and a scheduler. Each set… method wraps a listener method. It parses the page's
 * data string as JSON, picks out the argument, calls the listener and turns the return value into
 * a string with the given serializer, which defaults to Gson's toJson. The scheduler starts as a
 * main-thread runner. setLegacyBridge replaces it, and a later setScheduler call replaces it
 * again.
 */
package com.liulishuo.lingoweb

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.liulishuo.lingoweb.BardContainerMethods.FitMode
import com.liulishuo.lingoweb.BardContainerMethods.StatusBarStyle

class BardBuilder {

  /**
   * Keyed by the name the page calls, so registering a name again replaces the earlier handler and
   * the last registration wins.
   */
  private val methods: MutableMap<String, BardFunction> = mutableMapOf()

  private var reservedNames: Set<String> = setOf("active", "suspend", "close")

  // Runs tasks directly on the main thread, otherwise posts them to it
  private var scheduler: (() -> Unit) -> Unit = {
    if (Looper.getMainLooper().thread === Thread.currentThread()) {
      it()
    } else {
      mainHandler.post(it)
    }
  }

  fun build(
      context: Context,
      legacyJsBridge: JsBridge,
      serializer: Serializer = Gson()::toJson
  ): Bard {
    // Registering the bridge first also swaps the scheduler to the bridge dispatcher, so the Bard
    // built below receives that scheduler.
    setLegacyBridge(legacyJsBridge, serializer)
    return build(context) { legacyJsBridge.evaluator.evaluate(it) }
  }

  fun build(context: Context, javascriptEvaluator: (String) -> Unit): Bard {
    // Bard gets the builder's current map, reserved names and scheduler, so every registration and
    // scheduler change must come before this call.
    return Bard(methods, reservedNames, javascriptEvaluator, context, scheduler)
  }

  fun addMethod(name: String, method: BardFunction): BardBuilder {
    methods[name] = method
    return this
  }

  fun setBuiltInMethods(methods: BuiltInMethods, serializer: Serializer = Gson()::toJson): BardBuilder {
    addMethod("openWithBrowser", methods::openUrl
        .adapter()
        .compose { data: String -> data.toJson().getString("url") }
        .andThen(serializer))
    // For example, data {"methodName":"doPage"} calls hasMethod("doPage"), and the result is
    // serialized.
    addMethod("canIUse", methods::hasMethod
        .adapter()
        .compose { data: String -> data.toJson().getString("methodName") }
        .andThen(serializer))
    return this
  }

  fun setContainerMethods(
      methods: BardContainerMethods,
      serializer: Serializer = Gson()::toJson
  ): BardBuilder {
    // valueOf throws when the "style" text is not exactly the name of a StatusBarStyle constant;
    // "mode" behaves the same way below.
    addMethod("changeStatusBarStyle", methods::changeStatusBarStyle
        .adapter()
        .compose { data: String ->
          StatusBarStyle.valueOf(
              data.toJson().getString("style"))
        }
        .andThen(serializer))
    addMethod("changeWebviewFitMode", methods::changeWebviewFitMode
        .adapter()
        .compose { data: String -> FitMode.valueOf(data.toJson().getString("mode")) }
        .andThen(serializer))

    return this
  }

  fun setContainerMethodsWithActivity(
      activity: Activity,
      state: FitMode.FitModeConfig,
      serializer: Serializer = Gson()::toJson): BardBuilder {
    setContainerMethods(BardContainerMethods.withActivity(activity, state), serializer)
    return this
  }

  fun setLegacyBridge(jsBridge: JsBridge, serializer: Serializer = Gson()::toJson): BardBuilder {

    // Overrides any scheduler set earlier, including the main-thread default.
    setScheduler {
      jsBridge.dispatcher.post(it)
    }

    // Only names already in methodMap at this moment are forwarded. Each call passes its name and
    // params straight to invokeMethod and ignores the first lambda argument.
    jsBridge.methodMap.keys.forEach { name ->
      addMethod(name) { _, params, callback ->
        jsBridge.invokeMethod(name, params, object : JsBridge.ResultCallback2<WebError, Any, Boolean> {
          // Reports whether the result could be handed to the callback
          override fun onResult(error: WebError?, result: Any?): Boolean {
            return try {
              // A null result is sent as a null payload, not serialized. Any throw from the
              // serializer or the callback turns into false.
              callback(if (result != null) serializer(result) else null, error)
              true
            } catch (th: Throwable) {
              false
            }
          }
        })
      }
    }
    return this
  }

  fun setMethods(
      methods: BardAuthListener,
      serializer: Serializer = Gson()::toJson): BardBuilder {
    // The page's data only goes through toUnit, so these two handlers take no field from it.
    addMethod("closeWebview", methods::revokeAuth
        .adapter()
        .compose { data: String -> toUnit(data) }
        .andThen(serializer))
    addMethod("getAuthData", methods::requestAuth
        .adapter()
        .compose { data: String -> toUnit(data) }
        .andThen(serializer))
    return this
  }

  fun setScheduler(scheduler: (() -> Unit) -> Unit): BardBuilder {
    this.scheduler = scheduler
    return this
  }

  fun setTrackingMethods(methods: BardJsonListener, serializer: Serializer = Gson()::toJson): BardBuilder {
    // Unlike the methods above, these handlers receive the whole parsed JSON object, not one
    // field.
    val list = listOf(
        "doPage" to methods::requestData,
        "doAction" to methods::sendData)

    for ((name, function) in list) {
      addMethod(name, function.adapter()
          .compose { data: String -> data.toJson() }
          .andThen(serializer))
    }
    return this
  }

  fun useUMS(serializer: Serializer = Gson()::toJson): BardBuilder {
    return setTrackingMethods(BardJsonListener.COMPANION.withUMS(), serializer)
  }
}
