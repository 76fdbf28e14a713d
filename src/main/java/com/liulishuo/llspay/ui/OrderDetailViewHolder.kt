/*
 * Holds the text views of one order-detail layout; the secondary constructor looks each one up by
 * id under the given root.
 */
package com.liulishuo.llspay.ui

import android.view.View
import android.widget.TextView

internal data class OrderDetailViewHolder(
    private val root: View,
    val currency: TextView,
    val price: TextView,
    val status: TextView,
    val name: TextView,
    val date: TextView,
    val payway: TextView,
    val number: TextView
) {
    /**
     * Each lookup is asserted non-null, so a layout missing any of these ids throws
     * NullPointerException at construction.
     */
    constructor(root: View) : this(
        root,
        root.findViewById(R.id.llspay_order_detail_currency)!!,
        root.findViewById(R.id.llspay_order_detail_price)!!,
        root.findViewById(R.id.llspay_order_detail_status)!!,
        root.findViewById(R.id.llspay_order_detail_name)!!,
        root.findViewById(R.id.llspay_order_detail_date)!!,
        root.findViewById(R.id.llspay_order_detail_payway)!!,
        root.findViewById(R.id.llspay_order_detail_number)!!
    )
}
