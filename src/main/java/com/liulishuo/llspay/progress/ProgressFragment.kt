/*
 * Shows a dialog with a progress prompt tied to an entry in a process-wide registry. The
 * fragment's arguments carry a side data id, and withState looks that id up in ProgressRegistry
 * while holding the registry's monitor. On attach the dialog dismisses itself if the entry's
 * refCount is already zero or less. Each created view shows the current prompt and follows later
 * changes. Those subscriptions live in viewLifetime and are disposed when the view is destroyed or
 * a new view replaces them.
 */
package com.liulishuo.llspay.progress

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.liulishuo.llspay.internal.Disposable
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.StateHolder
import com.liulishuo.llspay.internal.disposed
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.Delegates

@SuppressLint("ValidFragment")
internal class ProgressFragment : DialogFragment() {
    init {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.llspay_progress)
    }

    companion object

    /**
     * Entries are keyed by side data id, and withState reads them while synchronized on this
     * object.
     */
    object ProgressRegistry {
        val states = SparseArray<ProgressState>()

        class ProgressState {
            lateinit var refCount: AtomicInteger

            lateinit var prompt: StateHolder<String>
        }
    }

    private class ProgressLock

    private val lock: ProgressLock = ProgressLock()

    // Runs block with the registry entry for this fragment's side data id, if there is one
    fun withState(block: (ProgressRegistry.ProgressState) -> Unit) {
        // getInt returns 0 for a missing key, so an id of 0 counts as having no registry entry.
        arguments?.let { arg ->
            val sideDataId = arg.getInt(sideDataIdKey).takeIf { it != 0 }
            if (sideDataId != null) {
                synchronized(ProgressRegistry) {
                    val state = ProgressRegistry.states[sideDataId]
                    if (state != null) {
                        block(state)
                    }
                }
            }
        }
    }

    private val sideDataIdKey: String
        get() = "sideDataId"

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the work ended before the dialog attached, the count is already 0 and the dialog
        // closes itself.
        withState { state ->
            if (state.refCount.get() <= 0) {
                // The state-loss variant avoids an exception when the host has already saved its
                // state.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.llspay_dialog_progress, container, false).also { view ->
                val prompt = view.findViewById<TextView>(R.id.llspay_progress_prompt)!!

                val disposables = Disposables()

                // The current value is shown first, and the observer only carries later changes.
                withState { state ->
                    prompt.text = state.prompt.value

                    disposables.addOrDispose(
                            state.prompt.observable.observe { text ->
                                val activity = getContext()
                                // only update the prompt while attached to an activity
                                if (activity is Activity) {
                                    prompt.text = text
                                }
                            }
                    )
                }

                viewLifetime = disposables
            }

    /**
     * Reassigning calls the previous Disposable, so one view's subscriptions end before the next
     * set is stored.
     */
    internal var viewLifetime: Disposable by Delegates.observable(disposed) { _, oldValue, _ ->
        oldValue()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Assigning disposed ends the prompt subscription so it stops writing to a destroyed view.
        viewLifetime = disposed
    }
}
