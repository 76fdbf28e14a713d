/*
 * Configures a payment dialog and carries that setup through a Parcel. The settings are the order
 * id, the payment methods, a preselected method, the selection color, the order detail, the
 * titles, the cancel flag, a layout strategy and extra rows. Invoking it with a PaymentDialog
 * registers up to three section builders. The primary section builds one checkable row per payment
 * method and returns the observable selection. The secondary section shows the price and a confirm
 * button. The tertiary section shows the extra items. The dialog's cancelability follows the
 * completion state of the request registered under orderId. Parceling goes through one nested pair
 * codec whose field order must match between write and read.
 */
package com.liulishuo.llspay.ui

import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.liulishuo.llspay.Payway
import com.liulishuo.llspay.PaymentDetail
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Parcelables
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.internal.StateHolder
import com.liulishuo.llspay.ui.PaymentDialogCallback.PaymentSource
import com.liulishuo.llspay.ui.PaymentDialogCallback.PaymentTarget
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * 支付框配置，描述 [PaymentDialog] 中支付方式、订单详情和附加项的展示，可通过 [Parcel] 传递。
 */
class PaymentConfigBuilder(public val orderId: Int = RequestRegistry.INSTANCE.createRequest().id) : Parcelable {

    /**
     * Bound to the main looper so that setCancelable calls triggered from other threads can be
     * posted back to it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Entries for the optional third dialog section, either a blank gap or a clickable titled row,
     * serialized through the companion codec.
     */
    sealed class PaymentItem {

        // title is a Left string resource id resolved with getString, or a Right literal text.
        // Clicking the row reports iconRes to onDialogResult, so it serves as the result value for
        // that row.
        class HeaderItem(public val title: Either<Int, String>, public val iconRes: Int) : PaymentItem()

        /**
         * 表示一段空白
         * @param height 间隙的高度：尺寸资源 id 或像素值
         */
        class Spacer(public val height: Either<Int, Int>) : PaymentItem()

