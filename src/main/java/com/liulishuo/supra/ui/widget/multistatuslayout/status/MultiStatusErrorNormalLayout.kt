/*
 * Shows a generic error state through a view binding and forwards taps on the binding's root view
 * to a retry block supplied by the caller.
 */
package com.liulishuo.supra.ui.widget.multistatuslayout.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.supra.ui.binding.MultiStatusErrorBinding

internal class MultiStatusErrorNormalLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: MultiStatusErrorBinding =
        MultiStatusErrorBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A later call replaces the earlier listener, and the block receives the clicked view.
     */
    fun setOnRetryClick(retryBlock: (v: View) -> Unit) {
        binding.root.setOnClickListener {
            retryBlock(it)
        }
    }

}
