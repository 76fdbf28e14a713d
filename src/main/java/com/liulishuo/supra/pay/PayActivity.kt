/*
 * Runs a payment screen for one product. It loads the product bundle for a UPC, creates an order
 * for it, lets the user choose WeChat Pay or Alipay, and then runs the payment. onCreate reads the
 * UPC and a URL-encoded JSON map of business extras from the intent and passes them to initViews,
 * which wires the listeners and starts loadProductBundle. The resulting order and bundle are kept
 * in paymentDetail, which the pay button, startPay and onResume all read; no payment can start
 * until it is set. Every exit goes through finishCancelled or finishWithOrder, which set the
 * activity result before the overridden finish runs.
 */
package com.liulishuo.supra.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.Order
import com.liulishuo.llspay.OrderExtras
import com.liulishuo.llspay.PaymentDetail
import com.liulishuo.llspay.Payway
import com.liulishuo.llspay.ProductIdentifier
import com.liulishuo.llspay.createOrderWithExtras
import com.liulishuo.llspay.getBundle
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.network.LLSPayRemoteException
import com.liulishuo.supra.center.Logger
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.extension.ToastExtensions
import com.liulishuo.supra.center.extension.setTransparentNavigationBar
import com.liulishuo.supra.center.extension.setTransparentStatusBar
import com.liulishuo.supra.center.moshi.MoshiAdapters
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.network.UrlConfig
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.viewbinding.contentRoot
import com.liulishuo.supra.center.viewbinding.viewBindingActivity
import com.liulishuo.supra.pay.databinding.PayActivityBinding
import com.liulishuo.supra.pay.model.PayStatus
import com.liulishuo.supra.pay.order.OrderApi
import com.liulishuo.supra.share.WechatShare
import com.squareup.moshi.Types
import java.net.URLDecoder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The LLSPayContext members are delegated to LlsPayContextImpl. The activity passes itself as that
 * context to getBundle, createOrderWithExtras and pay.
 */
