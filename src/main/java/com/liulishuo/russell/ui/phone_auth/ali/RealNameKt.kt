/*
 * Glue for the real-name one-tap phone login screen. It finds the tracker for a context, reports
 * binding failures, and builds the screen's views and listener. It sends the carrier token to the
 * verify-mobile step and turns the outcome into a success toast, a follow-up dialog or an error
 * path. Errors from processors are unwrapped to their root cause first, so Russell error codes and
 * messages decide the path. Several exits wait 1500 ms before finishing so the toast stays
 * visible. The exits pass the verifyMobileSession intent extra on to NavigationActivity.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.OneTapLogin
import com.liulishuo.russell.OneTapToken
import com.liulishuo.russell.OneTapVerifyMobile
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.RealName
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.StepProcessorRegistry
import com.liulishuo.russell.VerifyMobileApi
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.nonNullValues
import com.liulishuo.russell.rootCause
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RussellTrackable
import com.liulishuo.russell.ui.Tracker
import com.liulishuo.russell.ui.log
import com.liulishuo.russell.ui.loginFlow
import com.liulishuo.russell.ui.source
import com.liulishuo.russell.ui.targetStatus
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.real_name.RealNameUI
import com.liulishuo.russell.ui.real_name.RussellDialog
import com.liulishuo.russell.ui.real_name.platformToId
import com.liulishuo.russell.ui.real_name.realNameTracker
import com.liulishuo.russell.ui.real_name.stringArgument
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

private val defaultArguments = stringArgument

/**
 * Fragment-level session string stored through the stringArgument delegate;
 * respondToVerifyMobileChallenge sets it on the dialog it builds, so whoever handles the dialog's
 * buttons can read the session from the fragment.
 */
private var Fragment.session: String? by defaultArguments

/**
 * Falls back to realNameTracker whenever no tracker is found in the context chain.
 */
private fun getTrackerOrDefault(context: Context): Tracker {
    return getTracker(context) ?: realNameTracker
}

/** The tracker of the screen this context belongs to, else the real-name one. */
fun Context.tracker(): Tracker = getTrackerOrDefault(this)

/**
 * Unwraps ContextWrapper layers until it meets a NavigationActivity or RussellTrackable. For
 * example, a ContextThemeWrapper around a NavigationActivity takes one step and returns that
 * activity's tracker. It stops with null at the first context that is none of the three kinds.
 */
private fun getTracker(context: Context): Tracker? {
    var baseContext: Context? = context
    do {
        when (baseContext) {
            is NavigationActivity -> return baseContext.tracker
            is RussellTrackable -> return baseContext.tracker
            is ContextWrapper -> baseContext = baseContext.baseContext
            else -> return null
        }
    } while (baseContext != null)
    return null
}

/**
 * Records a binding_failed action whose failed_reason is taken from the root cause. That is the
 * token code for a GeeTest token failure or the code of a RussellException. It is null for any
 * other throwable or a null input, and the pair list is passed through nonNullValues before being
 * turned into a map.
 */
fun Tracker.bindingFailed(e: Throwable?) {
    val throwable = e?.let { (it as? ProcessorException)?.rootCause() ?: it }
    val reason = when (throwable) {
        is GeeTestPhoneAuthGetLoginTokenFailed -> throwable.tokenRet?.code
        is RussellException -> throwable.code
        else -> null
    }
    action("binding_failed", listOf("failed_reason" to reason).nonNullValues().toMap())
}

/**
 * Returns true only when the root cause is a RussellException with code 1204. Callers then stop
 * their own error handling. Any other throwable returns false and has no side effects.
 */
fun PhoneAuthActivity.cancelIfFatal(throwable: Throwable): Boolean {
    val russellException =
        ((throwable as? ProcessorException)?.rootCause() ?: throwable) as? RussellException
    return when (russellException?.code) {
        "1204" -> {
            // Showing a DialogFragment after the state is saved throws IllegalStateException, so
            // the dialog is skipped then. The tracking below still runs.
            if (!supportFragmentManager.isStateSaved) {
                RussellDialog.create(
                    "realNameOneTapPleaseReturnToLogin",
                    russellException?.msg ?: "",
                    listOf(getString(R.string.rs_err_bt_please_return_to_login)),
                    true
                ).show(supportFragmentManager, "realNameOneTapPleaseReturnToLogin")
            }
            tracker.action("relogin_page_stay_too_long")
            tracker.bindingFailed(throwable)
            true
        }
        else -> false
    }
}

