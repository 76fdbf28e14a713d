/*
 * Binds each Order to one row of the order list, filling in the title, creation time, price in
 * yuan and a status label. Only the invoice button is registered for clicks here; the activity
 * that owns the adapter handles those taps.
 */
package com.liulishuo.supra.pay

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.supra.center.util.date.DatePatternFormatter
import com.liulishuo.supra.center.util.date.DateStyle
import com.liulishuo.supra.pay.model.Order
import java.text.DecimalFormat
import java.util.Date

/**
 * 类OrderAdapter的描述：订单项Adapter
 *
 */
class OrderAdapter : BaseQuickAdapter<Order, BaseViewHolder>(R.layout.pay_item_order, null) {

    /**
     * Turns cents into yuan and drops trailing zeros: 1990 gives "19.9", 2000 gives "20" and 5
     * gives "0.05".
     */
    private fun priceToString(price: Int): String {
        return DecimalFormat("0.##").format(price * 0.01)
    }

    /**
     * Codes 0, 1 and 3 share the not-paid label, and 2, 4, 8 and 9 share the success label. Code 5
     * is refunded, and any other code, 6 and 7 included, falls to the abnormal label.
     */
    private fun orderStatusText(order: Order, context: Context): String {
        return when (order.orderStatus) {
            0 -> context.getString(R.string.pay_status_not_paid)
            1 -> context.getString(R.string.pay_status_not_paid)
            2 -> context.getString(R.string.pay_status_success)
            3 -> context.getString(R.string.pay_status_not_paid)
            4 -> context.getString(R.string.pay_status_success)
            5 -> context.getString(R.string.pay_status_refunded)
            8 -> context.getString(R.string.pay_status_success)
            9 -> context.getString(R.string.pay_status_success)
            else -> context.getString(R.string.pay_status_abnormal)
        }
    }

    override fun convert(helper: BaseViewHolder, item: Order) {
        // An order with no bundles passes a null title.
        helper.setText(R.id.order_title, item.bundles.firstOrNull()?.name)
        helper.setText(
            R.id.order_time, DatePatternFormatter.formatDate(
                Date(item.createdAt * 1000),
                DateStyle.YYYY_MM_DD_HH_MM_SS
            )
        )
        helper.setText(
            R.id.order_price, mContext.getString(
                R.string.pay_price_with_yuan,
                priceToString(item.amountCents)
            )
        )
        helper.setText(R.id.order_state, orderStatusText(item, mContext))
        // Registering the button sends its taps to the adapter's item child click listener instead
        // of the row click.
        helper.addOnClickListener(R.id.btn_request_invoice)
    }
}