        // The Left branches below are returned by unchecked casts. A Left holds only the
        // Throwable, so its Right type parameter never matters at runtime.
        @Suppress("UNCHECKED_CAST")
        companion object {

            /**
             * Built once when the companion initializes. It composes the spacer and header codecs
             * under an Either codec, so the kind of item travels with its data.
             */
            public val codec: Parcelables.Codec<PaymentItem> = run {
                val heightCodec = Parcelables.EitherCodec(Parcelables.IntCodec, Parcelables.IntCodec)
                val spacerCodec = object : Parcelables.Codec<Spacer> {

                    // Codec write methods report failure as a returned Throwable rather than
                    // throwing. writeToParcel later turns a non-null result into a throw.
                    override fun write(value: Spacer, into: Parcel): Throwable? {
                        try {
                            return heightCodec.write(value.height, into)
                        } catch (throwable: Throwable) {
                            return throwable
                        }
                    }

                    // Decodes the height Either and wraps it back into a Spacer. A decode failure
                    // passes through unchanged.
                    override fun read(p: Parcel): Either<Throwable, Spacer> {
                        val result = heightCodec.read(p)
                        return when (result) {
                            is Right -> Right(Spacer(result.value))
                            is Left -> result as Either<Throwable, Spacer>
                        }
                    }
                }

                val titleCodec = Parcelables.PairCodec(
                    Parcelables.EitherCodec(Parcelables.IntCodec, Parcelables.StringCodec),
                    Parcelables.IntCodec
                )
                val headerCodec = object : Parcelables.Codec<HeaderItem> {

                    override fun write(value: HeaderItem, into: Parcel): Throwable? {
                        try {
                            // Written as the pair (title, iconRes). The read side destructures it
                            // in that same order.
                            return titleCodec.write(value.title to value.iconRes, into)
                        } catch (throwable: Throwable) {
                            return throwable
                        }
                    }

                    override fun read(p: Parcel): Either<Throwable, HeaderItem> {
                        val result = titleCodec.read(p)
                        return when (result) {
                            is Right -> {
                                val (title, iconRes) = result.value
                                Right(HeaderItem(title, iconRes))
                            }
                            is Left -> result as Either<Throwable, HeaderItem>
                        }
                    }
                }

                // 空白写为 Left，其余条目写为 Right
                val itemCodec = Parcelables.EitherCodec(spacerCodec, headerCodec)
                // Maps the sealed class onto Either<Spacer, HeaderItem>. A new PaymentItem subtype
                // would need a branch both here and in read, or the when expressions stop
                // compiling.
                object : Parcelables.Codec<PaymentItem> {

                    override fun write(value: PaymentItem, into: Parcel): Throwable? {
                        try {
                            val either: Either<Spacer, HeaderItem> = when (value) {
                                is Spacer -> Left(value)
                                is HeaderItem -> Right(value)
                            }
                            return itemCodec.write(either, into)
                        } catch (throwable: Throwable) {
                            return throwable
                        }
                    }

                    override fun read(p: Parcel): Either<Throwable, PaymentItem> {
                        val result = itemCodec.read(p)
                        return when (result) {
                            is Right -> {
                                // Flattens the decoded Either back into the common PaymentItem
                                // supertype.
                                val item: PaymentItem = when (val either = result.value) {
                                    is Left -> either.value
                                    is Right -> either.value
                                }
                                Right(item)
                            }
                            is Left -> result as Either<Throwable, PaymentItem>
                        }
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    companion object {

        val codec: Parcelables.Codec<PaymentConfigBuilder> = object : Parcelables.Codec<PaymentConfigBuilder> {

            // Right-nested pairs holding ten fields in this order: orderId, payways, payway,
            // selection color, detail, footerTitle, headerTitle, cancelable, layoutStrategy and
            // extras. The write nesting and the read destructuring must follow exactly this order,
            // or fields land in the wrong slots or fail to decode.
            val chain =
                Parcelables.PairCodec(
                    Parcelables.IntCodec,
                    Parcelables.PairCodec(
                        Parcelables.ListCodec(Payway),
                        Parcelables.PairCodec(
                            Parcelables.NullableCodec(Payway),
                            Parcelables.PairCodec(
                                Parcelables.NullableCodec(Parcelables.EitherCodec(Parcelables.IntCodec, Parcelables.IntCodec)),
                                Parcelables.PairCodec(
                                    Parcelables.NullableCodec(PaymentDetail.codec),
                                    Parcelables.PairCodec(
                                        Parcelables.NullableCodec(Parcelables.EitherCodec(Parcelables.IntCodec, Parcelables.StringCodec)),
                                        Parcelables.PairCodec(
                                            Parcelables.NullableCodec(Parcelables.EitherCodec(Parcelables.IntCodec, Parcelables.StringCodec)),
                                            Parcelables.PairCodec(
                                                Parcelables.BooleanCodec,
                                                Parcelables.PairCodec(
                                                    PaymentSource.parceler,
                                                    Parcelables.ListCodec(
                                                        PaymentItem.codec
                                                    )
                                                )
                                            )
                                        )
                                    )
                                )
                            )
                        )
                    )
                )

            // The parenthesized `to` chain builds the same right-nested shape as chain.
            // footerTitle comes before headerTitle here, matching the codec slots.
            override fun write(value: PaymentConfigBuilder, into: Parcel): Throwable? {
                try {
                    return chain.write(
                        value.orderId to
                            (value.payways to
                                (value.payway to
                                    (value.paywaySelectionColor to
                                        (value.detail to
                                            (value.footerTitle to
                                                (value.headerTitle to
                                                    (value.cancelable to
                                                        (value.layoutStrategy to value.extras)))))))),
                        into
                    )
                } catch (throwable: Throwable) {
                    return throwable
                }
            }

            override fun read(p: Parcel): Either<Throwable, PaymentConfigBuilder> {
                // A Left means some field failed to decode, and no partial builder is produced.
                val a = chain.read(p)
                return when (a) {
                    is Right -> {
                        val (orderId, afterOrderId) = a.value
                        val (payways, afterPayways) = afterOrderId
                        val (payway, afterPayway) = afterPayways
                        val (paywaySelectionColor, afterColor) = afterPayway
                        val (detail, afterDetail) = afterColor
                        val (footerTitle, afterFooterTitle) = afterDetail
                        val (headerTitle, afterHeaderTitle) = afterFooterTitle
                        val (cancelable, afterCancelable) = afterHeaderTitle
                        val (layoutStrategy, extras) = afterCancelable
                        // Passing the decoded orderId means the default argument is not evaluated,
                        // so unparceling does not create a new registry request.
                        val builder = PaymentConfigBuilder(orderId)
                        builder.payways = payways
                        builder.payway = payway
                        builder.paywaySelectionColor = paywaySelectionColor
                        builder.detail = detail
                        builder.footerTitle = footerTitle
                        builder.headerTitle = headerTitle
                        builder.cancelable = cancelable
                        builder.layoutStrategy = layoutStrategy
                        builder.extras = extras
                        Right(builder)
                    }
                    is Left -> a as Either<Throwable, PaymentConfigBuilder>
                }
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentConfigBuilder> = object : Parcelable.Creator<PaymentConfigBuilder> {
            // Parcelable.Creator cannot return an error, so a decode failure is rethrown as the
            // exception that was read.
            override fun createFromParcel(parcel: Parcel): PaymentConfigBuilder {
                val value = codec.read(parcel)
                return when (value) {
                    is Left -> throw value.value
                    is Right -> value.value
                }
            }

            override fun newArray(size: Int): Array<PaymentConfigBuilder?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Left is a color resource id looked up through Resources, and Right is an already resolved
     * color int. When null, the theme's colorAccent is used instead.
     */
    private var paywaySelectionColor: Either<Int, Int>? = null
    var detail: PaymentDetail? = null
    var payway: Payway? = null
    private var headerTitle: Either<Int, String>? = null
    private var footerTitle: Either<Int, String>? = null

    var payways = emptyList<Payway>()
    var cancelable = true
    /**
     * Default strategy, which hands click results to PaymentSource.ActivitySource wrapping
     * FactoryTarget.
     */
    var layoutStrategy: PaymentSource = PaymentSource.ActivitySource(PaymentTarget.FactoryTarget)
    var extras = emptyList<PaymentItem>()

    /**
     * Registers the section builders on the dialog. payways and paywaySelectionColor are copied
     * into locals at invoke time, so the lambdas keep those values even if the builder is changed
     * later. layoutStrategy, by contrast, is read when a click happens.
     */
    operator fun invoke(p1: PaymentDialog) {
        val paywaySelectionColor = paywaySelectionColor
        val payways = payways
        // A payment method already set on the dialog takes priority over this builder's
        // preselection.
        p1.payway = p1.payway ?: this.payway
        // The primary section's result is the last expression, the selection observable. The
        // dialog can then follow row clicks.
        p1.primary { viewGroup, payway, float, save, restore, lifetime ->
            // 根据请求的处理状态切换支付框是否可以取消
            RequestRegistry.INSTANCE.invoke(orderId) {
                (p1.viewLifetime as? Disposables)?.let { disposable ->
                    val setCancellable = { cancellable: Boolean ->
                        if (Looper.myLooper() == handler.looper) {
                            // When the completion change arrives on the main thread, it is applied
                            // immediately.
                            p1.setCancelable(cancellable)
                        } else {
                            // From any other thread, the change is posted to the main looper
                            // before touching the dialog.
                            handler.post { p1.setCancelable(cancellable) }
                        }
                    }
                    // The dialog can be cancelled only while the request is not completed. The
                    // initial value is applied before subscribing, so the state is right even if
                    // no change ever fires. All of this runs only when viewLifetime is a
                    // Disposables, and that container also owns the subscription.
                    setCancellable(!it.completed.value)
                    disposable.add(it.completed.observable.observe { setCancellable(!it) })
                }
            }

            // Single source of truth for the checked row. Each row observes it, so selecting one
            // unchecks the rest.
            val selectedPayway = StateHolder<Payway>(payway)
            // Puts a separator before every row except the first. Three methods give row,
            // separator, row, separator, row.
            var hasPrevious = false
            for (p in payways) {
                if (hasPrevious) {
                    val view = createSeparatorRow(LayoutInflater.from(viewGroup.context), viewGroup)
                    // A view that already has a parent cannot be added again. It is detached
                    // first, and re-adding to the same parent is skipped.
                    if (view.parent != viewGroup) {
                        (view.parent as? ViewGroup)?.removeView(view)
                        viewGroup.addView(view)
                    }
                } else {
                    hasPrevious = true
                }

                val row = createServiceRow(LayoutInflater.from(viewGroup.context), viewGroup)
                // On restore, the check marks are reset to the section's initial payment method
                // rather than the last clicked one.
                restore { row.selection.isChecked = p == payway }
                lifetime(selectedPayway.observable.observe { row.selection.isChecked = it == p })
                row.name.setText(
                    when (p) {
                        is Payway.Alipay -> R.string.llspay_alipay
                        is Payway.WechatPay -> R.string.llspay_wechatpay
                        is Payway.QPay -> R.string.llspay_qpay
                        is Payway.Huaweipay -> R.string.llspay_huaweipay
                    }
                )
                row.icon.setImageResource(
                    when (p) {
                        is Payway.Alipay -> R.drawable.lp_icon_alipay
                        is Payway.WechatPay -> R.drawable.lp_icon_wechat
                        is Payway.QPay -> R.drawable.lp_icon_qpay
                        is Payway.Huaweipay -> R.drawable.lp_icon_huawei
                    }
                )
                val resources = viewGroup.resources
                val selection = row.selection
                // The selection color is resolved as the explicit Left resource or Right int
                // first. Otherwise the theme's colorAccent is used if resolveAttribute succeeds,
                // and the kelly_green resource is the final fallback.
                val color = if (paywaySelectionColor != null) {
                    when (paywaySelectionColor) {
                        is Left -> resources.getColor(paywaySelectionColor.value)
                        is Right -> paywaySelectionColor.value
                    }
                } else {
                    TypedValue().takeIf {
                        viewGroup.context?.theme?.resolveAttribute(android.R.attr.colorAccent, it, true) == true
                    }?.data
                }
                selection.setButtonDrawable(
                    selection.resources.defaultCheckboxButtonDrawable(color ?: resources.getColor(R.color.kelly_green))
                )
                // A click updates only the shared state. The observers registered above then
                // recheck every row.
                row.root.setOnClickListener { view ->
                    selectedPayway.value = p
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                // Removes the listener when the section's lifetime ends.
                lifetime { row.root.setOnClickListener(null) }
                if (row.root.parent != viewGroup) {
                    (row.root.parent as? ViewGroup)?.removeView(row.root)
                    viewGroup.addView(row.root)
                }
            }
            selectedPayway.observable
        }
        // The price section exists only when a detail was set.
        detail?.let { detail ->
            p1.secondary { viewGroup, payway, select, float, save, restore, lifetime ->
                if (payways.isNotEmpty()) {
                    // Adds a 20dp gap above the price only if payment rows are present. At a
                    // density of 2.75, the gap is 55 px after rounding.
                    viewGroup.addView(
                        createSpacer(
                            viewGroup.context,
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                20f,
                                viewGroup.resources.displayMetrics
                            ).roundToInt()
                        )
                    )
                }

                val row = createDetailRow(LayoutInflater.from(viewGroup.context), viewGroup)
                // Converts cents to yuan, and "#.##" drops trailing zeros. For example, 1999 shows
                // "19.99" and 1000 shows "10".
                row.price.text = DecimalFormat("#.##").format(detail.bundle.priceCents / 100f)
                // The original price is shown with a leading ¥ only when it is positive. A null or
                // zero value leaves the text null.
                row.originPrice.text = detail.bundle.originalPriceCents?.takeIf { it > 0 }
                    ?.let { "\u00A5${DecimalFormat("#.##").format(it / 100f)}" }

                // This section keeps its own selection state, which the dialog's select callback
                // feeds with the chosen method as the receiver.
                val selectedPayway = StateHolder(payway)
                select { selectedPayway.value = this }
                // With no method selected, confirm is disabled and has no listener. Otherwise a
                // click resolves the layout strategy against the dialog and calls
                // onPaymentSelected with the chosen method and the detail. Nothing is called if
                // resolve returns null.
                val updateConfirm = { selected: Payway? ->
                    row.confirm.isEnabled = selected != null
                    row.confirm.setOnClickListener(
                        selected?.let { chosen ->
                            View.OnClickListener { view ->
                                layoutStrategy.resolve(this@secondary)
                                    ?.onPaymentSelected(this@secondary, chosen, detail)
                                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            }
                        }
                    )
                }
                updateConfirm(payway)
                lifetime(selectedPayway.observable.observe(updateConfirm))
                lifetime { row.confirm.setOnClickListener(null) }

                if (row.root.parent != viewGroup) {
                    (row.root.parent as? ViewGroup)?.removeView(row.root)
                    viewGroup.addView(row.root)
                }
                // Only the price row, not the optional gap, is passed to float.
                float(row.root)
            }
        }
        // The extras section is registered only when there is at least one item.
        extras.takeIf { it.isNotEmpty() }?.let { extras ->
            p1.tertiary { viewGroup, float, save, restore, lifetime ->
                viewGroup.addView(createSpacer(viewGroup.context, 100))

                // Tracks whether the previous entry was a header, so that separators appear only
                // between adjacent headers. [Header A, Header B, Spacer, Header C] renders A,
                // separator, B, gap, C.
                var hasHeader = false
                extras.forEach { item ->
                    if (item is PaymentItem.Spacer) {
                        hasHeader = false
                        // A Left height is a dimension resource converted to pixels, and a Right
                        // height is used as pixels directly.
                        val height = item.height.let {
                            when (it) {
                                is Left -> viewGroup.resources.getDimensionPixelSize(it.value)
                                is Right -> it.value
                            }
                        }
                        viewGroup.addView(createSpacer(viewGroup.context, height))
                    } else if (item is PaymentItem.HeaderItem) {
                        if (hasHeader) {
                            val view = createSeparatorRow(LayoutInflater.from(viewGroup.context), viewGroup)
                            if (view.parent != viewGroup) {
                                (view.parent as? ViewGroup)?.removeView(view)
                                viewGroup.addView(view)
                            }
                        } else {
                            hasHeader = true
                        }

                        val row = createExtraRow(LayoutInflater.from(viewGroup.context), viewGroup)
                        // Unlike the price row, the row is passed to float before it is added to
                        // the container.
                        float(row.root)
                        row.title.text = item.title.let {
                            when (it) {
                                is Left -> viewGroup.resources.getString(it.value)
                                is Right -> it.value
                            }
                        }
                        // The row's iconRes is reported as the dialog result through the resolved
                        // layout strategy. Nothing happens if resolve returns null.
                        row.root.setOnClickListener { view ->
                            layoutStrategy.resolve(this@tertiary)
                                ?.onDialogResult(this@tertiary, item.iconRes)
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                        lifetime { row.root.setOnClickListener(null) }
                        if (row.root.parent != viewGroup) {
                            (row.root.parent as? ViewGroup)?.removeView(row.root)
                            viewGroup.addView(row.root)
                        }
                    }
                }
            }
        }
    }

    /**
     * Flags are ignored. A codec failure is thrown here, because this override cannot return an
     * error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val failure = codec.write(this, parcel)
        if (failure != null) {
            throw failure
        }
    }

    /**
     * Zero, meaning the parceled data contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
