/*
 * Groups a title header's root and text views; its arrow image stays private.
 */
package com.liulishuo.llspay.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

internal class TitleViewHolder(
    val root: View,
    val title: TextView,
    private val arrow: ImageView
)
