/*
 * Shows an avatar image in a rounded card with a member badge, styled from the AvatarView
 * attribute set but without a level label. The constructor applies the radius, card color and
 * badge size once. updateVipState then toggles the badge and swaps the card color and background
 * image, restoring the XML card color for non-members.
 */
package com.liulishuo.supra.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.liulishuo.supra.ui.R
import com.liulishuo.supra.ui.binding.AvatarBinding
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.getColor2
import com.liulishuo.supra.ui.util.setVisibleIf

class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Replaced in init by av_bg_color (transparent by default) and reused when membership is
     * turned off.
     */
    private var bgColor = Color.WHITE
    private val viewBinding = AvatarBinding.inflate(LayoutInflater.from(context), this)

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarView)
        // The badge is sized square from this value, which is 0 when the attribute is missing.
        val vipSize = typeArray.getDimensionPixelSize(R.styleable.AvatarView_av_vip_size, 0)
        bgColor = typeArray.getColor(R.styleable.AvatarView_av_bg_color,
            ContextCompat.getColor(context, R.color.ui_transparent))
        val borderRadius = typeArray.getDimensionPixelSize(R.styleable.AvatarView_av_radius, 0)
        viewBinding.run {
            avatarCard.radius = borderRadius.toFloat()
            avatarCard.setCardBackgroundColor(bgColor)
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
        // The width spec is forced to EXACTLY at the given size plus 4 dp, so a 48 dp spec
        // measures as 52 dp.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) + 4.dpToPxInt(),
                MeasureSpec.EXACTLY), heightMeasureSpec)
    }

    fun updateVipState(isPremium: Boolean) {
        viewBinding.vipIcon.setVisibleIf(isPremium)
        if (isPremium) {
            viewBinding.avatarCard.setCardBackgroundColor(getColor2(R.color.ui_fill_vip_bg))
            viewBinding.vipBackground.setImageResource(R.mipmap.ui_bg_member_vip)
        } else {
            // Restores the color read in init rather than a fixed color.
            viewBinding.avatarCard.setCardBackgroundColor(bgColor)
            viewBinding.vipBackground.setImageResource(R.mipmap.ui_bg_member_normal)
        }
    }
}
