/*
 * Groups the root, icon, name label and selection checkbox views of one payment-method entry.
 */
package com.liulishuo.llspay.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox

internal class PaymentMethodViewHolder(
    val root: View,
    val icon: ImageView,
    val name: TextView,
    val selection: AppCompatCheckBox
)
