/*
 * Exposes native features to the page as named JS bridge methods, each taking a model decoded from
 * the page's arguments. Navigation, purchase, login and close-listener calls are passed on to
 * WebJSHandler. Logging, toasts and key-value storage are handled directly. The constructor wires
 * WebJSHandler's callback sender to evaluate JavaScript on the main thread. It also routes the
 * bridge library's own log output into WebLog.
 */
package com.liulishuo.supra.web.js

import android.os.Handler
import android.os.Looper
import com.liulishuo.lingoweb.JsBridge
import com.liulishuo.lingoweb.JsBridgeMethod
import com.liulishuo.lingoweb.LingoLog
import com.liulishuo.lingoweb.gson.GsonConverterFactory2
import com.liulishuo.supra.center.extension.ToastExtensions
import com.liulishuo.supra.center.moshi.MoshiAdapters
import com.liulishuo.supra.center.storage.CommonStorage
import com.liulishuo.supra.center.storage.InternalStorage
import com.liulishuo.supra.model.StorageItem
import com.liulishuo.supra.model.StorageResult
import com.liulishuo.supra.web.WebLog
import com.liulishuo.supra.web.model.CallbackError
import com.liulishuo.supra.web.model.JSCallback
import com.liulishuo.supra.web.model.LogLevel
import com.liulishuo.supra.web.model.LogModel
import com.liulishuo.supra.web.model.NavBarConfigModel
import com.liulishuo.supra.web.model.NavigateModel
import com.liulishuo.supra.web.model.PurchaseParamModel
import com.liulishuo.supra.web.model.ToastModel
import java.io.IOException

/**
 * The handler is public so that subclasses and callers can reach the same instance the bridge
 * uses.
 */
open class WebJsBridge(jsEvaluator: JsBridge.Evaluator,
                       val webHandler: WebJSHandler) : JsBridge(jsEvaluator) {

    init {
        // Levels 2 to 6 match the android.util.Log constants VERBOSE through ERROR; any other
        // level is dropped.
        LingoLog.setLogger { logLevel, message, e ->
            when (logLevel) {
                2 -> WebLog.logVerbose("WebJsBridge", message)
                3 -> WebLog.logDebug("WebJsBridge", message)
                4 -> WebLog.logInfo("WebJsBridge", message)
                5 -> WebLog.logWarning("WebJsBridge", message)
                6 -> WebLog.logError("WebJsBridge", e, message)
            }
        }

        // Init callback handler which will send message back to JS interface
        webHandler.callbackHandler = object : WebJSHandler.CallbackSender {
            override fun callJs(methodName: String, error: CallbackError?, vararg param: Any) {
                // WebView JavaScript evaluation must run on the main thread, so calls from any
                // thread, such as a purchase result, are posted there.
                Handler(Looper.getMainLooper()).post {
                    // Builds the argument list with the error first, which is null on success,
                    // followed by the spread params.
                    this@WebJsBridge.evaluateJavascript(methodName, *arrayOf(error, *param))
                }
            }
        }
        addConvertFactory(GsonConverterFactory2())
    }

    @JsBridgeMethod("back")
    fun back() {
        webHandler.backPressed()
    }

    @JsBridgeMethod("configNavbar")
    fun configNavBar(config: NavBarConfigModel) {
        webHandler.configNavBar(config)
    }

    @JsBridgeMethod("log")
    fun log(logModel: LogModel) {
        // The level is compared in upper case, so "warning" resolves to WARNING; an unknown level
        // logs nothing.
        when(LogLevel.values().firstOrNull { it.name == logModel.level.uppercase() }) {
            LogLevel.VERBOSE -> WebLog.logVerbose(logModel.tag, logModel.content)
            LogLevel.DEBUG -> WebLog.logDebug(logModel.tag, logModel.content)
            LogLevel.INFO -> WebLog.logInfo(logModel.tag, logModel.content)
            LogLevel.WARNING -> WebLog.logWarning(logModel.tag, logModel.content)
            LogLevel.ERROR -> WebLog.logError(logModel.tag, null, logModel.content)
            else -> Unit
        }
    }

    @JsBridgeMethod("logout")
    fun logout() {
        webHandler.logout()
    }

    @JsBridgeMethod("navigate")
    fun navigate(model: NavigateModel) {
        webHandler.navigate(model)
    }

    @JsBridgeMethod("off.close")
    fun offClose() {
        webHandler.closeCallback = null
    }

    @JsBridgeMethod("on.close")
    fun onClose(model: JSCallback) {
        webHandler.closeCallback = model
    }

    @JsBridgeMethod("persistentStorageGetItem")
    @Throws(IOException::class)
    fun persistentStorageGetItem(params: StorageItem): StorageResult {
        // The stored JSON is decoded to a generic value; a missing key yields StorageResult(null).
        val value = CommonStorage.getString(params.key, null)?.let {
            MoshiAdapters.adapter(Any::class.java).fromJson(it)
        }
        WebLog.logDebug("WebJsBridge", "persistentStorageGetItem, key: ${params.key}, value: $value")
        return StorageResult(value)
    }

    @JsBridgeMethod("persistentStorageSetItem")
    fun persistentStorageSetItem(params: StorageItem) {
        WebLog.logDebug("WebJsBridge", "persistentStorageSetItem, key: ${params.key}, value: ${params.value}")
        CommonStorage.apply {
            // Setting null deletes the key, so a later get returns null. Other values are stored
            // as JSON text, which the get method decodes back.
            if (params.value == null) {
                remove(params.key)
            } else {
                putString(params.key, MoshiAdapters.adapter(Any::class.java).toJson(params.value))
            }
        }
    }

    @JsBridgeMethod("purchase")
    fun purchase(model: PurchaseParamModel) {
        webHandler.purchase(model)
    }

    @JsBridgeMethod("storageGetItem")
    @Throws(IOException::class)
    fun storageGetItem(params: StorageItem): StorageResult {
        // Same scheme as the persistent pair, but it reads from InternalStorage, which is a
        // separate store from CommonStorage.
        val value = InternalStorage.getString(params.key, null)?.let {
            MoshiAdapters.adapter(Any::class.java).fromJson(it)
        }
        WebLog.logDebug("WebJsBridge", "storageGetItem, key: ${params.key}, value: $value")
        return StorageResult(value)
    }

    @JsBridgeMethod("storageSetItem")
    fun storageSetItem(params: StorageItem) {
        WebLog.logDebug("WebJsBridge", "storageSetItem, key: ${params.key}, value: ${params.value}")
        InternalStorage.apply {
            // A null value removes the key; anything else is saved as JSON for storageGetItem to
            // decode.
            if (params.value == null) {
                remove(params.key)
            } else {
                putString(params.key, MoshiAdapters.adapter(Any::class.java).toJson(params.value))
            }
        }
    }

    @JsBridgeMethod("toast")
    fun toast(toastModel: ToastModel) {
        // Shows the message exactly as the page sent it.
        ToastExtensions.showToast(toastModel.message)
    }

    companion object
}
