/*
 * Serves as the base for non-cancelable two-button prompts. `onCreateView` inflates the prompt
 * layout, finds the message view and the yes and no buttons, and hands them to `setupViews`.
 * `Impl` fills them from its `Args` and reports the yes button as index 0 and the no button as
 * index 1 to the activity, if the activity implements `RussellDialog.ResultListener`. `create`
 * builds an `Impl` with those `Args`.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.liulishuo.russell.ui.R
import kotlinx.parcelize.Parcelize

abstract class RussellYNDialog : AppCompatDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = false
        val view = inflater.inflate(
            R.layout.fragment_russell_prompt_dialog,
            container, false
        )
        val tvMsg: TextView = view.findViewById(R.id.rs_real_name_dialog_title)
        val btNo: Button = view.findViewById(R.id.rs_real_name_dialog_button_cancel)
        val btYes: Button = view.findViewById(R.id.rs_real_name_dialog_button_confirm)
        // Views are found before this call, so subclasses only bind text and listeners.
        setupViews(view, tvMsg, btYes, btNo)
        return view
    }

    abstract fun setupViews(root: View, tvMsg: TextView, btYes: Button, btNo: Button)

    class Impl : RussellYNDialog() {
        init {
            setStyle(STYLE_NO_TITLE, theme)
        }

        var args: Args? by parcelableArgument<Args>()

        override fun setupViews(root: View, tvMsg: TextView, btYes: Button, btNo: Button) {
            // Without args, the views keep their layout defaults and the buttons get no listeners.
            val args = args ?: return
            tvMsg.text = args.title
            btYes.text = args.yesText
            btNo.text = args.noText
            // Only the activity is asked, unlike RussellDialog, which also tries its target and
            // parent fragments. The returned Boolean is ignored, and the dialog is not dismissed
            // here.
            btYes.setOnClickListener {
                (activity as? RussellDialog.ResultListener)?.onButtonClick(this@Impl, args.key, 0)
            }
            btNo.setOnClickListener {
                (activity as? RussellDialog.ResultListener)?.onButtonClick(this@Impl, args.key, 1)
            }
        }

        override fun onStart() {
            super.onStart()
            dialog?.window?.setBackgroundDrawableResource(R.drawable.rs_dialog_background)
        }

        @Parcelize
        data class Args(
            val key: String,
            val title: String,
            val yesText: String,
            val noText: String,
        ) : Parcelable
    }

    companion object {
        /**
         * @param key 唯一标识, 在 Listener 回传时确定是哪个的回调
         * @param title 上面的文字
         * @param btYes 确定的按钮文字
         * @param btNo 取消的按钮文字
         */
        fun create(
            key: String,
            title: String,
            btYes: String,
            btNo: String,
        ): AppCompatDialogFragment =
            Impl().apply {
                // Set before the fragment is shown, so `setupViews` can read it when the view is
                // created.
                args = Impl.Args(key, title, btYes, btNo)
            }
    }
}
