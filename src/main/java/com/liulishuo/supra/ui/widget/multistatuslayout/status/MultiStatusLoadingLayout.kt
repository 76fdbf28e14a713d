/*
 * Shows a full loading state by inflating a fixed layout into itself and then tinting the progress
 * bar's indeterminate drawable with an orange colour resource. The spinner colour is therefore set
 * once, at construction.
 */
package com.liulishuo.supra.ui.widget.multistatuslayout.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.liulishuo.supra.ui.R

internal class MultiStatusLoadingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val backgroundImage: AppCompatImageView
    private val progressBar: ProgressBar

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_view_multi_status_loading, this)
        backgroundImage = findViewById(R.id.iv_loading_bg)
        progressBar = findViewById(R.id.progress_bar)
        // SRC_ATOP paints the colour only over the drawable's opaque pixels, so the spinner keeps
        // its shape and transparency while its colours are replaced.
        progressBar.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(
                ContextCompat.getColor(context, R.color.ui_fill_orange_600),
                BlendModeCompat.SRC_ATOP
            )
    }

}
