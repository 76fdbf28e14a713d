/*
 * Shows a non-cancelable dialog with an HTML-rendered title and one button per label in
 * `Args.buttons`. The first button uses a distinct layout. A click reports the dialog, `Args.key`
 * and the button's index to the target fragment, then the parent fragment, then the activity,
 * stopping at the first that implements ResultListener and returns true. `ListenerHolder` lets a
 * host implement ResultListener now and plug in the real listener later. `Args` must be set before
 * the view is created, as `create` does, or the dialog shows only the bare layout.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.liulishuo.russell.ui.R
import kotlinx.parcelize.Parcelize

class RussellDialog : AppCompatDialogFragment() {
    init {
        setStyle(STYLE_NO_TITLE, theme)
    }

    var args: Args? by parcelableArgument<Args>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = false
        val view = inflater.inflate(
            R.layout.fragment_russell_dialog,
            container, false
        ) as LinearLayout
        // With no args, the layout is returned as inflated, with no title text and no buttons.
        val args = args ?: return view
        val tvTitle: TextView = view.findViewById(R.id.rs_real_name_dialog_title)
        if (args.centered) {
            tvTitle.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        }
        // `FROM_HTML_MODE_COMPACT` needs API 24 (N), so older devices fall back to the deprecated
        // one-argument overload.
        tvTitle.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(args.title, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(args.title)
        }

        // Buttons are appended below the title in list order, and a label's index is the one
        // reported on click. For example, ["OK", "Cancel"] gives "OK" the primary layout at index
        // 0 and "Cancel" the plain layout at index 1.
        args.buttons.forEachIndexed { index, s ->
            val button = inflater.inflate(
                if (index == 0) {
                    R.layout.russell_dialog_button_primary_no_bold
                } else {
                    R.layout.russell_dialog_button
                }, view, false
            )
            view.addView(button)
            val tv = button.findViewById<Button>(R.id.rs_real_name_dialog_button)
            tv.text = s
            // Null candidates and candidates that are not ResultListeners are skipped. If none
            // returns true, the click has no effect. The dialog is never dismissed here, so
            // closing it is up to the listener.
            tv.setOnClickListener {
                // the first listener that handles the click stops the search
                listOf(this.targetFragment, this.parentFragment, this.activity)
                    .any {
                        (it as? ResultListener)?.onButtonClick(this@RussellDialog, args.key, index) == true
                    }
            }
        }
        return view
    }

    interface ResultListener {
        /**
         * key: 上层传递过来的, 和 args 中的一样 <br/>
         * index: button 的 index <br/>
         */
        fun onButtonClick(dialog: AppCompatDialogFragment, key: String, index: Int): Boolean

        /**
         * Acts as a ResultListener that forwards every click to whatever listener was last set
         * through `setListener`.
         */
        interface ListenerHolder : ResultListener {
            fun setListener(listener: ResultListener?)

            companion object Factory {
                fun create(): ListenerHolder = object : ListenerHolder {
                    // `@Volatile` makes a listener set on one thread visible to the thread that
                    // handles the click.
                    @Volatile
                    private var listener: ResultListener? = null

                    override fun onButtonClick(
                        dialog: AppCompatDialogFragment,
                        key: String,
                        index: Int
                    ): Boolean {
                        // Returns false when no listener is set, so RussellDialog goes on to the
                        // next candidate.
                        return listener?.onButtonClick(dialog, key, index) == true
                    }

                    override fun setListener(listener: ResultListener?) {
                        this.listener = listener
                    }
                }
            }
        }
    }

    @Parcelize
    data class Args(
        val key: String,
        val title: String,
        val buttons: List<String>,
        val centered: Boolean,
    ) : Parcelable

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by `onStart`, so the background is applied here.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rs_dialog_background)
    }

    companion object {
        /**
         * @param key 唯一标识, 在按钮点击回调时回传
         * @param title 上面的文字
         * @param buttons 按钮(们)
         */
        fun create(
            key: String,
            title: String,
            buttons: List<String>,
            centered: Boolean = false
        ): AppCompatDialogFragment =
            RussellDialog().apply {
                // `args` is stored on the fragment before it is shown and read back in
                // `onCreateView`.
                args = Args(
                    key,
                    title,
                    buttons,
                    centered
                )
            }
    }
}