/**
 * Captures the processor currently registered for OneTapLogin before replacing it. The new
 * processor forwards every call to the captured one, instead of looking itself up again and
 * recursing.
 */
fun StepProcessorRegistry.enableOneTapVerifyMobile(
    folder: (Either<Throwable, MaybeAuthenticationResult.VerifyMobile>, MaybeAuthenticationResult.VerifyMobile) -> Either<Throwable, MaybeAuthenticationResult.VerifyMobile> =
        { acc, _ -> acc }
) {
    val original = processorOf(OneTapLogin)
    register(OneTapLogin, StepProcessor { authContext, input, context, callback ->
        original(authContext, input, context, callback)
    })
}

/**
 * Same capture-then-register pattern on the RealName step. The wrapper passes all four arguments
 * unchanged to the previous processor.
 */
fun StepProcessorRegistry.enableOneTapVerifyMobileFromRealNameStatus() {
    val original = processorOf(RealName)
    register(RealName, StepProcessor { authContext, input, context, callback ->
        original(authContext, input, context, callback)
    })
}

/**
 * Wraps the existing OneTapLogin processor. It must be called after that processor is registered,
 * because processorOf reads it at call time.
 */
fun StepProcessorRegistry.enableOptionalDefaultUser() {
    val original = processorOf(OneTapLogin)
    register(OneTapLogin, StepProcessor { authContext, input, context, callback ->
        original(authContext, input, context, callback)
    })
}

/**
 * Wraps whichever RealName processor is registered at call time. Calling these RealName enable
 * functions in sequence stacks one forwarding layer per call.
 */
fun StepProcessorRegistry.enableRealNameStepDefaults() {
    val original = processorOf(RealName)
    register(RealName, StepProcessor { authContext, input, context, callback ->
        original(authContext, input, context, callback)
    })
}

/**
 * Another forwarding wrapper around the RealName processor captured at call time.
 */
fun StepProcessorRegistry.enableRealNameStatusTracking() {
    val original = processorOf(RealName)
    register(RealName, StepProcessor { authContext, input, context, callback ->
        original(authContext, input, context, callback)
    })
}

/**
 * Applies block to this view if it is a TextView. If it is a ViewGroup, it visits the children
 * depth first. Children that are neither a TextView nor a ViewGroup are skipped.
 */
fun View.forEachTextView(block: (TextView) -> Unit) {
    when (this) {
        is TextView -> block(this)
        is ViewGroup -> for (index in 0 until childCount) {
            val child = getChildAt(index)
            (child as? TextView)?.let(block) ?: (child as? ViewGroup)?.let { it.forEachTextView(block) }
        }
    }
}

fun RealName.Status.extension(): StatusExtension = RealNameStatusExtension(this)

/**
 * Maps the challenge status to a tracking code: Free to 1, Bound to 0, OAuthBindable to 2. A
 * missing challengeInfo is treated as an empty map, and a null status gives null.
 */
fun MaybeAuthenticationResult.Success.targetStatus(): String? =
    when (VerifyMobileApi.VerifyCode.ChallengeInfo(challengeInfo ?: emptyMap<String, Any?>()).status) {
        VerifyMobileApi.Status.Free -> "1"
        VerifyMobileApi.Status.Bound -> "0"
        VerifyMobileApi.Status.OAuthBindable -> "2"
        null -> null
    }

