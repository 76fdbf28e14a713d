/*
 * Groups an order summary's views, with the currency, quantity and average price views private to
 * the class.
 */
package com.liulishuo.llspay.ui

import android.view.View
import android.widget.Button
import android.widget.TextView

internal class OrderSummaryViewHolder(
    val root: View,
    private val currency: TextView,
    val price: TextView,
    val originPrice: TextView,
    private val quantity: TextView,
    private val avgPrice: TextView,
    val confirm: Button
)
