package com.liulishuo.russell.ui.phone_auth.ali

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.ProcessorResolver
import com.liulishuo.russell.RussellConfig
import com.liulishuo.russell.rootCause
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.ui.ProgressFragment
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RussellTrackable
import com.liulishuo.russell.ui.loginFlow
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.real_name.RealNameUI
import com.liulishuo.russell.ui.real_name.RussellDialog
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The one-tap screen. It shows the masked number of the SIM and the carrier's terms that
 * [AliLoginPhoneInfo.asIntent] put in the intent; its login button asks the carrier SDK for a
 * login token. With the "loginPhoneAuthUI" ui the token signs in ([InitiateAuthGeetestOneTap]);
 * with "realNamePhoneAuthUI" it verifies the mobile of the intent's session
 * ([realNamePhoneAuthUI]). The result intent is [loginFlow]'s, as NavigationActivity's.
 */
class PhoneAuthActivity : AppCompatActivity(),
    RussellConfig by NavigationActivity.env,
    RxJava2Api,
    ProcessorResolver by ProcessorResolver(),
    RussellTrackable by RussellTrackable.create(phoneAuthTracker),
    RussellDialog.ResultListener {

    object ExtraKeys {
        const val maskedPhoneNumberKey = "rs_key_maskedPhoneNumber"
        const val ispNameKey = "rs_key_ispName"
        const val uiKey = "rs_key_phoneAuthUI"
        const val ispEulaKey = "rs_key_ispEula"
        const val platformKey = "rs_key_platform"
    }

    enum class ResultCodes(val code: Int) {
        REALNAME_FAILURE(Activity.RESULT_FIRST_USER + 1)
    }

    /** A one-tap screen's content. */
    interface ViewModel {
        val root: View
    }

    /** The views the screen fills with the phone info and whose buttons it listens to. */
    interface PhoneAuthViews : ViewModel {
        val backButton: View?
        val phoneNumber: TextView
        val loginButton: View
        val channelName: TextView
        val eula: TextView

        class DefaultPhoneAuthUi(
            override val root: View,
            override val backButton: View?,
            override val phoneNumber: TextView,
            override val loginButton: View,
            override val channelName: TextView,
            override val eula: TextView
        ) : PhoneAuthViews
    }

    /** Shows the phone info in the views. */
    interface PhoneAuthUi {
        fun showPhoneInfo(views: PhoneAuthViews, maskedNumber: String?, ispName: String?, eula: CharSequence) {
            views.phoneNumber.text = maskedNumber
            views.channelName.text = ispName
            views.eula.text = eula
        }
    }

    /** The agreement line: the carrier's terms as a link. */
    interface EulaFormatter {
        fun formatEula(context: Context, protocolName: String?, protocolUrl: String?): CharSequence =
            SpannableStringBuilder(context.getString(R.string.rs_one_tap_eula_prefix)).apply {
                if (protocolName != null) {
                    val start = length
                    append("《").append(protocolName).append("》")
                    protocolUrl?.let { setSpan(URLSpan(it), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                }
            }
    }

    /** Takes the login token that the login button asked for. */
    interface PhoneAuthListener {
        fun PhoneAuthActivity.onTokenResult(token: TokenResult): Disposable

        /** The carrier's answer to one login tap; [cancel] drops an answer still to come. */
        class TokenResult(private val source: Single<TokenRet>) : Single<TokenRet>() {
            private val subscriptions = CompositeDisposable()

            fun cancel() = subscriptions.clear()

            override fun subscribeActual(observer: SingleObserver<in TokenRet>) =
                source.doOnSubscribe { subscriptions.add(it) }.subscribe(observer)
        }
    }

    companion object {
        private var registeredUI: ((PhoneAuthActivity, PhoneAuthCallback) -> ViewModel)? = null

        /** The screen a one-tap login shows instead of the built-in one. */
        fun registerUI(ui: (PhoneAuthActivity, PhoneAuthCallback) -> ViewModel) {
            registeredUI = ui
        }
    }

    var isBackButtonEnabled = false

    /** A result the screen finishes with without a token (the caller's default user). */
    val authResultSubject: Subject<AuthenticationResult> = PublishSubject.create()

    var token: PhoneAuthListener.TokenResult = PhoneAuthListener.TokenResult(Single.never())
        private set

    var progressState: ProgressFragment.ProgressSession? = null
        private set

    private val disposables = CompositeDisposable()

    private lateinit var model: ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressState = ProgressFragment.sessionFor()
        val callback = object : PhoneAuthCallback {
            override fun onComplete() = login()
        }
        model = when (intent.getStringExtra(ExtraKeys.uiKey)) {
            "realNamePhoneAuthUI" -> realNamePhoneAuthUI()
            else -> registeredUI?.invoke(this, callback) ?: loginPhoneAuthUI()
        }
        setContentView(model.root)
        (model as? PhoneAuthViews)?.let { views ->
            val eula = intent.getStringArrayListExtra(ExtraKeys.ispEulaKey).orEmpty()
            (model as? PhoneAuthUi ?: object : PhoneAuthUi {}).showPhoneInfo(
                views,
                intent.getStringExtra(ExtraKeys.maskedPhoneNumberKey),
                intent.getStringExtra(ExtraKeys.ispNameKey),
                (model as? EulaFormatter ?: object : EulaFormatter {}).formatEula(this, eula.getOrNull(0), eula.getOrNull(1))
            )
            views.loginButton.setOnClickListener { callback.onComplete() }
            views.backButton?.setOnClickListener { onBackPressed() }
        }
        disposables.add(authResultSubject
            .flatMapSingle { loginFlow.toSingle(it, this) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setResult(Activity.RESULT_OK, it); finish() }, { realNamePhoneAuthOnError(it) }))
    }

    /** Asks the carrier SDK for a login token and hands it to the screen's listener. */
    fun login() {
        token.cancel()
        token = PhoneAuthListener.TokenResult(loginToken(this))
        val listener = model as? PhoneAuthListener ?: LoginListener
        disposables.add(with(listener) { onTokenResult(token) })
    }

    /** The built-in login screen: the token signs in. */
    private fun loginPhoneAuthUI(): PhoneAuthViews {
        val root = LayoutInflater.from(this).inflate(R.layout.activity_real_name_one_tap, null)
        root.findViewById<View>(R.id.skip_button).visibility = View.INVISIBLE
        root.findViewById<View>(R.id.change_method).setOnClickListener { setResult(Activity.RESULT_CANCELED); finish() }
        val eula = root.findViewById<TextView>(R.id.eula)
        eula.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        return PhoneAuthViews.DefaultPhoneAuthUi(
            root,
            root.findViewById(R.id.back),
            root.findViewById(R.id.phone_number),
            root.findViewById(R.id.login),
            root.findViewById(R.id.isp_name),
            eula
        )
    }

    private object LoginListener : PhoneAuthListener {
        override fun PhoneAuthActivity.onTokenResult(token: PhoneAuthListener.TokenResult): Disposable =
            token.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progressState?.show(supportFragmentManager) }
                .flatMap {
                    InitiateAuthGeetestOneTap.toSingle(InitiateAuthGeetestOneTap(it.token, it.processId, it.authcode, true), this)
                }
                .flatMap { loginFlow.toSingle(it, this) }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { progressState?.release(supportFragmentManager) }
                .subscribe({ result ->
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }, { error ->
                    if (!cancelIfFatal(error)) {
                        val root = (error as? ProcessorException)?.rootCause() ?: error
                        Toast.makeText(this, (root as? RussellException)?.msg ?: getString(R.string.rs_real_name_default_error_message), Toast.LENGTH_SHORT).show()
                    }
                })
    }

    override fun onButtonClick(dialog: AppCompatDialogFragment, key: String, index: Int): Boolean =
        onDialogButtonClicked(dialog, key, index)

    /**
     * The dialogs of the one-tap screen: 1204 goes back to the login, 1202 (the number is another
     * account's) signs in with it by one tap or changes the number, a verify notice continues with
     * its session on the code screen.
     */
    fun onDialogButtonClicked(dialog: Fragment, key: String, index: Int): Boolean {
        (dialog as? DialogFragment)?.dismissAllowingStateLoss()
        when (key) {
            "realNameOneTapPleaseReturnToLogin" -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            "realNameOneTapShouldLoginWithMobile" -> {
                val session = intent.getStringExtra("verifyMobileSession")
                if (index == 0) {
                    phoneAuthIntent("loginPhoneAuthUI", "one_tap")?.let {
                        startActivity(it.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
                    }
                    finish()
                } else if (session != null) {
                    startActivity(sessionIntent(session).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
                    finish()
                }
            }
            else -> {
                val session = dialog.arguments?.getString("session") ?: return false
                startActivity(sessionIntent(session).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
                finish()
            }
        }
        return true
    }

    private fun sessionIntent(session: String): Intent =
        NavigationActivity.createSessionIntent(
            null, session, RealNameUI.create(false),
            intent.getStringExtra(ExtraKeys.platformKey) ?: "fallback_from_one_tap", this
        ).putExtra("rs_key_backEnabled", intent.getBooleanExtra("rs_key_backEnabled", false))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The code screen that "change method" opened ends this one with its result.
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onDestroy() {
        token.cancel()
        disposables.dispose()
        super.onDestroy()
    }
}
