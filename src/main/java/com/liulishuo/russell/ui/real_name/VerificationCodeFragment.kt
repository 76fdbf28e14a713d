/*
 * Runs the screen where the user types a six-character verification code sent to a mobile number,
 * with a resend button locked during a countdown. The Config argument is pushed into a
 * BehaviorSubject that both the prompt text and the countdown subscribe to in onCreateView, so
 * assigning config again restarts both. Views come from a factory looked up in the companion
 * registry, and the hosting activity hears about resends and submitted codes through
 * VerificationCodeListener. Every view subscription sits in one CompositeDisposable held by a
 * delegate that disposes the old value on each assignment, so onDestroyView releases them all.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.ui.log.Logger
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RussellTrackable
import com.liulishuo.russell.ui.Tracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.parcelize.Parcelize
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class VerificationCodeFragment : Fragment(), RussellTrackable {
    /**
     * Views the fragment wires up: the prompt shows the number, the button is the resend control,
     * and the input's text is watched for a full code.
     */
    interface VerificationViews {
        val root: View
        val prompt: TextView
        val button: TextView
        val input: EditText
    }

    interface VerificationCodeUi : VerificationViews {
        @Suppress("LongParameterList")
        open class VerificationCodeUiImpl(
            override val root: View,
            tvPrompt: TextView,
            et: EditText,
            override val button: TextView
        ) : VerificationCodeUi {
            override val prompt: TextView = tvPrompt
            override val input: EditText = et
        }
    }

    /**
     * Implemented by the hosting activity; calls reach it only when the activity itself implements
     * this interface.
     */
    interface VerificationCodeListener {
        fun onResendRequested(fragment: VerificationCodeFragment)
        fun onFlowCancelled(fragment: VerificationCodeFragment)
        fun onCodeSubmitted(fragment: VerificationCodeFragment, code: String)
    }

    /**
     * interval is the countdown length in seconds before resend is enabled again.
     */
    @Parcelize
    data class Config(val mobileNumber: String, val interval: Int) : Parcelable

    private val trackable = RussellTrackable.create()
    /**
     * Replays the latest Config to each new subscriber, so views created after the config arrives
     * still receive it.
     */
    private val configSubject = BehaviorSubject.create<Config>()
    /**
     * The setter lambda pushes each non-null value into configSubject, so assigning a new config
     * restarts the countdown and refreshes the prompt; assigning null emits nothing.
     */
    var config by parcelableArgument<Config>().iso({ it }, {
        it?.let { configSubject.onNext(it) }
        it
    })

    /**
     * Assigning here disposes whatever disposable was held before.
     */
    private var disposable by DisposableDelegate()

    companion object {
        // UI factories keyed by name; onCreateView reads only the "verificationCode" key, which
        // registerDefault writes.
        val registry = ConcurrentHashMap<String, (VerificationCodeFragment, LayoutInflater, ViewGroup?, Bundle?) -> VerificationCodeUi>()

        @Suppress("unused")
        fun register(key: String, block: (VerificationCodeFragment, LayoutInflater, ViewGroup?, Bundle?) -> VerificationCodeUi) {
            registry[key] = block
        }

        @Suppress("unused")
        fun registerDefault(ui: (VerificationCodeFragment, LayoutInflater, ViewGroup?, Bundle?) -> VerificationCodeUi) {
            register("verificationCode", ui)
        }
    }

    /**
     * Looked up by id in the current view, so it is null before onCreateView and after the view is
     * destroyed.
     */
    val codeInput: EditText?
        get() = view?.findViewById<EditText>(R.id.rs_real_name_verification_code_input)

    @Suppress("CyclomaticComplexMethod")
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            // Any failure while obtaining the enter animation results in no animation
            val result = try {
                Right(super.onCreateAnimation(transit, enter, nextAnim) ?: AnimationUtils.loadAnimation(context, nextAnim))
            } catch (e: Throwable) {
                Left(e)
            }
            (result as? Right<Animation>)?.value?.apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    // Shows the keyboard for the code input only once the enter animation ends.
                    override fun onAnimationEnd(animation: Animation?) {
                        codeInput?.let {
                            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
            }
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Takes the config from the arguments only when nothing has been pushed yet, so a config
        // set earlier through the setter is not emitted twice.
        if (!configSubject.hasValue()) {
            config?.let { configSubject.onNext(it) }
        }

        savedInstanceState?.let {
            tracker.restoreInstanceState(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the registered factory if present, otherwise DefaultView.
        val ui = (registry["verificationCode"] ?: DefaultView).invoke(this, inflater, container, savedInstanceState)
        // Replacing the held disposable ends the subscriptions of any earlier view of this
        // fragment.
        CompositeDisposable().also { disposable = it }.apply {
            add(configSubject
                .observeOn(AndroidSchedulers.mainThread())
                .retry()
                .subscribe {
                    ui.prompt.text = context?.getString(
                        R.string.rs_real_name_verification_code_prompt,
                        it.mobileNumber
                    )
                })
            // switchMap drops a running countdown when a new config arrives. With interval 60,
            // ticks 0 to 59 show 59 down to 0, then the single completion value re-enables the
            // button; with interval 0 the button is re-enabled at once.
            add(configSubject
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap { config ->
                    Observable
                        .interval(0, 1, TimeUnit.SECONDS)
                        .take(config.interval.toLong())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { ui.button.isEnabled = false }
                        .doOnNext {
                            ui.button.text = activity?.getString(
                                R.string.rs_real_name_verification_code_resend_wait,
                                config.interval - it - 1)
                        }
                        .ignoreElements()
                        .toSingleDefault(Unit)
                        .toObservable()
                }
                .retry()
                .subscribe {
                    ui.button.setText(R.string.rs_real_name_verification_code_resend)
                    ui.button.isEnabled = true
                })
            // The resend click disables the button right away; the new config with a 60-second
            // interval starts a new countdown. If config is null, the copy is null and no
            // countdown starts.
            add(ui.button.clicks().retry().subscribe {
                (activity as? VerificationCodeListener)
                    ?.onResendRequested(this@VerificationCodeFragment)

                tracker.action("click_resend_validation_code")
                // Clearing the input also resets distinctUntilChanged below, so the same code can
                // be submitted again after a resend.
                ui.input.text = null
                ui.button.isEnabled = false
                config = config?.copy(interval = 60)
            })
            // Submits only when the text is exactly six characters and differs from the last value
            // seen; retry resubscribes after an error so input keeps being watched.
            add(ui.input
                .textChanges()
                .map { it.toString() }
                .distinctUntilChanged()
                .filter { it.length == 6 }
                .retry()
                .subscribe {
                    (activity as? VerificationCodeListener)?.onCodeSubmitted(this@VerificationCodeFragment, it)
                    tracker.action("submit_validation_code")
                })
        }

        return ui.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting null disposes the composite and stops the countdown and listeners tied to the
        // destroyed view.
        disposable = null
    }

    override val tracker: Tracker
        get() = trackable.tracker

    override var inheritedTracker: Tracker?
        get() = trackable.inheritedTracker
        set(value) {
            trackable.inheritedTracker = value
        }

    override fun onResume() {
        super.onResume()
        tracker.page("retrieve_validation_code")
        Logger.log("=== VerificationCodeFragment")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tracker.saveInstanceState(outState)
    }

    /**
     * Property delegate that disposes the previous value whenever the property is reassigned,
     * including reassignment to null.
     */
    private class DisposableDelegate(
        initialValue: Disposable? = null
    ): ObservableProperty<Disposable?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Disposable?, newValue: Disposable?) {
            oldValue?.dispose()
        }
    }
}
