/*
 * A chainable alert dialog with content text, an extra text shown in the title view, and two
 * buttons. Each setter returns the dialog. A button click runs its stored listener if one is set,
 * then dismisses the dialog and reports the click to SensorsData. As a LifecycleObserver, it
 * dismisses itself on ON_PAUSE once it is registered with a lifecycle.
 */
package com.liulishuo.supra.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.liulishuo.supra.ui.R
import com.liulishuo.supra.ui.binding.AlertDialogBinding
import com.liulishuo.supra.ui.util.setGone
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

open class BaseAlertDialog(context: Context, themeResId: Int, cancelable: Boolean = false) :
    Dialog(context, themeResId),
    LifecycleObserver {

    /**
     * Initialized before the init block runs, so setContentView and the click bindings find the
     * views ready.
     */
    private val viewBinding = AlertDialogBinding.inflate(layoutInflater)

    private var positiveListener: (() -> Unit)? = null
    private var negativeListener: (() -> Unit)? = null

    init {
        setContentView(viewBinding.root)
        setCancelable(cancelable)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // The listener runs before dismiss, so it sees the dialog still showing; with no listener
        // set, the click still dismisses.
        viewBinding.negativeButton.setOnClickListener { view ->
            negativeListener?.invoke()
            dismiss()

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        viewBinding.positiveButton.setOnClickListener { view ->
            positiveListener?.invoke()
            dismiss()

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun setContentText(id: Int): BaseAlertDialog {
        viewBinding.contentText.setText(id)
        return this
    }

    fun setExtraText(id: Int): BaseAlertDialog {
        // Makes titleText visible; no setter here hides it again.
        viewBinding.titleText.setText(id)
        viewBinding.titleText.visibility = View.VISIBLE
        return this
    }

    fun setNegativeButtonText(id: Int): BaseAlertDialog {
        viewBinding.negativeButton.setText(id)
        return this
    }

    fun setNegativeButtonText(negative: String?): BaseAlertDialog {
        // Null or empty text hides the button but still sets the text; a later non-empty call
        // leaves the button gone, since setText does not touch visibility.
        if (negative.isNullOrEmpty()) {
            viewBinding.negativeButton.setGone()
        }
        viewBinding.negativeButton.setText(negative)
        return this
    }

    fun setNegativeListener(listener: () -> Unit): BaseAlertDialog {
        this.negativeListener = listener

        return this
    }

    fun setPositiveButtonText(id: Int): BaseAlertDialog {
        viewBinding.positiveButton.setText(id)
        return this
    }

    fun setPositiveListener(listener: () -> Unit): BaseAlertDialog {
        this.positiveListener = listener

        return this
    }

    /**
     * Despite the name, this takes a color int, not a resource id, as TextView.setTextColor does.
     */
    fun setPositiveButtonTextColor(id: Int): BaseAlertDialog {
        viewBinding.positiveButton.setTextColor(id)
        return this
    }

    /**
     * Fires on ON_PAUSE, not ON_DESTROY, so the dialog closes whenever the observed lifecycle
     * pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onParentDestroy() {
        dismiss()
    }

    companion object {
        /**
         * Not cancelable, since the constructor's cancelable defaults to false.
         */
        fun create(context: Context): BaseAlertDialog {
            return BaseAlertDialog(
                context,
                R.style.AppCompatAlertDialogStyle
            )
        }
    }

}
