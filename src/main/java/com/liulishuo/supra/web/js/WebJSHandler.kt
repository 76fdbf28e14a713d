/*
 * Carries out the native side of calls from the web page for its hosting activity: it restyles the
 * navigation bar, handles back presses, routes, starts login and runs purchases. Results go back
 * to the page through callbackHandler as a listener name, an optional error and parameters. Until
 * callbackHandler is set, every callback is silently dropped. Listeners registered by the page,
 * such as closeCallback, are kept in fields and fired later on back presses, end-text taps and
 * lifecycle events. The constructor registers the object with the activity lifecycle, so onPause
 * and onResume run without further wiring.
 */
package com.liulishuo.supra.web.js

import android.graphics.Color
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.lingoweb.WebLoader
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.extension.StatusBarUtil
import com.liulishuo.supra.center.util.OnActivityResultHelper
import com.liulishuo.supra.provider.pay.PayProvider
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.provider.user.UserProfileProvider
import com.liulishuo.supra.ui.widget.NavigationBar
import com.liulishuo.supra.web.R
import com.liulishuo.supra.web.WebLog
import com.liulishuo.supra.web.model.CallbackError
import com.liulishuo.supra.web.model.JSCallback
import com.liulishuo.supra.web.model.NavBarConfigModel
import com.liulishuo.supra.web.model.NavigateModel
import com.liulishuo.supra.web.model.PurchaseCallbackParamModel
import com.liulishuo.supra.web.model.PurchaseParamModel
import com.liulishuo.supra.web.widget.CloseType

/**
 * webView, lingoWeb and navigationBar are optional; every use of them is a safe call, so a missing
 * one just skips that step.
 */
