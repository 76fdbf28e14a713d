/*
 * Shows one shared, non-cancelable progress dialog per session. SessionRegistry maps random
 * nonzero ids to sessions, each holding a reference count and an observable message. showSession
 * adds a fragment only when the count goes from 0 to 1, and releaseSession dismisses it when the
 * count falls to zero or below. The fragment finds its session through the "sideDataId" argument,
 * mirrors the message into its prompt, and dismisses itself on attach if no show is outstanding.
 * All registry access is synchronized on SessionRegistry.
 */
package com.liulishuo.russell.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.MutableState
import com.liulishuo.russell.internal.getDisposed
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.Delegates
import kotlin.random.Random

class ProgressFragment : DialogFragment() {
    // Assigning a new lifetime disposes the previous one.
    internal var viewLifetime: () -> Unit by Delegates.observable(getDisposed) { _, oldValue, _ ->
        oldValue()
    }

    init {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.russell_progress)
    }

    object SessionRegistry {
        /**
         * refCount counts show calls not yet released, and messages is the prompt text the
         * fragment observes.
         */
        class Session(val sessionId: Int) {
            val refCount = AtomicInteger(0)
            val messages = MutableState<String?>(null)
        }

        val sessions = SparseArray<Session>()

        fun createSession(): Session {
            synchronized(this) {
                // Draws random ids until one is unused and nonzero, because 0 in the "sideDataId"
                // argument means "no session" to withSession.
                while (true) {
                    val key = Random.nextInt()
                    if (this.sessions.indexOfKey(key) < 0 && key != 0) {
                        val session = Session(key)
                        this.sessions.put(key, session)
                        return session
                    }
                }
            }
        }
    }

    /**
     * Handle for a session by id; equality and hash use only the id, so two handles for the same
     * id are interchangeable.
     */
    class ProgressSession(val sessionId: Int) {
        fun show(supportFragmentManager: FragmentManager, tag: String? = null) {
            synchronized(SessionRegistry) {
                val session = SessionRegistry.sessions[sessionId]
                if (session != null) {
                    // The tag argument becomes the prompt text, so a null tag clears it. The
                    // fragment's own tag always comes from ProgressKeys.
                    session.messages.value = tag
                }
            }

            showSession(supportFragmentManager, sessionId)
        }

        fun release(supportFragmentManager: FragmentManager) = releaseSession(supportFragmentManager, sessionId)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is ProgressSession &&
                sessionId == other.sessionId
        }

        override fun hashCode(): Int = sessionId.hashCode()

        override fun toString(): String = "ProgressSession(id=$sessionId)"
    }

    inner class SideDataSetter {
        fun setSideDataId(id: Int?) {
            with(this@ProgressFragment) {
                val args = arguments ?: Bundle()
                // A null id is stored as 0, which withSession treats as having no session.
                args.putInt("sideDataId", id ?: 0)
                arguments = args
            }
        }
    }

    val sideDataSetter = SideDataSetter()

    fun withSession(block: SessionRegistry.Session.() -> Unit) {
        val sessionId = arguments?.getInt("sideDataId")

        if (sessionId === null || sessionId == 0) {
            return
        }

        // block runs while holding the registry lock; a thread already holding it can re-enter it.
        synchronized(SessionRegistry) {
            val session = SessionRegistry.sessions[sessionId] ?: return
            block(session)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.russell_dialog_progress, container, false).apply {
        val prompt = findViewById<TextView>(R.id.russell_progress_prompt)
        val disposables = CompositeDisposable()

        // Sets the current message first, then follows updates, which are applied only while the
        // fragment's context is an Activity.
        withSession {
            prompt.text = messages.value
            disposables.addOrDispose(
                this.messages.updates.subscribe { message ->
                    (this@ProgressFragment.context as? Activity)?.let {
                        prompt.text = message
                    }
                }
            )
        }

        viewLifetime = disposables
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewLifetime = getDisposed
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fragment attached after every show has been released dismisses itself at once.
        withSession {
            if (refCount.get() <= 0) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        withSession {
            // Resetting to 0 lets the next showSession see 0 from getAndIncrement and show the
            // dialog again.
            refCount.set(0)
        }
    }

    companion object {
        /**
         * Without an id, each call registers a brand-new session.
         */
        fun sessionFor(id: Int = SessionRegistry.createSession().sessionId) =
            ProgressSession(id)

        fun releaseSession(
            supportFragmentManager: FragmentManager,
            id: Int
        ) = synchronized(SessionRegistry) {
            val session = SessionRegistry.sessions[id]
                ?: return@synchronized false

            // For example, a count of 1 becomes 0 and the dialog is dismissed. An extra release
            // turns 0 into -1, which is reset to 0 and then dismisses in the same way. The result
            // is true only when a fragment was found and dismissed.
            var refCount = session.refCount.decrementAndGet()

            while (refCount <= 0) {
                // A negative count is reset to zero; if another thread changed it meanwhile, re-read it.
                if (refCount < 0 && !session.refCount.compareAndSet(refCount, 0)) {
                    refCount = session.refCount.get()
                    continue
                }

                val fragment = supportFragmentManager.findFragmentByTag(ProgressKeys.getProgressKey(id))

                if (fragment is ProgressFragment) {
                    fragment.dismissAllowingStateLoss()
                    return@synchronized true
                }

                break
            }

            return@synchronized false
        }

        fun showSession(
            supportFragmentManager: FragmentManager,
            id: Int
        ) = synchronized(SessionRegistry) {
            val session = SessionRegistry.sessions[id]
                ?: return@synchronized false

            // The first show moves 0 to 1 and goes on; a second show moves 1 to 2 and returns
            // false, leaving the existing dialog.
            if (session.refCount.getAndIncrement() != 0) {
                return@synchronized false
            }

            val tag = ProgressKeys.getProgressKey(id)
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            // A fragment already under the key is kept, and false is returned even though the
            // count was incremented.
            if (fragment is ProgressFragment) {
                return@synchronized false
            }
            // The session id is passed through the arguments so the new fragment can find its
            // session.
            return@synchronized ProgressFragment().apply {
                sideDataSetter.setSideDataId(id)
                isCancelable = false
            }.show(supportFragmentManager, tag)
                .let { true }
        }
    }
}