fun PhoneAuthActivity.realNamePhoneAuthOnError(throwable: Throwable) {
    // Everything runs on the UI thread because it touches toasts, dialogs and activity navigation.
    runOnUiThread {
        val rootThrowable = (throwable as? ProcessorException)?.rootCause() ?: throwable
        val message = (rootThrowable as? RussellException)?.msg
            ?: getString(R.string.rs_real_name_default_error_message)
        val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        // Toast.view may be null, and its layout is not guaranteed. Shrinking the text is wrapped
        // so a failure here never blocks the error flow.
        try {
            toast.view?.forEachTextView {
                it.textSize = 12f
            }
        } catch (e: Throwable) {
            // styling the toast is best effort
        }
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        val session = intent.getStringExtra("verifyMobileSession")
        // With a session, the user is sent to the full real-name flow instead of failing.
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's pending result to the new one, and
        // the back-enabled flag and default user are copied over.
        if (session != null) {
            Handler(Looper.getMainLooper()).postDelayed({
                realNameTracker.source = "8"
                startActivity(
                    NavigationActivity.createSessionIntent(
                        null,
                        session,
                        RealNameUI.create(false),
                        intent.getStringExtra(PhoneAuthActivity.ExtraKeys.platformKey) ?: "fallback_from_one_tap",
                        this
                    ).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        .putExtra("rs_key_backEnabled", intent.getBooleanExtra("rs_key_backEnabled", false))
                        .putExtra("rs_key_defaultUser", intent.getParcelableExtra<Parcelable>("rs_key_defaultUser"))
                )
                finish()
            }, 1500L)
            // Skips the REALNAME_FAILURE result, since the forwarded activity now owns the result.
            return@runOnUiThread
        }
        // Without a session there is no fallback screen, so the caller gets the failure code at
        // once.
        setResult(PhoneAuthActivity.ResultCodes.REALNAME_FAILURE.code)
        finish()
    }
}

fun PhoneAuthActivity.realNamePhoneAuthOnSuccess(result: Intent) {
    runOnUiThread {
        tracker.action("binding_success")
        // login_succeed is tracked only when the platform extra is present, with the platform
        // converted by platformToId.
        intent.getStringExtra(PhoneAuthActivity.ExtraKeys.platformKey)?.let {
            tracker.action("login_succeed", mapOf("login_platform" to it.platformToId(), "provider" to "1"))
        }
        Toast.makeText(this, R.string.rs_real_name_default_success_message, Toast.LENGTH_SHORT).let {
            it.setGravity(Gravity.CENTER, 0, 0)
            it.show()
        }
        // The result is set before the delayed finish, so it is already in place if the activity
        // finishes earlier for another reason.
        setResult(Activity.RESULT_OK, result)
        Handler(Looper.getMainLooper()).postDelayed({
            // The check avoids a second finish call if the activity is already finishing when the
            // 1500 ms delay ends.
            if (!isFinishing) {
                finish()
            }
        }, 1500L)
    }
}

