/*
 * Shows a phone-number entry screen and reports the outcome to the hosting activity through
 * Listener. onCreateView picks a ViewModel factory (one registered under the fragment's ui key,
 * else Config's default factory) and subscribes to the view model's back and confirm streams,
 * forwarding them to host with extra throttling. The view model built by Config wires the input
 * field, clear button, country code picker, next button and clickable prompt links, and validates
 * the number before emitting it. Every subscription sits in one CompositeDisposable held by
 * disposable, so replacing or clearing that property also disposes the view model. The progress
 * session id and the tracker state are saved in the instance-state bundle and restored on
 * recreation.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.hbb20.CountryCodePicker
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.bind
import io.reactivex.android.schedulers.AndroidSchedulers
import com.liulishuo.russell.ui.ProgressFragment
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RussellTrackable
import com.liulishuo.russell.ui.SpacingTextWatcher
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import kotlin.reflect.KProperty

class PhoneNumberFragment : Fragment(), RussellTrackable by RussellTrackable.create(),
                            RussellDialog.ResultListener.ListenerHolder by RussellDialog.ResultListener.ListenerHolder.Factory.create() {

  /**
   * Caches the view model built in onCreateView; it is cleared in onDestroyView, so the next
   * onCreateView builds a fresh one.
   */
  private val viewModelHolder = ValueHolder<PhoneNumberFragment.ViewModel>()

  // the previous disposable is disposed whenever a new one is set
  private var disposable: Disposable? by Delegates.observable<Disposable?>(null) { _, oldValue, _ ->
    oldValue?.dispose()
  }

  /**
   * Nothing in this class assigns it, so containsNextType answers false while it stays null.
   */
  private var nextTypes: List<Login.NextType>? = null
  var progress: ProgressFragment.ProgressSession? = null
    private set

  private var loadingListener: ((loading: Boolean) -> Unit)? = null

  /**
   * Resolved on each access; it is null when the activity is missing or does not implement
   * Listener, and then every callback is silently dropped.
   */
  val host: Listener?
    get() = activity as? Listener

  fun containsNextType(next: Login.NextType) = nextTypes?.contains(next) == true

  fun getLoadingListener(): ((loading: Boolean) -> Unit)? = loadingListener

  interface Listener {
    fun onNumberSubmitted(fragment: PhoneNumberFragment, number: String)
    fun onPhoneNumberDismissed(fragment: PhoneNumberFragment)
    fun onPlatformSelected(fragment: PhoneNumberFragment, platform: String)
  }

  /**
   * Child fragments that are RussellTrackable report through this fragment's tracker instead of
   * their own.
   */
  override fun onAttachFragment(childFragment: Fragment) {
    super.onAttachFragment(childFragment)
    (childFragment as? RussellTrackable)?.inheritedTracker = tracker
  }

  override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)

    if (savedInstanceState != null) {
      tracker.restoreInstanceState(savedInstanceState)
    }

    // A stored id of 0, or no bundle at all, starts a new session. For example, a saved 7 resumes
    // ProgressSession(7).
    progress = savedInstanceState?.getInt("progress", 0)?.let {
      if (it != 0) ProgressFragment.ProgressSession(it) else ProgressFragment.sessionFor()
    } ?: ProgressFragment.sessionFor()
  }


  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {

    // Picks the factory in this order: the cached view model, then uiFactories[ui] when ui is set
    // and registered, then Config.DefaultViewModelFactory. A new result is cached in
    // viewModelHolder.
    val b = viewModelHolder.value
            ?: (this.ui?.let {
      uiFactories[it]
    } ?: Config.DefaultViewModelFactory).invoke(this, inflater, container, savedInstanceState).also { viewModelHolder.value = it }

    val a = CompositeDisposable()

    // The view model itself goes into the composite, so disposing the composite also disposes the
    // view model's own subscriptions.
    a.addAll(
        b,
        b.backPressed.throttleFirst(5, TimeUnit.SECONDS).subscribe {
          host?.onPhoneNumberDismissed(this)
        },
        b.confirmedPhoneNumber.throttleFirst(1, TimeUnit.SECONDS).subscribe {
          host?.onNumberSubmitted(this, it.toString())
        }
    )

    // Assigning disposes any composite left from an earlier onCreateView.
    disposable = a

    return b.root
  }

  override fun onDestroyView() {

    super.onDestroyView()

    viewModelHolder.clear()
    // Setting null disposes the composite through the observable delegate, which ends both host
    // subscriptions and the view model.
    disposable = null
  }

  override fun onSaveInstanceState(outState: Bundle) {

    super.onSaveInstanceState(outState)

    tracker.saveInstanceState(outState)
    progress?.let {
      // Read back under the same key in onCreate.
      outState.putInt("progress", it.sessionId)
    }
  }

  /**
   * Built by a factory for each view; it owns the view's subscriptions and releases them in
   * dispose.
   */
  interface ViewModel : Disposable {

    companion object {
      /**
       * can be used as input to [register]
       */
      val login by this

      init {
        // Runs when the companion is first touched, for instance through setUi. The Login factory
        // is registered first, and setUi then replaces it under the same key.
        PhoneNumberFragment.register(login, Login)
      }

      operator fun getValue(thisRef: Any?, property: KProperty<*>): String =
          "${ViewModel::class.java.canonicalName}_${property.name}"
    }

    val root: View

    val confirmedPhoneNumber: Observable<CharSequence>

    val backPressed: Observable<Unit>

    fun setPhoneNumber(n: CharSequence)
  }

  /**
   * Parcelable settings for the default view model. link holds string resources that are looked up
   * in msg and made clickable, and each one is paired by index with the Intent in lintIntent that
   * it opens.
   */
  class Config(
      private val backButtonEnabled: Boolean = false,
      @StringRes val title: Int = R.string.rs_real_name_bind_mobile,
      val msg: String,
      @StringRes val buttonText: Int = R.string.rs_real_name_bind_mobile_next,
      val link: List<Int> = emptyList(),
      val lintIntent: List<Intent> = emptyList()
  ) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Config) return false

      return backButtonEnabled == other.backButtonEnabled &&
             title == other.title &&
             msg == other.msg &&
             buttonText == other.buttonText &&
             link == other.link &&
             lintIntent == other.lintIntent
    }

    override fun hashCode(): Int {
      // Standard 31-based combination of every field that equals compares, so equal configs get
      // equal hashes.
      var result = if (backButtonEnabled) 1 else 0
      result = 31 * result + title
      result = 31 * result + msg.hashCode()
      result = 31 * result + buttonText
      result = 31 * result + link.hashCode()
      result = 31 * result + lintIntent.hashCode()
      return result
    }

    override fun toString(): String {
      return "Config(backButtonEnabled=$backButtonEnabled, title=$title, msg=$msg, buttonText=$buttonText, link=$link, lintIntent=$lintIntent)"
    }

    /**
     * The field order here must match createFromParcel exactly. Each list is written as its size
     * followed by its items, so link = [a, b] writes 2, a, b.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(if (backButtonEnabled) 1 else 0)
      dest.writeInt(title)
      dest.writeString(msg)
      dest.writeInt(buttonText)
      dest.writeInt(link.size)
      for (link in link) {
        dest.writeInt(link)
      }
      dest.writeInt(lintIntent.size)
      for (lintInent in lintIntent) {
        dest.writeParcelable(lintInent, flags)
      }
    }

    class ConfigCreator : Parcelable.Creator<Config> {
      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(parcel: Parcel): Config =
          Config(
              backButtonEnabled = parcel.readInt() != 0,
              title = parcel.readInt(),
              msg = parcel.readString()!!,
              buttonText = parcel.readInt(),
              link = List(parcel.readInt()) {
                parcel.readInt()
              },
              lintIntent = List(parcel.readInt()) {
                // The cast is unchecked because readParcelable returns a nullable value.
                parcel.readParcelable<Intent>(Config::class.java.classLoader)
              } as List<Intent>
          )

      /**
       * Returns an array filled with nulls, which the framework then populates.
       */
      override fun newArray(size: Int): Array<Config?> = Array(size) { null }
    }

    fun createViewModel(f: PhoneNumberFragment,
                        inflater: LayoutInflater,
                        container: ViewGroup?,
                        savedInstanceState: Bundle?): ViewModel {

      val d = CompositeDisposable()
      lateinit var editText: EditText
      lateinit var confirmedPhoneNumber: Observable<CharSequence>
      val subject = PublishSubject.create<Unit>()

      val root: View =
          inflater.container(scrollView = null,
                             shouldBackButton = !f.useSkipButton &&
                                                f.config?.backButtonEnabled == true,
                             onBackButtonClicked = (subject::onNext).bind(Unit)) {
            inflater.inflate(R.layout.fragment_real_name_phone_number, this)

            val clearButton: ImageButton = findViewById(R.id.rs_real_name_phone_number_clear)
            val nextButton: Button = findViewById(R.id.rs_real_name_phone_number_next)

            editText = findViewById(R.id.rs_real_name_phone_number_input_edit_text)

            // replay(1).refCount() lets the three subscribers below share one listener on the
            // field, and a late subscriber still receives the latest text.
            val replayedTextChanges = editText.textChanges().replay(1).refCount()

            val countryCodePicker = findViewById<CountryCodePicker>(
                R.id.rs_real_name_phone_number_country_code_picker)
            // Shared and replayed in the same way, so validateWithCountryCode always sees the
            // current country code.
            val countryCodeChanges = countryCodePicker.changes()
                .map { it.selectedCountryCodeWithPlus }
                .replay(1).refCount()

            val s = arrayOf(
                replayedTextChanges.map { it.isNotEmpty() }.subscribe { showClearButton ->
                  clearButton.visibility = if (showClearButton) View.VISIBLE else View.INVISIBLE
                  clearButton.isEnabled = showClearButton
                },
                clearButton.clicks().subscribe {
                  editText.setText(null, TextView.BufferType.EDITABLE)
                },
                replayedTextChanges.map { e ->
                  e.toString()
                }.validateWithCountryCode(countryCodeChanges).subscribe { one ->
                  editText.setEditableAndSelectEnd(one)
                }
            )

            // These subscriptions live in d and end when the view model is disposed.
            d.addAll(*s)

            // Published so that every subscriber shares one click stream. doOnEach records
            // click_next_button for each signal that passes the 500 ms throttle.
            confirmedPhoneNumber = nextButton.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .publish().refCount()
                .doOnEach {
                  f.tracker.action("click_next_button")
                }
                .switchMap {
                  // switchMap drops any earlier inner stream. Without a context, or when
                  // validation returns Left, nothing is emitted; a Left shows its message as a
                  // toast when subscribed on the main thread. Only a Right value reaches
                  // confirmedPhoneNumber.
                  f.context?.let { c ->
                    c.validatePhoneNumber(countryCodePicker.selectedCountryCodeWithPlus,
                                          editText.text.toString())
                        .let { result ->
                          when (result) {
                            is Left -> Observable.empty<String>().doOnSubscribe { c.toast(result.value) }
                                .subscribeOn(AndroidSchedulers.mainThread())
                            is Right -> Observable.just(result.value)
                          }
                        }
                  } ?: Observable.empty()
                }

            editText.addTextChangedListener(SpacingTextWatcher(20, 3, 4))

            findViewById<TextView>(R.id.rs_real_name_phone_number_title).setText(title)

            findViewById<TextView>(R.id.rs_real_name_phone_number_prompt)
                .apply {
                  // Without LinkMovementMethod the TextView would not pass taps to the
                  // ClickableSpans.
                  movementMethod = LinkMovementMethod.getInstance()
                  SpannableString(msg).also { spannableString ->
                    link.zip(lintIntent).forEach { (link, intent) ->
                      val proOfPrivacyPolicy = inflater.context.getString(link)
                      var foundProofOfPrivacyPolicy = 0
                      // Marks every occurrence, not just the first. For example, with msg "A terms
                      // B terms" and "terms", it spans 2..7, searches again from 7, spans 10..15,
                      // then finds -1 and stops.
                      do {
                        foundProofOfPrivacyPolicy =
                            spannableString.indexOf(proOfPrivacyPolicy, foundProofOfPrivacyPolicy)
                        if (foundProofOfPrivacyPolicy >= 0) {
                          spannableString.setSpan(
                              object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                  f.tracker.action("click_privacy_policy")
                                  f.startActivity(intent)
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                  super.updateDrawState(ds)
                                  // Keeps the link color but drops the default underline.
                                  ds.isUnderlineText = false
                                }
                              },
                              foundProofOfPrivacyPolicy,
                              foundProofOfPrivacyPolicy + proOfPrivacyPolicy.length,
                              Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                          foundProofOfPrivacyPolicy += proOfPrivacyPolicy.length
                        }
                      } while (foundProofOfPrivacyPolicy > 0)
                    }

                    setText(spannableString, TextView.BufferType.SPANNABLE)
                  }
                }
            nextButton.setText(buttonText)
            countryCodePicker.fix(f.activity)
          }

      // The skip button replaces the back button: shouldBackButton is false in this case. Its
      // clicks feed the same subject, so they reach onPhoneNumberDismissed.
      if (f.useSkipButton && (f.config?.backButtonEnabled == true)) {
        val skipButton = (root.findViewById<RelativeLayout>(R.id.rs_real_name_title_bar)).let {
          inflater.inflate(R.layout.button_rs_skip, it, true).findViewById<TextView>(
              R.id.skip_button)
        }
        (skipButton.layoutParams as? RelativeLayout.LayoutParams)?.apply {
          rightMargin = skipButton.resources.dimensions.dp(18f).roundToInt()
        }
        // Both buttons emit on the same subject, so the fragment treats a skip as a dismissal.
        d.add(skipButton.clicks().map { Unit }.subscribe { subject.onNext(Unit) })
      }

      // Adds only one lifecycle observer per fragment, so recreating the view does not stack
      // duplicates. Weak keys let a destroyed fragment be collected.
      if (observers[f] == null) {
        val observer = object : LifecycleObserver {
          @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
          fun onResume(owner: LifecycleOwner) {
            (owner as? PhoneNumberFragment)?.tracker?.page("binding_number")
          }
        }
        f.lifecycle.addObserver(observer)
        observers[f] = observer
      }

      // The returned view model is tied to this particular inflated root and its subscriptions in
      // d.
      return object : ViewModel {

        override val backPressed = subject

        override val root = root

        override val confirmedPhoneNumber: Observable<CharSequence> = confirmedPhoneNumber

        override fun setPhoneNumber(n: CharSequence) {
          editText.setEditableAndSelectEnd(n)
        }

        override fun dispose() {
          d.dispose()
        }

        override fun isDisposed(): Boolean = d.isDisposed
      }
    }

    companion object DefaultViewModelFactory : (PhoneNumberFragment,
        LayoutInflater,
        ViewGroup?,
        Bundle?) -> ViewModel {

      /**
       * Shared across all fragments and used by createViewModel.
       */
      private val observers = WeakHashMap<Fragment, LifecycleObserver>()

      /**
       * JvmField exposes CREATOR as a static field, where the Parcelable machinery looks for it.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<Config> = ConfigCreator()

      override fun invoke(fragment: PhoneNumberFragment,
                          inflater: LayoutInflater,
                          container: ViewGroup?,
                          savedInstanceState: Bundle?): ViewModel {
        // Without a config, it falls back to all defaults with an empty msg, so the prompt shows
        // no links.
        return fragment.config.let { if (it != null) it else Config(msg = "") }
            .createViewModel(fragment, inflater, container, savedInstanceState)
      }
    }
  }

  /**
   * Null until the view is created and again after it is destroyed.
   */
  val phoneNumberInput: EditText?
    get() = view?.findViewById(R.id.rs_real_name_phone_number_input_edit_text)

  companion object {

    // Concurrent so that registration and lookup can happen on different threads. An unregistered
    // ui key falls back to the default factory.
    val uiFactories = ConcurrentHashMap<String,
        (PhoneNumberFragment, LayoutInflater, ViewGroup?, Bundle?) -> ViewModel>()

    // Replaces the factory under ViewModel.login, which is also the key the built-in Login factory
    // uses.
    fun setUi(ui: (PhoneNumberFragment, LayoutInflater, ViewGroup?, Bundle?) -> ViewModel) {
      register(ViewModel.login, ui)
    }

    fun register(key: String, block: (PhoneNumberFragment, LayoutInflater, ViewGroup?, Bundle?) -> ViewModel) {
      // A later call with the same key replaces the earlier factory.
      uiFactories[key] = block
    }
  }

}