class PayActivity : BaseActivity(), LLSPayContext by LlsPayContextImpl {
    // Swallows any failure of the coroutines it is attached to
    class SilentExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * The empty body means a failed status request in onResume neither crashes the app nor
         * gets logged, and the screen simply stays open.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {}
    }

    /**
     * Stays null until an order is created and is only assigned inside runOnUiThread in
     * loadProductBundle. While it is null, startPay returns at once and onResume does not poll.
     */
    private var paymentDetail: PaymentDetail? = null

    /**
     * Service built against the trade base URL and used here only for the order status check in
     * onResume.
     */
    private val payApi = NetApi.defaultApiManager().createService(
        OrderApi::class.java,
        UrlConfig.getTradeBaseUrl()
    )

    private val viewBinding: PayActivityBinding by viewBindingActivity {
        PayActivityBinding.bind(it.contentRoot)
    }

    /**
     * Chains two async calls: it fetches the bundle for the requested UPC, then creates an order
     * from that bundle. UI changes are posted through runOnUiThread. If either step fails,
     * cvLoading shows its error state, and its retry callback runs this whole chain again.
     */
    private fun loadProductBundle(productUpc: String, businessExtra: Map<String, String>) {
        this.getBundle(this, productUpc) { productBundleResult ->
            when (val bundleEither = productBundleResult.value) {
                is Left -> {
                    PayLogger.logWarn(TAG, "get bundle fail", bundleEither.value)
                    runOnUiThread {
                        viewBinding.cvLoading.showError()
                    }
                }
                is Right -> {
                    val productBundle = bundleEither.value
                    // priceCents is divided by 100 so the event reports the price in whole units
                    // rather than cents.
                    SensorsAnalytics.trackEventWithPairs("PayMethodShow", "is_supravip" to UserSession.isPremium(),
                        "supra_price" to productBundle.priceCents / 100,
                        "supra_bundle_id" to productUpc
                    )
                    // The order uses the UPC returned in the bundle, not the requested one.
                    // businessExtra becomes the order extras, with null as the second OrderExtras
                    // value.
                    createOrderWithExtras(
                        this,
                        ProductIdentifier.fromUpc(productBundle.upc),
                        OrderExtras(businessExtra, null)
                    ) { productBundleOrder ->
                        runOnUiThread {
                            when (val orderEither = productBundleOrder.value) {
                                is Left -> {
                                    val error = orderEither.value
                                    PayLogger.logWarn(TAG, "create order fail", error)
                                    // Only a remote exception whose code converts to 16002 shows
                                    // the not-exist toast. Every other failure, including errors
                                    // that are not remote exceptions, shows the generic failure
                                    // toast.
                                    if ((error as? LLSPayRemoteException)?.code?.toInt() == 16002) {
                                        ToastExtensions.showToast(R.string.pay_not_exist)
                                    } else {
                                        ToastExtensions.showToast(R.string.pay_failed)
                                    }
                                    viewBinding.cvLoading.showError()
                                }
                                is Right -> {
                                    val order = orderEither.value
                                    PayLogger.logInfo(TAG, "order:$order")
                                    viewBinding.cvLoading.hide()
                                    // The pay button is enabled only after an order exists.
                                    viewBinding.payLayout.isEnabled = true
                                    val payDetail = PaymentDetail(order, productBundle)
                                    paymentDetail = payDetail
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initViews(productUpc: String, businessExtra: Map<String, String>) {
        viewBinding.closeIcon.setOnClickListener(::onBackClick)
        viewBinding.wechatLayout.setOnClickListener(::onWechatRowClick)
        viewBinding.alipayLayout.setOnClickListener(::onAlipayRowClick)
        viewBinding.wechatButton.setOnCheckedChangeListener(::onWechatCheckedChanged)
        viewBinding.alipayButton.setOnCheckedChangeListener(::onAlipayCheckedChanged)
        // Checking WeChat here fires onWechatCheckedChanged, which clears Alipay, so the screen
        // opens with WeChat selected.
        viewBinding.wechatButton.isChecked = true
        viewBinding.payLayout.setOnClickListener { onPayClick(productUpc, it) }
        viewBinding.cvLoading.retryCallback = {
            loadProductBundle(productUpc, businessExtra)
        }
        loadProductBundle(productUpc, businessExtra)
    }

    override fun finish() {
        super.finish()
        // Because this override wraps every exit path, both cancelled and successful results play
        // the slide-out animation.
        overridePendingTransition(0, R.anim.ui_bottom_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.ui_bottom_in, 0)
        ARouter.getInstance().inject(this)
        setContentView(R.layout.pay_activity)
        window.setTransparentStatusBar()
        window.setTransparentNavigationBar()
        // A missing UPC becomes an empty string, and loading still proceeds with it.
        val productUpc = intent.getStringExtra("extra_upc").orEmpty()
        val businessEncodedJson = intent.getStringExtra("extra_business")
        // A missing extra gives an empty map. Otherwise the text is URL-decoded and parsed by
        // Moshi as Map<String, String>. For example, %7B%22a%22%3A%22b%22%7D decodes to {"a":"b"}
        // and yields a to b. A missing adapter, a null parse result or a parse failure, which is
        // logged, all fall back to an empty map.
        val businessExtra: Map<String, String> =
            if (businessEncodedJson == null) {
                mutableMapOf()
            } else {
                val mapJsonAdapter = MoshiAdapters.adapterForType<Map<String, String>>(
                    Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
                )
                mapJsonAdapter?.let { adapter ->
                    URLDecoder.decode(businessEncodedJson, "UTF-8")?.let {
                        runCatching {
                            adapter.fromJson(it)
                        }.onFailure { error ->
                            Logger.logError("MoshiApply", error, "MoshiApply fromJson fail: $it")
                        }.getOrNull()
                    }
                } ?: mutableMapOf()
            }
        initViews(productUpc, businessExtra)
    }

    override fun onResume() {
        super.onResume()
        // Finishes with the order once the server reports it as paid
        this.paymentDetail?.order?.let {
            lifecycleScope.launch(SilentExceptionHandler()) {
                val result: PayStatus =
                    payApi.getOrderStatus(it.orderIdValue.toString())
                if (result.order?.status == "paid") {
                    finishWithOrder(it)
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        finishCancelled()
    }

    private fun onWechatRowClick(view: View) {
        // Toggling a row on clears the other row through the checked listeners. Toggling it off
        // can leave neither method checked.
        viewBinding.wechatButton.isChecked = !viewBinding.wechatButton.isChecked
    }

    private fun onAlipayRowClick(view: View) {
        viewBinding.alipayButton.isChecked = !viewBinding.alipayButton.isChecked
    }

    private fun onWechatCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Unchecking the other button fires its listener with false, which does nothing, so
            // the two listeners never bounce back and forth.
            viewBinding.alipayButton.isChecked = false
        }
    }

    private fun onAlipayCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            viewBinding.wechatButton.isChecked = false
        }
    }

    private fun onPayClick(productUpc:String, view: View) {
        // This event reports priceCents unconverted, and the value is null if no order has loaded
        // yet.
        SensorsAnalytics.trackEventWithPairs("ChoosePayMethod", "is_supravip" to UserSession.isPremium(),
            "supra_price" to paymentDetail?.bundle?.priceCents,
            "supra_bundle_id" to productUpc
        )
        // Alipay is checked first. If neither button is checked, only the event above is sent and
        // no payment starts.
        if (viewBinding.alipayButton.isChecked) {
            startPay(Payway.Alipay)
        } else if (viewBinding.wechatButton.isChecked) {
            startPay(Payway.WechatPay)
        }
    }

    private fun startPay(payWay: Payway) {
        // Before an order exists, a click does nothing.
        val detail = paymentDetail ?: return
        if (payWay == Payway.WechatPay) {
            WechatShare.getWxApi(this@PayActivity)
        }

        // Any payment failure is logged and the screen finishes as cancelled. Success finishes
        // with the order stored in paymentDetail.
        pay(this, payWay, detail) {
            when (val payEither = it.value) {
                is Left -> {
                    PayLogger.logError(TAG, payEither.value, "pay failed")
                    finishCancelled()
                }
                is Right -> {
                    finishWithOrder(detail.order)
                }
            }
        }
    }


    private fun finishCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun finishWithOrder(order: Order) {
        val intent = Intent()
        // The caller receives the order id as a string and the order number. Both are set only
        // with RESULT_OK.
        intent.putExtra("extra_order_id", order.orderIdValue.toString())
        intent.putExtra("extra_order_number", order.orderNumberValue)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * Log tag used by every PayLogger call in this activity.
         */
        private const val TAG = "PayActivity"

    }
}