fun PhoneAuthActivity.realNamePhoneAuthUI(
    changeLoginMethod: PhoneAuthActivity.(session: String) -> Unit = { session ->
        startActivityForResult(
            NavigationActivity.createSessionIntent(
                null,
                session,
                RealNameUI.create(false),
                intent.getStringExtra(PhoneAuthActivity.ExtraKeys.platformKey) ?: "user_action_from_one_tap",
                this@realNamePhoneAuthUI
            ).putExtra("rs_key_defaultUser", intent.getParcelableExtra<Parcelable>("rs_key_defaultUser"))
                .putExtra("rs_key_backEnabled", intent.getBooleanExtra("rs_key_backEnabled", false)),
            0
        )
    },
    onError: PhoneAuthActivity.(throwable: Throwable) -> Unit = { realNamePhoneAuthOnError(it) }
): PhoneAuthActivity.PhoneAuthViews {
    val isBackButtonEnabled = intent?.getBooleanExtra("rs_key_backEnabled", false) ?: false
    // defaultUserPlatform is non-null only when the platform extra exists and differs from its
    // platformToId form. In that case the skip button replaces the back button.
    val defaultUserPlatform = intent?.run {
        getStringExtra(PhoneAuthActivity.ExtraKeys.platformKey).takeIf {
            it != null && it != it.platformToId()
        }
    }
    this.isBackButtonEnabled = isBackButtonEnabled && defaultUserPlatform == null
    log.d("realname isBackButtonEnabled ==> ${this.isBackButtonEnabled}")

    val root = LayoutInflater.from(this).inflate(R.layout.activity_real_name_one_tap, null)
    val backButton = root.findViewById<View>(R.id.back)
    val skipButton = root.findViewById<View>(R.id.skip_button)
    // The back and skip buttons are never both visible. Back needs no such platform, skip needs
    // one, and both need rs_key_backEnabled.
    backButton.visibility = if (isBackButtonEnabled && defaultUserPlatform == null) View.VISIBLE else View.INVISIBLE
    skipButton.visibility = if (isBackButtonEnabled && defaultUserPlatform != null) View.VISIBLE else View.INVISIBLE
    // Skipping emits the stored default user's result into authResultSubject. Nothing is emitted
    // if that extra is absent.
    skipButton.takeIf { it.visibility == View.VISIBLE }
        ?.setOnClickListener {
            intent?.getParcelableExtra<MaybeAuthenticationResult.Success>("rs_key_defaultUser")
                ?.result
                ?.let { result ->
                    authResultSubject.onNext(result)
                }
        }

    val phoneNumber = root.findViewById<TextView>(R.id.phone_number)
    val loginButton = root.findViewById<View>(R.id.login)
    val eulaCheckBox = root.findViewById<TextView>(R.id.eula)
    val channelName = root.findViewById<TextView>(R.id.isp_name)
    eulaCheckBox.movementMethod = LinkMovementMethod.getInstance()
    val anotherLoginMethodButton = root.findViewById<View>(R.id.change_method)

    val session = intent.getStringExtra("verifyMobileSession")
    if (session != null) {
        // Cancels the pending token request first, so a late token cannot continue the one-tap
        // flow after the user has switched methods.
        anotherLoginMethodButton.setOnClickListener {
            token.cancel()
            realNameTracker.source = "9"
            changeLoginMethod(session)
        }
    } else {
        anotherLoginMethodButton.visibility = View.INVISIBLE
    }

    // The back button is passed only when visible, so the shared UI gets null instead of a hidden
    // view.
    val views = PhoneAuthActivity.PhoneAuthViews.DefaultPhoneAuthUi(
        root,
        backButton.takeIf { it.visibility == View.VISIBLE },
        phoneNumber,
        loginButton,
        channelName,
        eulaCheckBox
    )
    // One listener object supplies the UI, EULA formatting and phone-auth callbacks. The anonymous
    // object below routes each interface to it and the view accessors to views.
    val delegate = RealNamePhoneAuthListener(this, onError, eulaCheckBox)
    return object : PhoneAuthActivity.PhoneAuthViews by views,
        PhoneAuthActivity.PhoneAuthUi by delegate,
        PhoneAuthActivity.EulaFormatter by delegate,
        PhoneAuthActivity.PhoneAuthListener by delegate {}
}

/**
 * Chains the carrier token into the verify-mobile step. Success runs loginFlow to produce a result
 * Intent (Right). A further challenge becomes VerifyMobile (Left). Results are handled on the main
 * thread. readSession defaults to an empty string when the intent has no session.
 */
