/*
 * Lays out a horizontal row of identical icons whose drawable, size, spacing and count come from
 * XML attributes. init copies the attributes into fields, recycles the TypedArray, then builds the
 * row. setIconCount rebuilds the row later from those same fields.
 */
package com.liulishuo.supra.bar.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.liulishuo.supra.bar.BarLogger
import com.liulishuo.supra.bar.R

class MultiIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var iconWidth = 0
    private var iconHeight = 0
    private var iconInterval = 0
    private var icon: Drawable? = null

    init {
        orientation = HORIZONTAL

        context.obtainStyledAttributes(attrs, R.styleable.MultiIconView).apply {
            icon = getDrawable(R.styleable.MultiIconView_miv_icon_src)
            iconHeight = getDimensionPixelSize(R.styleable.MultiIconView_miv_icon_height, 0)
            iconWidth = getDimensionPixelSize(R.styleable.MultiIconView_miv_icon_width, 0)
            iconInterval = getDimensionPixelSize(R.styleable.MultiIconView_miv_icon_interval, 0)
            val totalCount = getInt(R.styleable.MultiIconView_miv_icon_count, 0)
            recycle()
            // Without miv_icon_count the count is 0, which only logs and adds no icons.
            setIconCount(totalCount)
        }
    }

    fun setIconCount(count: Int) {
        // A count of zero or less keeps the current icons instead of clearing them.
        if (count <= 0) {
            BarLogger.instance.log("MultipleIconView", "invalid icon count: $count")
            return
        }

        removeAllViews()
        (0 until count).forEach {
            addView(ImageView(context).apply {
                // Every ImageView gets the same Drawable object.
                setImageDrawable(icon)
            }, LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                // An absent or 0 size leaves that side as WRAP_CONTENT.
                if (iconHeight > 0) {
                    height = iconHeight
                }
                if (iconWidth > 0) {
                    width = iconWidth
                }
                // Margins go only between icons: count 3 gives a margin to indices 0 and 1 and
                // none to the last.
                if (iconInterval > 0 && it != count - 1) {
                    marginEnd = iconInterval
                }
            })
        }
    }
}
