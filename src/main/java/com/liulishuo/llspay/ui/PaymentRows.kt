/*
 * Builds the rows of the payment UI. Each row inflates a layout with attachToRoot false, so the
 * caller adds the view itself. Most builders wrap the child views they find in a holder, and each
 * !! throws if the layout lacks that id. createSpacer makes a plain view of fixed height in code
 * instead.
 */
package com.liulishuo.llspay.ui

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.Dimension

/**
 * With a null group, the layout_ attributes on the inflated root are ignored.
 */
internal fun createDetailRow(
    layoutInflater: LayoutInflater,
    group: ViewGroup?
): OrderSummaryViewHolder =
        layoutInflater.inflate(R.layout.row_llspay_detail, group, false).let {
            OrderSummaryViewHolder(
                root = it,
                currency = it.findViewById(R.id.llspay_tv_detail_price_unit)!!,
                price = it.findViewById(R.id.llspay_tv_price)!!,
                originPrice = it.findViewById(R.id.llspay_tv_origin_price)!!,
                quantity = it.findViewById(R.id.llspay_tv_quantity)!!,
                avgPrice = it.findViewById(R.id.llspay_tv_avg_price)!!,
                confirm = it.findViewById(R.id.llspay_bt_confirm)!!
            ).apply {
                // The OR keeps the existing paint flags and adds strike-through to the original
                // price.
                originPrice.paintFlags = originPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

/**
 * Unlike the other builders, this one needs a non-null parent, so the root's layout params always
 * apply.
 */
internal fun createExtraRow(
    layoutInflater: LayoutInflater,
    root: ViewGroup
): TitleViewHolder =
        layoutInflater.inflate(R.layout.row_llspay_extra, root, false).let {
            TitleViewHolder(
                root = it,
                title = it.findViewById(R.id.llspay_tv_extra_title)!!,
                arrow = it.findViewById(R.id.llspay_iv_extra_arrow)!!
            )
        }

internal fun createSeparatorRow(
    layoutInflater: LayoutInflater,
    group: ViewGroup?
): View = layoutInflater.inflate(R.layout.row_llspay_separator, group, false)

internal fun createServiceRow(
    layoutInflater: LayoutInflater,
    group: ViewGroup?
): PaymentMethodViewHolder =
        layoutInflater.inflate(R.layout.row_llspay_service, group, false).let {
            PaymentMethodViewHolder(
                root = it,
                icon = it.findViewById(R.id.llspay_iv_payway_icon)!!,
                name = it.findViewById(R.id.llspay_tv_payway_name)!!,
                selection = it.findViewById(R.id.llspay_cb_payway_selection)!!
            )
        }

/**
 * The height is in pixels, not dp. A new View has no layout params, so the else branch normally
 * builds full-width params of that height.
 */
internal fun createSpacer(context: Context, @Dimension(unit = Dimension.PX) height: Int): View =
        View(context).apply {
            layoutParams = layoutParams?.apply {
                width = MATCH_PARENT
                this.height = height
            } ?: ViewGroup.LayoutParams(MATCH_PARENT, height)
        }
