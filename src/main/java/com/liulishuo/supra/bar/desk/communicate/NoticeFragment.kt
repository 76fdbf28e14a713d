/*
 * Shows notice text in a bottom dialog and caps the text view's height at 70% of the screen
 * height. The text arrives through the arguments and is read in onCreate. onViewCreated then sets
 * it and defers the height check until after layout.
 */
package com.liulishuo.supra.bar.desk.communicate

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.databinding.BarFragmentNoticeBinding
import com.liulishuo.supra.center.base.BottomDialogFragment
import com.liulishuo.supra.center.viewbinding.viewBinding
import com.liulishuo.supra.ui.util.DisplayUtils

/**
 * 通知弹窗
 */
class NoticeFragment : BottomDialogFragment(R.layout.bar_fragment_notice) {
    companion object {
        /**
         * Puts the text in the arguments under the key that onCreate reads.
         */
        fun newInstance(notice: String?): NoticeFragment {
            return NoticeFragment().apply {
                arguments = Bundle().apply {
                    putString("extra.key.notice", notice)
                }
            }
        }
    }

    private val viewBinding: BarFragmentNoticeBinding by viewBinding { BarFragmentNoticeBinding.bind(it.requireView()) }

    /**
     * Stays null when there are no arguments or the key is missing, and the view is then given
     * null text.
     */
    private var noticeText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            noticeText = it.getString("extra.key.notice")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.close.setOnClickListener { dismiss() }

        viewBinding.notice.run {
            text = noticeText
            // Posting waits for layout, because before it the view's height reads 0 and the cap
            // would never apply.
            post { adjustHeight(this) }
        }
    }

    /**
     * With a 2000 px screen the limit is 1400; a 1600 px view is set to 1400, while a 1200 px one
     * is left unchanged.
     */
    private fun adjustHeight(textView: TextView) {
        val textHeight = textView.height
        // This only ever shrinks the view; shorter text keeps the height from its layout.
        if (textHeight > DisplayUtils.getScreenHeight() * 0.7) {
            val lp = textView.layoutParams
            lp.height = (DisplayUtils.getScreenHeight() * 0.7).toInt()
            textView.layoutParams = lp
        }
    }
}
