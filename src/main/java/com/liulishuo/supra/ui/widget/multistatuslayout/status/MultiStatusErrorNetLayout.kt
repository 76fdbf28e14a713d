/*
 * Displays a network-error state from a fixed layout and exposes a retry hook, where only the
 * retry text view reacts to taps.
 */
package com.liulishuo.supra.ui.widget.multistatuslayout.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.supra.ui.R

internal class MultiStatusErrorNetLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val errorText: AppCompatTextView
    private val retryView: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_view_multi_status_error_net, this)
        errorText = findViewById(R.id.tv_multi_status_error)
        retryView = findViewById(R.id.tv_retry)
    }

    /**
     * Each call replaces the earlier listener on the retry view, so only the last block runs, and
     * the tapped view is passed to it as given.
     */
    fun setOnRetryClick(retryBlock: (v: View) -> Unit) {
        retryView.setOnClickListener {
            retryBlock(it)
        }
    }

}