fun PhoneAuthActivity.respondToVerifyMobileChallenge(
    token: PhoneAuthActivity.PhoneAuthListener.TokenResult,
    dialogKey: String,
    onError: PhoneAuthActivity.(throwable: Throwable) -> Unit,
    readSession: PhoneAuthActivity.() -> String = { intent.getStringExtra("verifyMobileSession").orEmpty() }
): Disposable = token
    .flatMap { tokenRet: TokenRet ->
        OneTapVerifyMobile.toSingle(
            OneTapVerifyMobile(
                readSession(),
                OneTapToken.Ali(tokenRet.token, tokenRet.processId, tokenRet.carrier)
            ),
            this
        ).measured { _, error, duration ->
            val rootThrowable = error?.let { (it as? ProcessorException)?.rootCause() ?: it }
            // Tracks success or failure with the elapsed duration. The failure reason is the root
            // RussellException code, if there is one.
            tracker.action(
                if (error == null) "verified_token_success" else "verified_token_failed",
                listOf(
                    "duration" to duration.toString(),
                    "verified_token_failed_reason" to (rootThrowable as? RussellException)?.code
                ).nonNullValues().toMap()
            )
        }.flatMap<Either<MaybeAuthenticationResult.VerifyMobile, Intent>> {
            when (it) {
                is MaybeAuthenticationResult.Success -> {
                    // Keeps the previous targetStatus when the new status cannot be derived.
                    tracker.targetStatus = it.targetStatus() ?: tracker.targetStatus
                    loginFlow.toSingle(it.result, this)
                        .map<Either<MaybeAuthenticationResult.VerifyMobile, Intent>> { intent -> Right(intent) }
                }
                is MaybeAuthenticationResult.VerifyMobile -> {
                    // Same status-to-code mapping as targetStatus(), but a null status keeps the
                    // tracker's previous value instead of clearing it.
                    tracker.targetStatus =
                        when (VerifyMobileApi.VerifyCode.ChallengeInfo(it.challengeInfo ?: emptyMap<String, Any?>()).status) {
                            VerifyMobileApi.Status.Free -> "1"
                            VerifyMobileApi.Status.Bound -> "0"
                            VerifyMobileApi.Status.OAuthBindable -> "2"
                            null -> tracker.targetStatus
                        }
                    Single.just<Either<MaybeAuthenticationResult.VerifyMobile, Intent>>(Left(it))
                }
            }
        }
    }
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe { result, throwable ->
        if (result != null) {
            if (result is Right) {
                realNamePhoneAuthOnSuccess(result.value)
            } else if (result is Left) {
                // The dialog fragment carries the challenge session so the button handler can
                // continue verification.
                val verifyMobile = result.value
                val message = VerifyMobileApi.VerifyCode.ChallengeInfo(verifyMobile.challengeInfo ?: emptyMap<String, Any?>()).message
                val fragment = RussellDialog.create(
                    dialogKey,
                    message ?: "",
                    listOf(getString(R.string.rs_real_name_free_bound_ack))
                )
                fragment.session = verifyMobile.session
                // With no message there is nothing to show, so the handler acts as if the first
                // button had been pressed, directly and without a dialog.
                if (message == null) {
                    onDialogButtonClicked(fragment, dialogKey, 0)
                } else if (!isFinishing && !supportFragmentManager.isStateSaved) {
                    fragment.show(supportFragmentManager, dialogKey)
                    tracker.action("continue_to_verify")
                }
            }
        } else if (throwable == null || !cancelIfFatal(throwable)) {
            // Reached only when there is no result and cancelIfFatal did not handle the error,
            // including the odd case where both result and throwable are null.
            val rootThrowable = throwable?.let { (it as? ProcessorException)?.rootCause() ?: it }
            val russellException = rootThrowable as? RussellException
            when (russellException?.code) {
                "1202" -> {
                    if (!isFinishing && !supportFragmentManager.isStateSaved) {
                        RussellDialog.create(
                            "realNameOneTapShouldLoginWithMobile",
                            russellException?.msg ?: "",
                            listOf(
                                getString(R.string.rs_real_name_dialog_already_bound_login),
                                getString(R.string.rs_real_name_dialog_already_bound_rebind)
                            )
                        ).show(supportFragmentManager, "realNameOneTapShouldLoginWithMobile")
                    }
                    tracker.action("getback_to_login")
                }
                else -> {
                    tracker.bindingFailed(throwable)
                    // A null throwable is replaced by a RuntimeException so that onError always
                    // receives a non-null value.
                    onError(throwable ?: RuntimeException("null exception from single"))
                }
            }
        }
    }

/**
 * Wraps this status in a new extension, lets block edit it, and builds a new RealName.Status from
 * the edited extension.
 */
fun RealName.Status.writeExtension(block: RealNameStatusExtension.() -> Unit): RealName.Status {
    val extension = RealNameStatusExtension(this)
    extension.block()
    return RealName.Status(extension)
}