class WebJSHandler(private val activity: AppCompatActivity,
                   private val webView: WebView?,
                   private val lingoWeb: WebLoader? = null,
                   private val navigationBar: NavigationBar? = null) :
    LifecycleObserver {
    /**
     * Set and cleared by the bridge's on.close and off.close methods; handleBackToJS fires its
     * listener.
     */
    var closeCallback: JSCallback? = null
    private var endTextCallback: JSCallback? = null
    /**
     * Its listener is sent to the page on ON_PAUSE; resumeCallback does the same on ON_RESUME.
     */
    private var pauseCallback: JSCallback? = null
    private var resumeCallback: JSCallback? = null
    /**
     * When true, every back press goes to the page's close listener instead of the web history.
     */
    private var closeOnBack: Boolean = false

    /**
     * Invoked only with safe calls, so a null sender drops the callback instead of throwing.
     */
    var callbackHandler: CallbackSender? = null

    interface CallbackSender {
        /**
         * The error comes before the params, so the page receives (error, ...params).
         */
        fun callJs(methodName: String, error: CallbackError? = null, vararg param: Any)
    }

    init {
        activity.lifecycle.addObserver(this)
    }

    private fun fireEndTextCallback() {
        endTextCallback?.listener?.let {
            callbackHandler?.callJs(it)
        }
    }

    /**
     * Invoke Activity.onBackPressed directly.
     */
    fun backPressed() {
        activity.onBackPressed()
    }

    /**
     * Just finish activity. Do not invoke back callback.
     */
    fun finishActivity() {
        activity.finish()
    }

    fun configNavBar(config: NavBarConfigModel) {
        // A null flag counts as false.
        closeOnBack = config.closeOnBack == true
        navigationBar?.setTitle(config.title)
        // Matches closeType against ordinals, so LIGHT_CLOSE and DARK_CLOSE both get the dark
        // close icon; any other value, null included, gets the back arrow.
        navigationBar?.setStartMainIcon(AppCompatResources.getDrawable(activity, when (config.closeType) {
            CloseType.LIGHT_CLOSE.ordinal, CloseType.DARK_CLOSE.ordinal -> R.drawable.ui_close_dark
            else -> R.drawable.ui_back_dark
        }))
        config.backgroundColor?.let {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
            // name it does not know.
            val color = Color.parseColor(it)
            navigationBar?.setBackgroundColor(color)
            StatusBarUtil.setStatusBarColor(activity, color)
        }
        navigationBar?.setTitleColor(if (config.titleColor != null)
            Color.parseColor(config.titleColor) else
            ContextCompat.getColor(activity,
                R.color.ui_font_primary))

        navigationBar?.setDividerColor(if (config.separatorColor != null) Color.parseColor(
            config.separatorColor) else ContextCompat.getColor(activity,
            R.color.ui_font_secondary))
        // The share label wins over subTitle; with neither, the end text is empty.
        navigationBar?.setEndText(when {
            config.hasShareBtn == true -> activity.getString(R.string.ui_share)
            else -> config.subTitle ?: ""
        })

        // A tap notifies the page only when the share label or a non-empty subtitle is showing.
        navigationBar?.setEndTextClickListener {
            if (config.hasShareBtn == true) {
                fireEndTextCallback()
            } else if (config.subTitle?.isNotEmpty() == true) {
                fireEndTextCallback()
            }
        }
        navigationBar?.setEndTextColor2(if (config.subtitleColor != null)
            Color.parseColor(config.subtitleColor) else
            ContextCompat.getColor(activity,
                R.color.ui_font_secondary))
    }

    fun logout() {
        PluginManager.safeGet(UserProfileProvider::class.java).launchLogin(activity)
    }

    /**
     * Routing starts before any finish, so the next screen is launched even when the web view
     * closes.
     */
    fun navigate(model: NavigateModel) {
        model.url?.apply {
            routeTo(activity)
        }
        if (model.closeWebview == true) {
            activity.finish()
        }
    }

    /**
     * Returns whether the press was handled. For example, with closeOnBack false and no lingoWeb,
     * `null == false` is false, so it goes back in the WebView and returns true. If lingoWeb
     * reports no history, the outcome depends on the close listener.
     */
    fun handleBackPressed(): Boolean {
        if (closeOnBack || lingoWeb?.hasNavigableHistory() == false) {
            return handleBackToJS()
        }
        webView?.goBack()
        return true
    }

    /**
     * Returns false when no close listener is set or its name is empty, leaving the press
     * unhandled.
     */
    private fun handleBackToJS(): Boolean {
        closeCallback?.listener?.let {
            if (it.isNotEmpty()) {
                callbackHandler?.callJs(it)
                return true
            }
        }
        return false
    }

    fun purchase(model: PurchaseParamModel) {
        val result = OnActivityResultHelper(activity).let {
            // The payment screen is launched through a helper fragment with request code 1000;
            // singleOrError turns the observed result into one outcome.
            it.observeResult({ fragment, _ -> PluginManager.safeGet(PayProvider::class.java).launchPay(fragment, model.upc, model.businessExtra) }, requestCode = 1000)
        }.singleOrError()
            .subscribe({
                if (it.resultCode == AppCompatActivity.RESULT_OK) {
                    // Missing extras become empty strings instead of nulls.
                    val orderId = it.data?.getStringExtra("extra_order_id") ?: ""
                    val orderNumber = it.data?.getStringExtra("extra_order_number") ?: ""
                    callbackHandler?.callJs(model.success, null,
                        PurchaseCallbackParamModel(orderId = orderId, orderNumber = orderNumber))
                } else {
                    // A non-OK result code and a stream error both report error 618 to the same
                    // success listener.
                    callbackHandler?.callJs(model.success, error = CallbackError(618, "Pay Failed"))
                }
            }, {
                callbackHandler?.callJs(model.success, error = CallbackError(618, "Pay Failed"))
                WebLog.logDebug("WebJSHandler", "purchase throwable: $it")
            })
        (activity as? BaseActivity)?.addDisposable(result)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pauseCallback?.listener?.let {
            callbackHandler?.callJs(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumeCallback?.listener?.let {
            callbackHandler?.callJs(it)
        }
    }

}
