/*
 * Shows a page with a phone number, a message and a button to update the mobile, and sends back
 * and button clicks to the hosting activity when it implements Listener. The Config is kept in the
 * fragment arguments, and each non-null value that is set is also pushed into a BehaviorSubject.
 * The view subscribes to that subject when it is created, so a config set before or after the view
 * exists still reaches the text views. Tracker state goes through the saved instance state, and
 * onResume reports the page view.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RussellTrackable
import com.liulishuo.russell.ui.Tracker
import com.liulishuo.russell.ui.Tracker2
import com.liulishuo.russell.ui.source
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.parcelize.Parcelize

class BindMobilePromptFragment : Fragment(), RussellTrackable {
    private val trackable = RussellTrackable.create()

    /**
     * The host activity implements this. When it doesn't, both clicks do nothing apart from
     * tracking.
     */
    interface Listener {
        fun onBackClicked(fragment: BindMobilePromptFragment)
        fun onUpdateMobileClicked(fragment: BindMobilePromptFragment)
    }

    @Parcelize
    data class Config(val phoneNumber: String, val msg: String) : Parcelable

    /**
     * A BehaviorSubject replays the latest config to each new subscriber, so a view built after
     * config was set still gets its text.
     */
    private val configSubject = BehaviorSubject.create<Config>()

    /**
     * Holds the current view's subscription. It is disposed before each new subscription and in
     * onDestroyView, so updates never reach a view that has been discarded.
     */
    private var configDisposable: Disposable? = null

    // Every non-null config written here is also pushed to the UI through configSubject.
    var config by parcelableArgument<Config>().iso<Config>(from = { it }, to = {
        it.apply {
            if (this != null) configSubject.onNext(this)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated fragment gets a new, empty subject while its arguments still hold the
        // config, so the config is replayed from there. The hasValue check avoids emitting twice
        // when the setter has already emitted.
        if (!configSubject.hasValue()) {
            config?.let { configSubject.onNext(it) }
        }
        savedInstanceState?.let {
            tracker.restoreInstanceState(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = layoutInflater.bootstrap(
            title = layoutInflater.context.getString(R.string.russell_bind_mobile_title),
            backButton = {
                (activity as? Listener)?.onBackClicked(this)
            },
            configure = {
                layoutInflater.inflate(R.layout.fragment_real_name_bind_mobile_prompt, this)

                configDisposable?.dispose()
                configDisposable = configSubject.observeOn(AndroidSchedulers.mainThread()).retry().subscribe {

                    // Runs on the main thread for each config, starting with the one replayed on
                    // subscribe. The prompt's format string gets the phone number.
                    findViewById<TextView>(R.id.rs_real_name_bind_mobile_prompt_main).text = getString(R.string.rs_real_name_bind_mobile_prompt_main, it.phoneNumber)

                    findViewById<TextView>(R.id.rs_real_name_bind_mobile_prompt_secondary).run {

                        text = it.msg

                    }
                }

                findViewById<Button>(R.id.rs_real_name_bind_mobile_prompt_next).run {
                    setOnClickListener {
                        (activity as? Listener)?.onUpdateMobileClicked(this@BindMobilePromptFragment)
                        // The action is tracked after the listener call, whether or not the
                        // activity is a Listener.
                        tracker.action("click_update_mobile")
                    }
                }
            }
    )

    override fun onDestroyView() {
        configDisposable?.dispose()
        configDisposable = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Source is "1" only when the status reports a weak binding. It is "0" when it doesn't and
        // also when the status is null.
        tracker.source = if (Tracker2.RealNameStatus.status?.isWeakBinding == true) "1" else "0"
        tracker.page("user_binding_detail")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is the tracker state that onCreate restores.
        tracker.saveInstanceState(outState)
    }

    override val tracker: Tracker
        get() = trackable.tracker

    override var inheritedTracker: Tracker?
        get() = trackable.inheritedTracker
        set(value) {
            trackable.inheritedTracker = value
        }
}
