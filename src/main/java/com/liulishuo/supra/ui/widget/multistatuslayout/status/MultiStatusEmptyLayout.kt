/*
 * Displays an empty state: it inflates a fixed layout into itself, keeps its image and text views,
 * and lets the owner fill both from one MultiStatusLayout.Status.Empty value.
 */
package com.liulishuo.supra.ui.widget.multistatuslayout.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.supra.ui.R
import com.liulishuo.supra.ui.widget.multistatuslayout.MultiStatusLayout

internal class MultiStatusEmptyLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageView: AppCompatImageView
    private val textView: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_view_multi_status_empty, this)
        imageView = findViewById(R.id.iv_multi_status_empty)
        textView = findViewById(R.id.tv_multi_status_empty)
    }

    /**
     * This can be called repeatedly, and each call overwrites both the icon and the text, so the
     * view shows only the latest status.
     */
    fun setEmptyStatus(emptyStatus: MultiStatusLayout.Status.Empty) {
        imageView.setImageResource(emptyStatus.iconRes)
        textView.setText(emptyStatus.emptyText)
    }

}
