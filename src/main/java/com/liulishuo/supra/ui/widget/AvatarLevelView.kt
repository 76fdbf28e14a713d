/*
 * Shows an avatar image in a rounded card, together with a level label and a member badge, styled
 * from the AvatarView attribute set. The constructor reads the size, color, radius and text
 * attributes once and applies them to the bound views. updateLevel later switches the card color,
 * the background image and the label color between member and normal styling. The non-member card
 * color is kept in bgColor, so switching back restores the color given in XML.
 */
package com.liulishuo.supra.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.liulishuo.supra.ui.R
import com.liulishuo.supra.ui.binding.LevelAvatarBinding
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.getColor2
import com.liulishuo.supra.ui.util.setVisibleIf

class AvatarLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Overwritten in init by av_bg_color, which defaults to transparent; updateLevel reuses it for
     * the non-member state.
     */
    private var bgColor = Color.WHITE
    private val viewBinding = LevelAvatarBinding.inflate(LayoutInflater.from(context), this)

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarView)
        // The badge is made square at this size; if av_vip_size is missing it ends up 0 by 0
        // pixels.
        val vipSize = typeArray.getDimensionPixelSize(R.styleable.AvatarView_av_vip_size, 0)
        val textColor = typeArray.getColor(R.styleable.AvatarView_av_text_color,
                ContextCompat.getColor(context, R.color.ui_font_secondary))
        bgColor = typeArray.getColor(R.styleable.AvatarView_av_bg_color,
                ContextCompat.getColor(context, R.color.ui_transparent))
        val borderRadius = typeArray.getDimensionPixelSize(R.styleable.AvatarView_av_radius, 0)
        val textSize = typeArray.getDimensionPixelSize(R.styleable.AvatarView_av_text_size,
                10.dpToPxInt())
        // Passed to Typeface.defaultFromStyle, where the default 0 means Typeface.NORMAL.
        val textStyle = typeArray.getInt(R.styleable.AvatarView_av_text_style,
                0)
        viewBinding.run {
            avatarCard.radius = borderRadius.toFloat()
            levelText.setTextColor(textColor)
            avatarCard.setCardBackgroundColor(bgColor)
            levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            levelText.setTypeface(Typeface.defaultFromStyle(textStyle))
            vipIcon.run {
                val iconLayoutParams = layoutParams
                iconLayoutParams.height = vipSize
                iconLayoutParams.width = vipSize
                layoutParams = iconLayoutParams
            }
        }
        typeArray.recycle()
    }

    val avatarView get() = viewBinding.avatarImage

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Widens the width by 4 dp and forces EXACTLY mode whatever mode the parent asked for, so
        // a 40 dp spec measures as 44 dp; the height spec passes through unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) + 4.dpToPxInt(),
                MeasureSpec.EXACTLY), heightMeasureSpec)
    }

    fun updateLevel(level: Int?, isPremium: Boolean) {
        viewBinding.run {
            // A null level is shown as level 1.
            levelText.text = String.format(context.getString(R.string.ui_level_prefix),
                level ?: 1)
            vipIcon.setVisibleIf(isPremium)
            if (isPremium) {
                avatarCard.setCardBackgroundColor(getColor2(R.color.ui_fill_vip_bg))
                vipBackground.setImageResource(R.mipmap.ui_bg_member_level_vip)
                levelText.setTextColor(getColor2(R.color.ui_font_vip_800))
            } else {
                // The label color goes back to ui_font_secondary here, not to the av_text_color
                // read in init.
                avatarCard.setCardBackgroundColor(bgColor)
                vipBackground.setImageResource(R.mipmap.ui_bg_member_level_normal)
                levelText.setTextColor(getColor2(R.color.ui_font_secondary))
            }

        }
    }
}
