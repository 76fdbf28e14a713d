/*
 * Shows the step where the user types a six-digit code sent to the phone number being bound, with
 * a resend button that unlocks after a 60-second countdown. The fragment reads a session and token
 * from its arguments. It watches the code field and submits once six digits are present. Every
 * outcome goes to a parent fragment that implements BindMobileView. Each timer, listener and call
 * registers its cancellation in one bag held by lifetime, and replacing lifetime invokes the old
 * bag when the view is destroyed. The first code check and the countdown are deferred until
 * onViewStateRestored.
 */
package com.liulishuo.russell.ui

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.liulishuo.russell.BindMobileCode
import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.api.generic.GenericAuthContext
import com.liulishuo.russell.VerificationCode
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import com.liulishuo.russell.sendBindMobileCode
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * The parent fragment must implement BindMobileView, because every result is sent through it; with
 * any other parent, the as? casts make results vanish without error.
 */
internal class VerifyCodeFragment : Fragment() {
    private val tracker = logWithTag("verify")

    /**
     * This is set only when both session and token are present. It runs once and is then cleared,
     * so the countdown and first check start after the framework restores the code field.
     */
    private var pendingAction: (() -> Unit)? = null

    // Assigning a new value disposes the previous one.
    var lifetime: () -> Unit by RunOnChange(disposed())

    /**
     * Each setter calls setArguments, so assign session and token before the fragment's state is
     * saved.
     */
    val args = ArgumentsHolder()

    inner class ArgumentsHolder {
        var session: BindMobileSession?
            get() = arguments?.getParcelable("session")
            set(value) {
                // The existing Bundle is reused, so writing one key keeps the other.
                arguments = (arguments ?: Bundle()).also {
                    it.putParcelable("session", value)
                }
            }

        var token: String?
            get() = arguments?.getString("token")
            set(value) {
                arguments = (arguments ?: Bundle()).also {
                    it.putString("token", value)
                }
            }
    }

