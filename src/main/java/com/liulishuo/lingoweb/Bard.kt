/*
 * Lets JavaScript call native methods by name and get answers through JS callback functions.
 * invoke looks the method up, runs it through the scheduler and replies by evaluating the callback
 * with an error JSON and a result. Names of the form "on.<event>" and "off.<event>" instead add or
 * remove a listener in a shared map, which postEvent later calls, for example on resume ("active")
 * and pause ("suspend"). A callback name must match JsBridge.FUNCTION_NAME before it is evaluated,
 * and failures go to reportInvalidCall.
 */
package com.liulishuo.lingoweb

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

open class Bard(
    val methods: Map<String, MethodInvoke>,
    val recognizedEvents: Set<String>,
    private val javascriptEvaluator: (String) -> Unit,
    val context: Context,
    val scheduler: (() -> Unit) -> Unit = ::runOnMainLooper
) : LifecycleObserver {

    /**
     * Maps each event name to the registered JS listener name. invoke's scheduled blocks write to
     * it, and postEvent reads it.
     */
    private val listeners = ConcurrentHashMap<String, String>()

    /**
     * Builds "name(p1, p2)" by joining params with ", ", so a null param becomes the text null.
     * For example, (null, "{}") gives "cb(null, {})". A name that fails the pattern throws
     * IllegalArgumentException, which every caller catches.
     */
    internal fun String.evaluateJs(vararg params: String?) {
        require(JsBridge.FUNCTION_NAME.matcher(this).matches()) { "invalid callback $this" }
        val js = "${jsFunctionName()}(${params.joinToString(", ")})"
        javascriptEvaluator(js)
    }

    internal open fun reportInvalidCall(method: String?, params: String, callback: String, e: Throwable) {
        LingoLog.error("invalid method call $method($params, $callback)", e)
    }

    /**
     * Returns false when nothing listens on name. Otherwise it returns true before the scheduled
     * call runs. The default empty params give a call with no arguments, "listener()".
     */
    internal fun postEvent(name: String, params: String = ""): Boolean {
        val listener = listeners[name] ?: return false
        scheduler {
            try {
                listener.evaluateJs(params)
            } catch (e: Exception) {
                reportInvalidCall(null, params, listener, e)
            }
        }
        return true
    }

    @JavascriptInterface
    fun invoke(method: String, params: String, callback: String) {
        scheduler {
            try {
                val m = methods[method]
                if (m == null) {
                    // "on.<event>" registers a listener for the event, "off.<event>" removes it
                    if (method.startsWith("on.")) {
                        // params must be a JSON object, and its "listener" field becomes the
                        // listener name, or "" if absent. Bad JSON throws and reaches the outer
                        // catch. For example, "on.active" registers under "active".
                        listeners[method.substring(3)] = JSONObject(params).optString("listener")
                        scheduler {
                            try {
                                // Acknowledges registration with a call that has no arguments.
                                callback.evaluateJs()
                            } catch (e: Throwable) {
                                reportInvalidCall(method, params, callback, e)
                            }
                        }
                    } else if (method.startsWith("off.")) {
                        // For example, "off.active" removes the "active" listener.
                        listeners.remove(method.substring(4))
                        scheduler {
                            try {
                                callback.evaluateJs()
                            } catch (e: Throwable) {
                                reportInvalidCall(method, params, callback, e)
                            }
                        }
                    } else {
                        handleUnknownMethod(method, params, callback)
                    }
                } else {
                    // The handler gets this Bard, the raw params and a completion. The reply is
                    // always put back on the scheduler, and the error JSON goes first, or null on
                    // success, then the result.
                    m(this, params) { result, err ->
                        scheduler {
                            if (err != null) LingoLog.error("error invoking $method($params, $callback)", err)
                            try {
                                callback.evaluateJs(err?.errorToJson(), result)
                            } catch (e: Throwable) {
                                reportInvalidCall(method, params, callback, e)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                reportInvalidCall(method, params, callback, e)
            }
        }
    }

    /**
     * Open, so a subclass can handle extra names. By default it replies with an error JSON as the
     * only argument.
     */
    internal open fun handleUnknownMethod(method: String, params: String, callback: String) {
        when (method) {
            else -> {
                LingoLog.debug("unknown method $method($params, $callback)")
                scheduler {
                    try {
                        callback.evaluateJs(IllegalArgumentException("could not find method $method").errorToJson())
                    } catch (e: Throwable) {
                        reportInvalidCall(method, params, callback, e)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Always adds the built-in methods. It adds container methods only if an activity is given
         * and setup returns non-null, then UMS tracking unless defaultTracking is false. All of
         * them share one serializer.
         */
        fun createBuilder(
            activity: Activity?,
            state: BardContainerMethods.FitMode.FitModeConfig = BardContainerMethods.FitMode.FitModeConfig.create(),
            defaultTracking: Boolean = true,
            serializer: (Any?) -> String = Gson()::toJson
        ): BardBuilder {
            val bardBuilder = BardBuilder()
                .setBuiltInMethods(BuiltInMethods, serializer)
            val builderWithActivity = if (activity != null) {
                bardBuilder.setContainerMethodsWithActivity(activity, state, serializer)
                    ?: bardBuilder
            } else bardBuilder
            return if (defaultTracking) builderWithActivity.useUMS(serializer)
            else builderWithActivity
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActive(): Boolean {
        return postEvent("active")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onSuspend(): Boolean {
        return postEvent("suspend")
    }
}
