/*
 * Shows a bottom dialog that loads a remote report page in a WebView for the target user passed in
 * the arguments, along with the channelId from the activity-scoped DeskViewModel. onCreate reads
 * the target id first, so it is set by the time onViewCreated builds the request URL. The page can
 * call back into the app through a Bard object exposed as AndroidApi, whose auth callbacks supply
 * auth data or close the dialog.
 */
package com.liulishuo.supra.bar.desk.communicate

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.liulishuo.lingoweb.Bard
import com.liulishuo.lingoweb.BardAuthData
import com.liulishuo.lingoweb.BardAuthListener
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.databinding.BarFragmentComplainBinding
import com.liulishuo.supra.bar.desk.viewmodel.DeskViewModel
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.base.BottomDialogFragment
import com.liulishuo.supra.center.viewbinding.viewBinding
import com.liulishuo.supra.web.bard.BardAuthUtil
import com.liulishuo.supra.web.bridge.WebViewScriptRunner
import com.liulishuo.supra.web.js.WebJSHandler
import com.liulishuo.supra.web.js.WebJsBridge

/**
 * 投诉界面
 */
class ComplainFragment : BottomDialogFragment(R.layout.bar_fragment_complain) {
    companion object {
        /**
         * Stores the id in the fragment arguments so it survives recreation; onCreate reads it
         * back under the same key.
         */
        fun newInstance(targetUserId: String?): ComplainFragment {
            return ComplainFragment().apply {
                arguments = Bundle().apply {
                    putString("extra.key.target_user_id", targetUserId)
                }
            }
        }
    }

    /**
     * Null until onCreate runs, and stays null when there are no arguments or the key is absent.
     */
    private var targetUserId: String? = null
    /**
     * Scoped to the host activity, so it shares that activity's DeskViewModel and its channelId;
     * first access needs the fragment attached.
     */
    private val viewModel: DeskViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(DeskViewModel::class.java)
    }

    private val viewBinding: BarFragmentComplainBinding by viewBinding { BarFragmentComplainBinding.bind(it.requireView()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            targetUserId = it.getString("extra.key.target_user_id")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.close.setOnClickListener { dismiss() }
        viewBinding.webView.run {
            // If the host is not a BaseActivity, the page is never loaded and no bridge is set up.
            val baseActivity = activity as? BaseActivity ?: return
            //加载远程页面
            val baseUrl = CenterConfig.serverUrl(if (CenterConfig.isLogEnabled) {
                "https://kf-fe.staging.example/supra/chat-report"
            } else {
                "https://kf-fe.example/supra/chat-report"
            })
            // For example, channelId c1 and targetUserId u9 give
            // baseUrl?channelId=c1&targetUserId=u9; neither value is URL-encoded here.
            val requestUrl = "$baseUrl?channelId=${viewModel.channelId}&targetUserId=$targetUserId"
            loadUrl(requestUrl)
            settings.javaScriptEnabled = true

            // The handler and the script runner both work on this same WebView, and WebJsBridge
            // joins the two for Bard.
            val webJSHandler = WebJSHandler(baseActivity, this)
            val webViewScriptRunner = WebViewScriptRunner(this)
            val webJsBridge = WebJsBridge(webViewScriptRunner, webJSHandler)
            val bardBuilder = Bard.createBuilder(baseActivity).setMethods(object : BardAuthListener {
                // Answers at once with auth data from BardAuthUtil and no error.
                override fun requestAuth(bard: Bard, notUsed: Unit, callback: (BardAuthData?, Throwable?) -> Unit) {
                    callback(BardAuthUtil.buildAuthData(), null)
                }

                // Closes the dialog first, then reports completion with no result and no error.
                override fun revokeAuth(bard: Bard, notUsed: Unit, callback: (Unit?, Throwable?) -> Unit) {
                    dismiss()
                    callback(null, null)
                }

            })

            val bard = bardBuilder.build(baseActivity, webJsBridge)
            // Page scripts reach the bard object as AndroidApi.
            addJavascriptInterface(bard, "AndroidApi")
            // This is the fragment's lifecycle, since WebView has none, so bard receives the
            // fragment's lifecycle events.
            lifecycle.addObserver(bard)
        }
    }
}
