/*
 * Asks the user to confirm quitting or continuing, in a non-cancelable dialog bound to a host
 * lifecycle. Each of the two buttons runs its optional callback and then dismisses.
 * showWithLifecycle registers the dialog as a lifecycle observer so that a host pause dismisses it
 * without running either callback. onStop detaches it.
 */
package com.liulishuo.supra.bar.widget

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.liulishuo.supra.bar.binding.LeaveDialogBinding
import com.liulishuo.supra.ui.R

/**
 * 退出桌
 */
class DeskLeaveDialog(context: Context) : Dialog(
    context,
    R.style.AppCompatAlertDialogStyle
), LifecycleObserver {

    /**
     * Invoked when "quit" is tapped, before the dialog closes. It may stay null.
     */
    var onConfirm: (() -> Unit)? = null
    /**
     * Invoked when "continue" is tapped. A dismissal from a host pause does not call it.
     */
    var onCancel: (() -> Unit)? = null

    private val viewBinding = LeaveDialogBinding.inflate(layoutInflater)

    private var hostLifecycle: Lifecycle? = null

    init {
        setContentView(viewBinding.root)
        // With cancel disabled, back press cannot close it, so one of the two buttons or a pause
        // must.
        setCancelable(false)

        bindListeners()
    }

    /**
     * 绑定点击事件
     */
    private fun bindListeners() {
        viewBinding.quitText.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
        viewBinding.continueText.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
    }

    /**
     * Passing null skips observer registration, so the dialog then survives host pauses.
     */
    fun showWithLifecycle(lifecycle: Lifecycle?) {
        hostLifecycle = lifecycle
        lifecycle?.addObserver(this)
        super.show()
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here matches the addObserver call in showWithLifecycle and drops the
        // stored lifecycle reference.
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