    /**
     * This wires everything for one view. Even when session or token is missing, the view is
     * returned and the empty bag still becomes lifetime.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.rs_bind_mobile_code, container, false)

        val bag = CompositeDisposable()

        fun showKeyboardFor(view: GridEditText) {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        val hintView = view.findViewById<TextView>(R.id.tv_rs_bind_mobile_code_hint)
        val et = view.findViewById<GridEditText>(R.id.ed_rs_bind_mobile_code).also {
            it.postDelayed({ showKeyboardFor(it) }, 1000L)
        }
        val button = view.findViewById<Button>(R.id.bt_rs_bind_mobile_code_resend)

        // A missing session and a session without a mobile are treated alike: the parent gets the
        // error and no listeners or timer are set up.
        val mobile = args.session?.mobile

        if (mobile == null) {
            (parentFragment as? BindMobileView)
                ?.onError(IllegalArgumentException("empty session"))
        } else {
            val token = args.token
            if (token == null) {
                (parentFragment as? BindMobileView)
                    ?.onError(IllegalArgumentException("empty token"))
            } else {
                hintView.text = getString(R.string.rs_bind_mobile_code_hint, formatPhone(mobile))
                // Holds the running countdown; replacing it cancels the previous one.
                var counter: () -> Unit by RunPreviousOnChange(disposed())

                // This disables the button and counts down 60 seconds in one-second ticks. On
                // finish, it re-enables the button and attaches the resend handler.
                fun resetButtonTimer() {
                    button.isEnabled = false
                    button.setOnClickListener(null)
                    button.text = getString(R.string.rs_bind_mobile_resend_timer, 60)
                    val timer = object : CountDownTimer(60000L, 1000L) {
                        override fun onFinish() {
                            button.isEnabled = true
                            button.text = getText(R.string.rs_bind_mobile_resend_code)
                            // The handler restarts the countdown first, disabling the button so a
                            // second tap cannot send twice. It then tells the parent onDone and
                            // sends the code again. A Right result goes to onSession.
                            button.setOnClickListener { v ->
                                resetButtonTimer()
                                (parentFragment as? BindMobileView)?.onDone()
                                // The anonymous object delegates to
                                // BindMobileFragment.authContext, and with() brings it into scope
                                // so genericApi1 resolves against it.
                                val call = with(object : GenericAuthContext by BindMobileFragment.authContext {}) {
                                    sendBindMobileCode.genericApi1 { result ->
                                        (parentFragment as? BindMobileView)?.let { parent ->
                                            when (result) {
                                                is Left -> parent.onError(result.value)
                                                is Right -> parent.onSession(result.value)
                                            }
                                        }
                                    }
                                }
                                call.step1(BindMobileCode(mobile, token, false), v.context)
                                // Every resend adds another cancel to bag, so destroying the view
                                // cancels any request still running.
                                bag += call::cancel
                            }
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            // Integer division truncates, so 59400 ms shows 59.
                            button.text = getString(
                                R.string.rs_bind_mobile_resend_timer,
                                millisUntilFinished / 1000
                            )
                        }
                    }
                    // The new counter holds only this timer's cancel. It is stored before start,
                    // so the previous timer is already cancelled.
                    counter = CompositeDisposable().also {
                        it += timer::cancel
                    }
                    timer.start()
                }

                // This keeps only ASCII digits and submits when exactly six remain: "12 34-56"
                // becomes "123456" and is sent, while "1234567" sends nothing. It runs on every
                // edit, so each edit that leaves six digits submits again.
                fun updateEvents() {
                    et.text.toString()
                        .trim()
                        .toString()
                        .filter { "0123456789".contains(it) }
                        .takeIf {
                            it.length == 6
                        }
                        ?.let { code ->
                            val session = args.session
                            if (session == null) {
                                (parentFragment as? BindMobileView)
                                    ?.onError(IllegalArgumentException("empty session"))
                                // Because let is inline, this returns from updateEvents itself.
                                return
                            }
                            val api = object : GenericAuthContext by BindMobileFragment.authContext {}
                            (parentFragment as? BindMobileView)?.onDone()
                            // If the fragment is detached, onDone has already fired but no request
                            // is sent.
                            val activity = activity ?: return
                            val call = with(api) {
                                // The session itself performs the verification call, and a Right
                                // result goes to onResponse.
                                session.genericApi1 { result ->
                                    (parentFragment as? BindMobileView)?.let { parent ->
                                        when (result) {
                                            is Left -> parent.onError(result.value)
                                            is Right -> parent.onResponse(result.value)
                                        }
                                    }
                                }
                            }
                            call.step1(VerificationCode(code), activity)
                            bag += call::cancel
                        }
                }

                val changeListener = TextChangeListener(::updateEvents)
                // Removing the watcher is registered before it is added, so the bag always
                // detaches it.
                bag += {
                    et.removeTextChangedListener(changeListener)
                }
                et.addTextChangedListener(changeListener)

                // Clearing counter cancels the running countdown, then the button is left disabled
                // and showing the resend text.
                bag += {
                    counter = disposed()
                    button.isEnabled = false
                    button.setOnClickListener(null)
                    button.text = getText(R.string.rs_bind_mobile_resend_code)
                }
                pendingAction = {
                    updateEvents()
                    resetButtonTimer()
                }
            }
        }
        // Assigning this invokes the previously stored value before keeping this bag.
        lifetime = bag
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Replacing lifetime invokes this view's bag, cancelling the countdown, pending calls and
        // the text watcher.
        lifetime = disposed()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs after onCreateView, so the restored text is checked and the countdown begins
        // only once per created view.
        pendingAction?.invoke()
        pendingAction = null
    }

    /**
     * This behaves like RunOnChange: after each assignment it invokes the old value, never the new
     * one.
     */
    private class RunPreviousOnChange(
        initialValue: () -> Unit
    ) : ObservableProperty<() -> Unit>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: () -> Unit,
            newValue: () -> Unit
        ) {
            oldValue()
        }
    }

    /**
     * ObservableProperty calls afterChange even when the same value is reassigned, so that value
     * is invoked while staying stored.
     */
    private class RunOnChange(
        initialValue: () -> Unit
    ) : ObservableProperty<() -> Unit>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: () -> Unit,
            newValue: () -> Unit
        ) {
            oldValue()
        }
    }

    /**
     * Only afterTextChanged forwards to onChange; the other two callbacks do nothing.
     */
    private class TextChangeListener(
        private val onChange: () -> Unit
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            onChange()
        }
    }
}
