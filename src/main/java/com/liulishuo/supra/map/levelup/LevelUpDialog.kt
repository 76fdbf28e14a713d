/*
 * Full-screen dialog that announces a level-up from a LevelUpModel. onCreate inflates the views
 * and fills the texts. onStart dims the window and animates the content in. The tvGot button
 * animates it out, and the dialog is dismissed only when that animation ends.
 */
package com.liulishuo.supra.map.levelup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.animation.PathInterpolator
import com.liulishuo.supra.center.base.BaseDialog
import com.liulishuo.supra.map.R
import com.liulishuo.supra.map.binding.LevelUpDialogBinding
import com.liulishuo.supra.ui.util.setSafeClickListener

/**
 * 升级弹窗
 */
class LevelUpDialog(context: Context, private val levelUpModel: LevelUpModel) :
    BaseDialog(context, R.style.FullScreenDialog) {

    private lateinit var binding: LevelUpDialogBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LevelUpDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViews()
    }

    private fun bindViews() {
        binding.run {
            tvLevelUp.text = context.getString(R.string.map_user_level_prefix, levelUpModel.level)
            // The shadow label gets the same level text as the main label, so the two stay in
            // sync.
            tvLevelUpShadow.text = context.getString(R.string.map_user_level_prefix, levelUpModel.level)
            tvCoins.text = context.getString(R.string.map_level_up_award_prefix, levelUpModel.levelUpCoins)
            tvUnlockedMedals.text = context.getString(R.string.map_level_up_unlocked_medals, levelUpModel.unlockedMedals)

            binding.tvGot.setSafeClickListener {
                animateOut()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        window?.setDimAmount(0.6f)
        // Runs on every start, animating from whatever alpha and scale the content currently has.
        animateIn()
    }

    private fun animateIn() {
        // A 500 ms delay comes before a 160 ms grow; the interpolator's 1.4 control point
        // overshoots past full size before settling.
        binding.clContent.animate()
            .alpha(1.0f)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setInterpolator(PathInterpolator(0.0f, 0.0f, 0.4f, 1.4f))
            .setStartDelay(500L)
            .setDuration(160L)
            .start()
    }

    private fun animateOut() {
        binding.clContent.animate()
            .alpha(0.0f)
            .scaleX(0.0f)
            .scaleY(0.0f)
            .setInterpolator(PathInterpolator(0.0f, 0.0f, 0.4f, 1.4f))
            .setDuration(160L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Dismissing here, rather than on click, lets the shrink-out play to the end
                    // first.
                    dismiss()
                }
            })
            .start()
    }
}
