/*
 * Shows a non-cancelable dialog with a single confirm action, tied to a host lifecycle.
 * showWithLifecycle registers the dialog as an observer and shows it. A host pause dismisses the
 * dialog, and onStop unregisters it.
 */
package com.liulishuo.supra.bar.widget

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.liulishuo.supra.bar.binding.CoinsDialogBinding
import com.liulishuo.supra.ui.R

/**
 * 金币不足时的Dialog
 */
class CoinsShortDialog(context: Context) : Dialog(
    context,
    R.style.AppCompatAlertDialogStyle
), LifecycleObserver {

    /**
     * Runs before dismiss when confirm is tapped. If it is left null, the tap only closes the
     * dialog.
     */
    var onConfirm: (() -> Unit)? = null

    private val viewBinding = CoinsDialogBinding.inflate(layoutInflater)

    private var hostLifecycle: Lifecycle? = null

    init {
        setContentView(viewBinding.root)
        // Back press and outside taps do nothing, so confirm or a host pause are the ways it
        // closes.
        setCancelable(false)

        bindListeners()
    }

    /**
     * 绑定点击事件
     */
    private fun bindListeners() {
        viewBinding.confirmText.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }

    fun showWithLifecycle(lifecycle: Lifecycle?) {
        hostLifecycle = lifecycle
        // A null lifecycle still shows the dialog, but nothing will then dismiss it on pause.
        lifecycle?.addObserver(this)
        super.show()
    }

    override fun onStop() {
        super.onStop()
        // Removing the observer and clearing the reference stops the host lifecycle from keeping
        // this dialog registered after it stops.
        hostLifecycle?.removeObserver(this)
        hostLifecycle = null
    }

    /**
     * 当Activity或者Fragment暂停时，关闭Dialog
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onParentDestroy() {
        dismiss()
    }
}
