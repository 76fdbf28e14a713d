/*
 * Shows a compact loading state by inflating a view binding into itself at construction, keeping
 * no reference to the binding.
 */
package com.liulishuo.supra.ui.widget.multistatuslayout.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.supra.ui.binding.MultiStatusLoadingBinding

internal class MultiStatusLoadingSmallLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        MultiStatusLoadingBinding.inflate(LayoutInflater.from(context), this)
    }

}
