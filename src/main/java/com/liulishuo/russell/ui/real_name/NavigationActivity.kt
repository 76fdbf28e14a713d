/*
 * Runs a phone-number verification screen flow for three kinds of work, chosen by State.type:
 * verifying a mobile for a session, binding a mobile with a token, or logging in by SMS. The
 * user's number goes to sendVerificationCode, which builds a network Single and pushes it into the
 * requestVerificationCode subject. That pipeline stores the returned session per number with its
 * send time, then opens the code screen or an acknowledgement dialog. Submitted codes go through
 * respondVerificationCode to onSuccess, which sets the activity result and finishes or returns to
 * the prompt screen. Errors from either pipeline go to onError, and retry keeps both pipelines
 * alive. State is saved and restored across recreation.
 */
package com.liulishuo.russell.ui.real_name

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment

import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.BindCode
import com.liulishuo.russell.BindFinal
import com.liulishuo.russell.BindMobileCode
import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.GeetestUtilsBind
import com.liulishuo.russell.InitGeetest
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.ProcessorResolver
import com.liulishuo.russell.RealName
import com.liulishuo.russell.RequestCodeInput
import com.liulishuo.russell.RespondSMSWithoutCode
import com.liulishuo.russell.RussellConfig
import com.liulishuo.russell.StepProcessorUtils
import com.liulishuo.russell.SwizzledProcessor
import com.liulishuo.russell.VerifyMobileApi
import com.liulishuo.russell.VerifyMobileWithoutCode
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.getRootCause
import com.liulishuo.russell.bindMobileFlow
import com.liulishuo.russell.smsWithGeetestProcessor
import com.liulishuo.russell.geetest.createGT3GeetestUtilsBind
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.NetworkClient
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.qq.QQLoginCallback
import com.liulishuo.russell.ui.ProgressFragment
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RussellTrackable
import com.liulishuo.russell.ui.RussellTracker
import com.liulishuo.russell.ui.Tracker
import com.liulishuo.russell.ui.loginFlow
import com.liulishuo.russell.ui.mobileState
import com.liulishuo.russell.ui.promptSource
import com.liulishuo.russell.ui.step
import com.liulishuo.russell.ui.failure
import com.liulishuo.russell.ui.phone_auth.ali.BearerTokenNetwork
import com.liulishuo.russell.ui.phone_auth.ali.phoneAuthIntent
import com.liulishuo.russell.weibo.WeiboHandlerProvider
import com.liulishuo.russell.weibo.mapToProvider
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.auth.sso.SsoHandler
import com.tencent.tauth.Tencent

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/*
 * State.type:
 * 0 -> verify mobile without code (session)
 * 1 -> bind mobile (token)
 * 2 -> respond SMS without code (login)
 */
open class NavigationActivity : AppCompatActivity(),
    PhoneNumberFragment.Listener, VerificationCodeFragment.VerificationCodeListener,
    BindMobilePromptFragment.Listener, RussellDialog.ResultListener,
    RussellConfig by env,
    RxJava2Api,
    ProcessorResolver by ProcessorResolver(),
    RussellTrackable by RussellTrackable.create(realNameTracker) {

    /**
     * Created in onCreate; sendVerificationCode checks it for types 0 and 2 and finishes the
     * activity if it is not yet set.
     */
    lateinit var gt3bind: GeetestUtilsBind

    init {
        // Each of the three swizzle calls wraps InitGeetest.swizzled in a step that hands the
        // value on unchanged and only posts a tracker action to the UI thread. This one logs when
        // the challenge is presented, before the request runs.
        swizzle(InitGeetest, SwizzledProcessor(StepProcessorUtils.mapInput(InitGeetest.swizzled) { input: InitGeetest ->
            runOnUiThread {
                currentTracker().action("present_geetest")
            }
            input
        }))
        // Logs a success action only for a Right result; a Left passes through without tracking.
        swizzle(InitGeetest, SwizzledProcessor(StepProcessorUtils.mapResult(InitGeetest.swizzled) { result: Either<Throwable, InitGeetest.Response> ->
            when (result) {
                is Left -> Unit
                is Right -> runOnUiThread {
                    currentTracker().action("click_validate_geetest_success")
                }
            }
            result
        }))
        // Mirror of the previous wrapper: only a Left (failed) result is tracked.
        swizzle(InitGeetest, SwizzledProcessor(StepProcessorUtils.mapResult(InitGeetest.swizzled) { result: Either<Throwable, InitGeetest.Response> ->
            when (result) {
                is Left -> runOnUiThread {
                    currentTracker().action("click_validate_geetest_failed")
                }
                is Right -> Unit
            }
            result
        }))
    }

    /**
     * Fed by onPhoneNumberDismissed when the user skips with a default user. onCreate subscribes
     * to it twice, so each skip both records the skip and runs the login flow.
     */
    private val resultSubject: PublishSubject<AuthenticationResult> = PublishSubject.create<AuthenticationResult>()

    /**
     * Holds every pipeline subscription and the geetest cleanup actions; onDestroy disposes them
     * all at once.
     */
    private val disposable = CompositeDisposable()

    /**
     * Carries sessions that were cached less than a minute ago (see onNumberSubmitted) with their
     * original send time. They are merged into the requestVerificationCode pipeline, so they reach
     * the same subscriber without a network call.
     */
    private val bindRequests: PublishSubject<Pair<Pair<String, Long>, Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>>> =
        PublishSubject.create()

    /**
     * Accepts a pending request Single paired with the number it is for. The pipeline subscribes
     * to each Single, shows progress while it runs, and tags the result with the number and the
     * start time. On a matching error it can fall back to a cached session. It then stores the
     * session in State and shows the next screen.
     */
    private val requestVerificationCode: Observer<Pair<Single<Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>>, String>> =
        PublishSubject.create<Pair<Single<Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>>, String>>().apply {
            // With DROP, items arriving while downstream has no outstanding demand are discarded
            // rather than buffered.
            toFlowable(BackpressureStrategy.DROP)
                .flatMap { (single, number) ->
                    val startedAt = System.currentTimeMillis()
                    // startedAt is taken when the request is flat-mapped, so the 60-second
                    // cooldown counts from when the request started, not from when it answered.
                    single.toFlowable()
                        .observeOn(Schedulers.from(this@NavigationActivity::runOnUiThread))
                        .doOnSubscribe {
                            state.progress?.show(supportFragmentManager)
                        }
                        .doFinally {
                            state.progress?.release(supportFragmentManager)
                        }
                        .map { result -> (number to startedAt) to result }
                        .onErrorResumeNext { t: Throwable ->
                            val cause = (t as? ProcessorException)?.getRootCause() ?: t
                            // 1003: a code was already sent recently, reuse the cached session
                            val cached = if (cause is RussellException && cause.code == 1003.toString()) {
                                // The cached send time is kept. Example: a code sent at T and
                                // re-requested at T+20s gives a cooldown of 40 seconds, not 60. If
                                // no session is cached for this number under the current type, the
                                // original error is re-emitted.
                                findSession(number)?.let { (result, time) -> (number to time) to result }
                            } else {
                                null
                            }
                            if (cached != null) {
                                // Recovery emits a normal item, so the subscriber treats it
                                // exactly like a fresh response.
                                Flowable.just(cached)
                            } else {
                                // Goes to doOnError (onError) and then retry, which resubscribes
                                // the whole chain so later requests are still handled.
                                Flowable.error(t)
                            }
                        }
                }
                .mergeWith(bindRequests.toFlowable(BackpressureStrategy.DROP))
                .doOnError(this@NavigationActivity::onError)
                .retry()
                .subscribe { (numberAndTime, result) ->
                    val (number, time) = numberAndTime
                    // Each of the three response kinds carries its own challengeInfo; this pulls
                    // it out so status and message can be read uniformly.
                    val challengeInfo = when (result) {
                        is Left -> result.value.challengeInfo
                        is Right -> when (val inner = result.value) {
                            is Left -> inner.value.challengeInfo
                            is Right -> inner.value.challengeInfo
                        }
                    }
                    // A null challengeInfo becomes an empty map, so status and message are read as
                    // absent rather than failing.
                    val info = VerifyMobileApi.VerifyCode.ChallengeInfo(challengeInfo ?: emptyMap<String, Any?>())
                    when (result) {
                        is Left -> {
                            // PersistentMap.put returns a new map, so the result must be assigned
                            // back. A repeated number replaces its earlier entry and send time.
                            state.bindMobileSessions = state.bindMobileSessions.put(number, result.value to time)
                            // Tracked values: "0" bound, "1" free, "2" OAuth-bindable, null for
                            // anything else. A bind session is always reported as "1".
                            realNameTracker.mobileState = "1"
                        }
                        is Right -> when (val inner = result.value) {
                            is Left -> {
                                state.verifyMobileWithoutCodes = state.verifyMobileWithoutCodes.put(number, inner.value to time)
                                // Unrecognised statuses clear mobileState to null.
                                realNameTracker.mobileState = when (info.status) {
                                    VerifyMobileApi.Status.Bound -> "0"
                                    VerifyMobileApi.Status.Free -> "1"
                                    VerifyMobileApi.Status.OAuthBindable -> "2"
                                    else -> null
                                }
                            }
                            is Right -> {
                                // SMS login responses carry no binding state, so mobileState is
                                // cleared.
                                realNameTracker.mobileState = null
                                state.respondSMSWithoutCodes = state.respondSMSWithoutCodes.put(number, inner.value to time)
                            }
                        }
                    }
                    // An empty message is treated like no message, so it never triggers the
                    // dialog.
                    val message = info.message?.takeIf { it.isNotEmpty() }
                    // A Bound status with a non-empty message shows an acknowledgement dialog
                    // before the code screen. The dialog carries the number, so the "freelyBound"
                    // branch of onButtonClick can open the code screen with the remaining
                    // cooldown. The dialog is skipped while finishing, after the state is saved or
                    // when the code screen is already present, but the tracker action is still sent.
                    if (info.status == VerifyMobileApi.Status.Bound && message != null) {
                        if (!isFinishing && !supportFragmentManager.isStateSaved && supportFragmentManager.findFragmentByTag(VerificationCodeFragment::class.java.canonicalName) == null) {
                            val dialog = RussellDialog.create("freelyBound", message,
                                listOf(getString(R.string.rs_real_name_free_bound_ack)))
                            // The number is stored both in the dialog arguments and through
                            // usingMobile, which onButtonClick reads back to find the session.
                            dialog.arguments = (dialog.arguments ?: Bundle()).apply {
                                putString("alreadySentMobile", number)
                            }
                            dialog.usingMobile = number
                            dialog.show(supportFragmentManager, "freelyBound")
                        }
                        // Sent even when the dialog was not shown.
                        currentTracker().action("continue_to_verify")
                    } else {
                        // Example: a session sent 12 seconds ago opens the code screen with 48
                        // seconds of cooldown left.
                        showVerificationCodeFragment(time.coerceAsVerificationCodeInterval(), number)
                    }
                }
                .let(disposable::add)
        }

    /**
     * Accepts a Single that submits the code and yields either a bind result (Left) or an
     * authentication result (Right). The pipeline turns that into the result Intent through
     * bindMobileProcessor or loginFlow, shows progress meanwhile, and passes both to onSuccess on
     * the main thread.
     */
    private val respondVerificationCode: Observer<Single<Either<BindMobileResult, AuthenticationResult>>> =
        PublishSubject.create<Single<Either<BindMobileResult, AuthenticationResult>>>().apply {
            // As with requestVerificationCode, submissions beyond current demand are dropped, and
            // doOnError plus retry keep the pipeline usable after a failure.
            toFlowable(BackpressureStrategy.DROP)
                .flatMap { single ->
                    single.flatMap { r ->
                        val intentSingle: Single<Intent> = when (r) {
                            is Left -> bindMobileProcessor.toSingle(r.value, this@NavigationActivity)
                            is Right -> loginFlow.toSingle(r.value, this@NavigationActivity)
                        }
                        // The original result is kept next to the intent because onSuccess needs
                        // both, for example to read the new token.
                        intentSingle.map { intent -> r to intent }.observeOn(AndroidSchedulers.mainThread())
                    }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            state.progress?.show(supportFragmentManager)
                        }
                        .doFinally {
                            state.progress?.release(supportFragmentManager)
                        }
                        .toFlowable()
                }
                .doOnError(this@NavigationActivity::onError)
                .retry()
                .subscribe { (r, intent) ->
                    onSuccess(r, intent)
                }
                .let(disposable::add)
        }

    /**
     * An inner class instance, so it can read this activity's intent and fragment manager. It is
     * created at construction, before onCreate fills it.
     */
    internal val state = State()

    /**
     * Looks only in the map that matches the current type and wraps the hit in the shared
     * three-way Either with its send time. Returns null for an unknown number or a type outside 0
     * to 2.
     */
    private fun findSession(number: String): Pair<Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>, Long>? {
        return when (state.type) {
            0 -> state.verifyMobileWithoutCodes[number]?.let { (code, time) -> code.toVerifyEither() to time }
            1 -> state.bindMobileSessions[number]?.let { (session, time) -> session.toSessionEither() to time }
            2 -> state.respondSMSWithoutCodes[number]?.let { (code, time) -> code.toRespondEither() to time }
            else -> null
        }
    }

    /**
     * Turns a send time in milliseconds into the seconds left of a 60-second cooldown, using
     * integer division, clamped to 0..60. Example: sent 15.9s ago gives 60-15 = 45; sent 75s ago
     * gives -15, clamped to 0; a send time in the future is clamped to 60.
     */
    private fun Long.coerceAsVerificationCodeInterval(): Int {
        return (60 - ((System.currentTimeMillis() - this) / 1000L).toInt()).coerceIn(0..60)
    }

    /**
     * Compares the shared tracker's step with "9"; it is used to decide whether the mobile screen
     * is required and whether back may leave it.
     */
    private fun isFinalStep(): Boolean {
        return realNameTracker.step == "9"
    }

    /**
     * A missing intent or extra counts as back disabled.
     */
    private fun isBackEnabled(): Boolean {
        return intent?.getBooleanExtra("rs_key_backEnabled", false) == true
    }

    /**
     * True only when a platform was chosen, its platformId differs from the stored string, and
     * back is enabled. This both enables the skip button and enforces the back-press rules.
     */
    private fun hasOAuthPlatform(): Boolean {
        val platform = state.platform
        return platform != null && platform.platformId != platform && isBackEnabled()
    }

    /**
     * Builds the request for the current type but does not subscribe; requestVerificationCode
     * subscribes to it. Each early return reports an error or finishes, so no request is queued.
     */
    private fun sendVerificationCode(number: String) {
        val single: Single<Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>>? = when (state.type) {
            0 -> {
                // Types 0 and 2 need the geetest binding made in onCreate; without it the activity
                // just finishes.
                if (!::gt3bind.isInitialized) {
                    finish()
                    return
                }
                val session = state.session
                if (session == null) {
                    onError(IllegalStateException("Could not find session"))
                    return
                }
                // The session id from the intent seeds a VerifyMobile result whose processor sends
                // the code for this number.
                val processor = MaybeAuthenticationResult.VerifyMobile(session, null, "VERIFY_MOBILE", null, null).createProcessor()
                processor.toSingle(this, gt3bind, number).map { it.toVerifyEither() }
            }
            1 -> {
                val processor = bindMobileFlow
                val token = state.token
                if (token == null) {
                    onError(IllegalStateException("Could not find token"))
                    return
                }
                // Type 1 sends a bind code with the token from the intent or a later onSuccess;
                // the false flag is passed as given.
                processor.toSingle(BindMobileCode(number, token, false), this).map { it.toSessionEither() }
            }
            2 -> {
                if (!::gt3bind.isInitialized) {
                    finish()
                    return
                }
                // SMS login sends the code through the geetest-guarded processor.
                smsWithGeetestProcessor.toSingle(this, gt3bind, RequestCodeInput(number, true)).map { it.toRespondEither() }
            }
            else -> null
        }
        if (single != null) {
            requestVerificationCode.onNext(single to number)
            return
        }
        // Reached only for a type outside 0 to 2.
        onError(IllegalStateException("type = ${state.type}"))
    }

    /**
     * Shows the stored session's mobile when there is one, and the typed number otherwise. An
     * existing code screen is updated in place so repeated sends never stack several of them.
     * Otherwise the screen is added with a back stack entry so back returns to the number screen.
     */
    private fun showVerificationCodeFragment(interval: Int, mobile: String) {
        val displayMobile = when (state.type) {
            0 -> state.verifyMobileWithoutCodes[mobile]?.first?.mobile
            1 -> state.bindMobileSessions[mobile]?.first?.mobile
            2 -> state.respondSMSWithoutCodes[mobile]?.first?.mobile
            else -> null
        } ?: mobile

        val existingFragment =
            supportFragmentManager.findFragmentByTag(VerificationCodeFragment::class.java.canonicalName) as? VerificationCodeFragment
        if (existingFragment != null) {
            existingFragment.config = VerificationCodeFragment.Config(displayMobile, interval)
            existingFragment.usingMobile = mobile
        } else {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.russell_slide_in_horiz, R.anim.russell_slide_out_horiz_left, R.anim.russell_slide_in_horiz_left, R.anim.russell_slide_out_horiz)
                .replace(R.id.fragment_container, VerificationCodeFragment().apply {
                    config = VerificationCodeFragment.Config(displayMobile, interval)
                    usingMobile = mobile
                }, VerificationCodeFragment::class.java.canonicalName)
                .addToBackStack(VerificationCodeFragment::class.java.canonicalName)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Returns null when no session is stored for this number under the current type. The
     * "freelyBound" branch of onButtonClick then reports an error instead of opening the code
     * screen.
     */
    private fun getRemainingCooldown(mobile: String): Int? {
        val pair: Pair<Any, Long>? = when (state.type) {
            0 -> state.verifyMobileWithoutCodes[mobile]
            1 -> state.bindMobileSessions[mobile]
            2 -> state.respondSMSWithoutCodes[mobile]
            else -> null
        }
        return pair?.second?.let { it.coerceAsVerificationCodeInterval() }
    }

    override fun onBackClicked(fragment: BindMobilePromptFragment) {
        onBackPressed()
    }

    /**
     * Every dialog is dismissed first. Returns true for the four keys handled here and false for
     * any other key, so the caller can handle that key itself.
     */
    override fun onButtonClick(dialog: AppCompatDialogFragment, key: String, index: Int): Boolean {
        dialog.dismissAllowingStateLoss()

        when (key) {
            "shouldLoginWithMobile" -> {
                // Choices come from the "1202" dialog in onError: 0 is log in with the existing
                // account, 1 is rebind another number.
                when (index) {
                    0 -> {
                        currentTracker().action("click_getback_to_login_existed_account")
                        // FLAG_ACTIVITY_FORWARD_RESULT passes the login screen's result straight
                        // to this activity's caller. If no phone-auth intent is available, the
                        // flow is cancelled instead.
                        val loginIntent = phoneAuthIntent("loginPhoneAuthUI", "one_tap")
                            ?.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        if (loginIntent != null) {
                            startActivity(loginIntent)
                            finish()
                        } else {
                            finishWithCancel()
                        }
                    }
                    1 -> {
                        currentTracker().action("click_getback_to_login_rebinding")
                        val fragment = supportFragmentManager.findFragmentByTag(PhoneNumberFragment::class.java.canonicalName) as? PhoneNumberFragment
                        // Clears the number field so the user can enter a different one; nothing
                        // happens if that screen is not present.
                        fragment?.phoneNumberInput?.setText(null)
                    }
                }
            }
            "freelyBound" -> {
                currentTracker().action("click_continue_to_verify_acknowledge")
                val usingMobile = dialog.usingMobile
                if (usingMobile != null) {
                    val interval = getRemainingCooldown(usingMobile)
                    if (interval != null) {
                        showVerificationCodeFragment(interval, usingMobile)
                    } else {
                        onError(IllegalStateException("Could not find current session."))
                    }
                } else {
                    onError(IllegalStateException("Could not find current mobile."))
                }
            }
            "pleaseReturnToLogin" -> {
                currentTracker().action("click_relogin")
                finishWithCancel()
            }
            "verificationGoBackDelay" -> {
                // Choices come from the dialog built in onBackPressed: 0 keeps waiting, 1 confirms
                // leaving.
                when (index) {
                    0 -> {
                        // Keep waiting: bring the keyboard back
                        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return true
                        val text = supportFragmentManager.fragments.asSequence()
                            .filterIsInstance<VerificationCodeFragment>()
                            .firstOrNull()
                            ?.codeInput
                        // The keyboard is requested after 100 ms, presumably so the dialog has
                        // finished dismissing first.
                        text?.postDelayed({ manager.showSoftInput(text, 0) }, 100L)
                    }
                    1 -> {
                        // The target fragment was set in onBackPressed. Marking it confirmed makes
                        // the following onBackPressed skip the dialog and really go back.
                        dialog.targetFragment?.goBackConfirmed = true
                        onBackPressed()
                    }
                }
            }
            else -> {
                return false
            }
        }
        return true
    }

    override fun onPlatformSelected(fragment: PhoneNumberFragment, platform: String) {
        state.platform = platform
    }

    /**
     * A session for this number that is under 60000 ms old is reused through bindRequests, so the
     * code screen opens with the time left instead of sending again. Example: one sent 30s ago
     * opens the screen with 30 seconds of cooldown left. Otherwise a new code is requested.
     */
    override fun onNumberSubmitted(fragment: PhoneNumberFragment, number: String) {
        val cached = findSession(number)?.takeIf { (_, time) -> System.currentTimeMillis() - time < 60000 }
        if (cached != null) {
            val (result, time) = cached
            bindRequests.onNext((number to time) to result)
            return
        }
        sendVerificationCode(number)
    }

    /**
     * Does nothing if the code screen has no number attached.
     */
    override fun onResendRequested(fragment: VerificationCodeFragment) {
        fragment.usingMobile?.also { mobile ->
            sendVerificationCode(mobile)
        }
    }

    /**
     * Skipping completes with the default user passed in the intent only when the screen shows a
     * skip button and that extra exists. In all other cases this acts as back.
     */
    override fun onPhoneNumberDismissed(fragment: PhoneNumberFragment) {
        if (fragment.useSkipButton) {
            val defaultUser = intent?.getParcelableExtra<MaybeAuthenticationResult.Success>("rs_key_defaultUser")
            if (defaultUser != null) {
                resultSubject.onNext(defaultUser.result)
                return
            }
        }
        onBackPressed()
    }

    override fun onFlowCancelled(fragment: VerificationCodeFragment) {
        onBackPressed()
    }

    /**
     * Prefers the tracker of the first attached fragment that is RussellTrackable. The fragment
     * manager is not read once it is destroyed or its state is saved. A thrown exception, no such
     * fragment, or a null tracker all fall back to the activity's own tracker.
     */
    fun currentTracker(): Tracker {
        val result: Either<Throwable, Tracker?> = try {
            val fragmentTracker = supportFragmentManager
                .takeIf { !it.isDestroyed && !it.isStateSaved }
                ?.fragments
                ?.asSequence()
                ?.filterIsInstance<RussellTrackable>()
                ?.firstOrNull()
                ?.tracker
            Right(fragmentTracker)
        } catch (e: Throwable) {
            Left(e)
        }
        return (result as? Right<Tracker?>)?.value ?: tracker
    }

    /**
     * Replaces the current screen with a required number screen for changing the mobile, kept on
     * the back stack so back returns to the prompt.
     */
    override fun onUpdateMobileClicked(fragment: BindMobilePromptFragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.russell_slide_in_horiz, R.anim.russell_slide_out_horiz_left, R.anim.russell_slide_in_horiz_left, R.anim.russell_slide_out_horiz)
            .replace(R.id.fragment_container, PhoneNumberFragment().also {
                it.config = PhoneNumberFragment.Config(true, R.string.rs_real_name_change_mobile,
                    getString(R.string.rs_real_name_change_mobile_msg))
            }, PhoneNumberFragment::class.java.canonicalName)
            .addToBackStack(PhoneNumberFragment::class.java.canonicalName)
            .commitAllowingStateLoss()
    }

    /**
     * The "realNameFinish" extra lets a calling NavigationActivity of type 0 recognise the cancel
     * in onActivityResult and finish as well.
     */
    fun finishWithCancel() {
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("realNameFinish", true))
        finish()
    }

    /**
     * Every processor call made through this activity's config uses this client. Once a token is
     * known, set by the intent or by onSuccess, requests go through BearerTokenNetwork with that
     * token.
     */
    override val network: NetworkClient
        get() {
            val token = state.token
            val network = env.network
            return if (token != null) {
                BearerTokenNetwork(network, token)
            } else {
                network
            }
        }

    /**
     * Logs a platform error when a platform is set, then unwraps processor exceptions to their
     * root cause. Some RussellException codes get their own handling and return early. Other
     * RussellExceptions are tracked as failures, and every remaining error goes to errorHandler.
     */
    fun onError(t: Throwable) {
        state.platform?.let {
            currentTracker().action("login_error", mapOf("login_platform" to it.platformId))
        }

        val cause = (t as? ProcessorException)?.getRootCause() ?: t
        val russellException = cause as? RussellException

        if (russellException != null) {
            when (russellException.code) {
                "1010" -> {
                    val toast = Toast.makeText(this, russellException.msg, Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    runOnUiThread {
                        gt3bind.controller().dismissGeetestDialog()
                    }
                    return
                }
                "1022", "1023", "1024" -> {
                    // Subclasses can hide these three codes through shouldSuppressError; when
                    // suppressed, neither tracking nor errorHandler runs.
                    if (!shouldSuppressError(russellException)) {
                        currentTracker().failure(russellException)
                        errorHandler(this, t)
                    }
                    return
                }
                "1202" -> {
                    // The dialog is skipped once state is saved, but the tracker action still
                    // fires. Its two buttons are handled under "shouldLoginWithMobile" in
                    // onButtonClick.
                    if (!supportFragmentManager.isStateSaved) {
                        RussellDialog.create("shouldLoginWithMobile", russellException.msg ?: "",
                            listOf(getString(R.string.rs_real_name_dialog_already_bound_login),
                                getString(R.string.rs_real_name_dialog_already_bound_rebind)))
                            .show(supportFragmentManager, "shouldLoginWithMobile")
                    }
                    currentTracker().action("getback_to_login")
                    return
                }
                "1204" -> {
                    // Its single button, handled as "pleaseReturnToLogin", cancels the flow.
                    if (!supportFragmentManager.isStateSaved) {
                        RussellDialog.create("pleaseReturnToLogin", russellException.msg ?: "",
                            listOf(getString(R.string.rs_err_bt_please_return_to_login)), true)
                            .show(supportFragmentManager, "pleaseReturnToLogin")
                    }
                    currentTracker().action("relogin_page_stay_too_long")
                    return
                }
            }
            currentTracker().failure(russellException)
        }
        errorHandler(this, t)
    }

    /**
     * Sets RESULT_OK with the flow's intent first, so every exit path below returns it, and stores
     * the new token for later network calls. It then either returns to the bind prompt, for a ui
     * with mobile and msg, or finishes: at once for types 1 and 2, after a toast and 2 seconds for
     * type 0.
     */
    fun onSuccess(r: Either<BindMobileResult, AuthenticationResult>, intent: Intent) {
        setResult(Activity.RESULT_OK, intent)

        state.token = when (r) {
            is Left -> r.value.token
            is Right -> r.value.accessToken
        }

        // A platform login success is only reported for type 1.
        state.takeIf { it.type == 1 }?.platform?.let { it.platformId }?.let {
            currentTracker().action("login_succeed", mapOf("login_platform" to it))
        }

        if (state.type != 2) {
            currentTracker().action("binding_success")
        }

        val ui = state.ui
        if (ui != null) {
            when {
                ui.eulaIntent != null -> Unit
                ui.mobile != null && ui.msg != null -> {
                    // From here on the activity runs as a token bind, matching the prompt screen
                    // it returns to.
                    state.type = 1
                    if (!supportFragmentManager.isStateSaved) {
                        val fragmentManager = supportFragmentManager
                        val backStackBottom = fragmentManager.getBackStackEntryAt(0)
                        if (backStackBottom != null) {
                            // Flag 1 is POP_BACK_STACK_INCLUSIVE, so every pushed screen is
                            // removed and the first screen, the bind prompt, shows again.
                            fragmentManager.popBackStack(backStackBottom.id, 1)
                            val fragment = fragmentManager.findFragmentByTag(BindMobilePromptFragment::class.java.canonicalName) as? BindMobilePromptFragment
                            if (fragment != null) {
                                fragment.tracker.promptSource = "2"
                                val configRef = fragment::config
                                // Updates the prompt's config through a property reference, taking
                                // the mobile and message from the result and keeping the old
                                // values when the result has none. A null config stays null.
                                configRef.set(configRef.get()?.let { config ->
                                    val mobile = when (r) {
                                        is Left -> r.value.realNameStatus.mobile
                                        is Right -> r.value.mobile
                                    } ?: config.phoneNumber
                                    val message = when (r) {
                                        is Left -> r.value.realNameStatus.message
                                        is Right -> null
                                    } ?: config.msg
                                    config.copy(mobile, message)
                                })
                            }
                        }
                    }
                    val toast = Toast.makeText(this, R.string.rs_real_name_default_success_message, Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    // The activity stays open on the prompt instead of finishing.
                    return
                }
                ui.msg != null && ui.verified != null -> Unit
                ui.login != null -> Unit
                else -> Unit
            }
        }

        val securityMessage = when (r) {
            is Left -> null
            is Right -> r.value.securityMessage
        }
        // Only authentication results carry a security message; a null or empty one shows no
        // toast.
        if (!securityMessage.isNullOrEmpty()) {
            val toast = Toast.makeText(this, securityMessage, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        if (state.type != 0) {
            finish()
        } else {
            val toast = Toast.makeText(this, R.string.rs_real_name_default_success_message, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            // The delay lets the success toast be seen; the check skips finish if something else
            // already finished the activity.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isFinishing) {
                    finish()
                }
            }, 2000L)
        }
    }

    /**
     * Forwards results that finish the login flow, passes third-party login callbacks to the Weibo
     * or QQ SDK for the chosen platform, and lets a type 0 flow close when a child screen
     * succeeded or cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // "loginFinish" is the extra set by the skip login pipeline and the phone-auth path. Its
        // presence means the whole flow is done, so the result is forwarded as is.
        if (data != null && data.getBooleanExtra("loginFinish", false)) {
            setResult(resultCode, data)
            finish()
            return
        }

        when (state.platform) {
            "weibo" -> {
                try {
                    // Any exception from the Weibo SDK is swallowed. The handler is released even
                    // when the callback throws, and the platform is cleared either way.
                    WbSdk.checkInit()
                    val handler = WeiboHandlerProvider.mapToProvider().handlerFor(this)
                    try {
                        (handler as SsoHandler).authorizeCallBack(requestCode, resultCode, data)
                    } finally {
                        handler.release()
                    }
                } catch (e: Exception) {
                }
                state.platform = null
            }
            "qq" -> {
                Tencent.onActivityResultData(requestCode, resultCode, data, QQLoginCallback.INSTANCE)
                state.platform = null
            }
        }

        // Type 0 closes with the child's result when the child returned OK or set "realNameFinish"
        // through finishWithCancel.
        if (state.type == 0 && (resultCode == Activity.RESULT_OK || data != null && data.getBooleanExtra("realNameFinish", false))) {
            setResult(resultCode, data)
            finish()
            state.platform = null
        }
    }

    /**
     * Each RussellTrackable fragment inherits the activity's tracker when it attaches.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        (fragment as? RussellTrackable)?.inheritedTracker = tracker
    }

    /**
     * When back is disabled, or an OAuth platform is set, pressing back on the first screen (empty
     * back stack) is allowed only if the ui case permits it; a null ui ignores the press. Beyond
     * that, leaving the code screen needs confirmation through a dialog first.
     */
    override fun onBackPressed() {
        if (!isBackEnabled() || hasOAuthPlatform()) {
            if (supportFragmentManager.backStackEntryCount < 1) {
                val ui = state.ui ?: return
                // Cases are checked in the same order as State.init, so each one matches the
                // screen that was shown. Example: a type 0 flow with no other ui field can leave
                // only at step "9".
                val canLeave = when {
                    ui.eulaIntent != null -> false
                    ui.mobile != null && ui.msg != null -> true
                    ui.msg != null && ui.verified != null -> ui.verified
                    ui.login != null -> ui.login.backButtonEnabled
                    else -> state.type != 0 || isFinalStep()
                }
                if (!canLeave) {
                    return
                }
            }
        }

        val fragment = supportFragmentManager.fragments.asSequence()
            .filterIsInstance<VerificationCodeFragment>()
            .firstOrNull()

        // goBackConfirmed is set by the dialog's confirm button, so the second press falls through
        // to super.onBackPressed.
        if (fragment != null && !fragment.goBackConfirmed) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { manager ->
                val binder = fragment.codeInput?.windowToken
                if (binder != null) {
                    manager.hideSoftInputFromWindow(binder, 0)
                }
            }

            val dialog = RussellYNDialog.create("verificationGoBackDelay",
                getString(R.string.rs_real_name_verification_go_back_delay),
                getString(R.string.rs_real_name_verification_go_back_delay_wait),
                getString(R.string.rs_real_name_verification_go_back_delay_confirm))
            // The target lets onButtonClick mark the right fragment as confirmed.
            dialog.setTargetFragment(fragment, 0)
            dialog.show(supportFragmentManager, "verificationGoBackDelay")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A fresh start reads the intent and shows the first screen; without a ui extra it finishes at
     * once. A recreation restores the saved state and tracker instead. Both then set up the
     * geetest binding and the two skip pipelines.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            state.restoreState(savedInstanceState)
        } else if (!state.init()) {
            finish()
            return
        }

        // The cleanup callback given to the geetest binding is registered in disposable, so it
        // runs in onDestroy.
        gt3bind = createGT3GeetestUtilsBind(this) {
            disposable.add(Disposables.fromAction { it() })
        }

        setContentView(R.layout.activity_navigation)
        if (savedInstanceState != null) {
            realNameTracker.restoreInstanceState(savedInstanceState, RussellTracker.Companion::class.java.canonicalName)
        }

        // Logs every skip click, but handles consecutive skips with the same access token only
        // once.
        resultSubject.toFlowable(BackpressureStrategy.DROP)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                currentTracker().action("click_skip")
            }
            .distinctUntilChanged { it: AuthenticationResult -> it.accessToken }
            .retry()
            .subscribe {
                handleSkip(it)
            }
            .let(disposable::add)

        // Runs the login flow for each skipped user and finishes with "loginFinish" set, so a
        // calling NavigationActivity forwards it in onActivityResult. Errors go to onError, and
        // retry keeps later skips working.
        resultSubject.toFlowable(BackpressureStrategy.DROP)
            .flatMapSingle { result ->
                loginFlow.toSingle(result, this).observeOn(AndroidSchedulers.mainThread())
            }
            .doOnError(this::onError)
            .retry()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setResult(Activity.RESULT_OK, it.putExtra("loginFinish", true))
                finish()
            }
            .let(disposable::add)
    }

    /**
     * Remembers that this user skipped binding a mobile, as userSkippedRealNameForId reads it.
     */
    private fun handleSkip(result: AuthenticationResult) {
        // A result with no id records nothing.
        result.id?.let { setUserSkippedRealNameForId(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends both code pipelines, the skip pipelines and the geetest cleanup; later onNext calls
        // on the subjects reach no subscriber.
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Saves State and the shared tracker under the same key that onCreate restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        state.save(outState)
        realNameTracker.saveInstanceState(outState, RussellTracker.Companion::class.java.canonicalName)
    }

    /**
     * The number argument is the code the user typed; the phone number comes from the fragment.
     * The request for the current type is pushed into respondVerificationCode. If the type is
     * unknown or no session is stored for the fragment's number, an error is reported instead.
     */
    override fun onCodeSubmitted(fragment: VerificationCodeFragment, number: String) {
        val usingMobile = fragment.usingMobile
        if (usingMobile == null) {
            onError(IllegalStateException("Could not find current mobile"))
            return
        }
        val single: Single<Either<BindMobileResult, AuthenticationResult>>? = when (state.type) {
            0 -> state.verifyMobileWithoutCodes[usingMobile]?.first?.let { code ->
                code.toSingle(number, this).map { Right(it) }
            }
            // Binding takes two calls: the code is checked, then the real-name status is fetched.
            // That status is returned with the session's token so onSuccess can store it.
            1 -> state.bindMobileSessions[usingMobile]?.first?.let { session ->
                session.toSingle(BindCode(number), this)
                    .flatMap { _: BindFinal.Response -> RealName.toSingle(false, this) }
                    .map { Left(BindMobileResult(it, session.token)) }
            }
            2 -> state.respondSMSWithoutCodes[usingMobile]?.first?.let { code ->
                code.toSingle(number, this).map { Right(it) }
            }
            else -> null
        }
        if (single != null) {
            respondVerificationCode.onNext(single)
            return
        }
        onError(IllegalStateException("type = ${state.type}, usingMobile = $usingMobile"))
    }

    /**
     * Hook for subclasses; returning true hides codes 1022 to 1024 from tracking and errorHandler.
     */
    open fun shouldSuppressError(throwable: RussellException): Boolean {
        return false
    }

    /**
     * Holds the flow's mutable data. session and ui come only from the intent. The three maps
     * hold, for each typed phone number, the last session received and its send time in
     * milliseconds; findSession and the cooldown math read them.
     */
    internal inner class State {
        var type: Int = 0
        var session: String? = null
            private set
        var token: String? = null
        var ui: RealNameUI? = null
            private set
        var progress: ProgressFragment.ProgressSession? = null
            private set
        var platform: String? = null

        var verifyMobileWithoutCodes: PersistentMap<String, Pair<VerifyMobileWithoutCode, Long>> = persistentMapOf()
        var respondSMSWithoutCodes: PersistentMap<String, Pair<RespondSMSWithoutCode, Long>> = persistentMapOf()
        var bindMobileSessions: PersistentMap<String, Pair<BindMobileSession, Long>> = persistentMapOf()

        /**
         * A missing "type" extra keeps the current type; the other fields become null if their
         * extras are absent.
         */
        private fun readIntent(intent: Intent) {
            platform = intent.getStringExtra("platform")
            type = intent.getIntExtra("type", type)
            session = intent.getStringExtra("session")
            token = intent.getStringExtra("token")
            ui = intent.getParcelableExtra("ui")
            progress = ProgressFragment.sessionFor()
        }

        /**
         * Shows the first screen, picking the first case that matches in a fixed order: EULA, bind
         * prompt, change mobile, login, then plain bind. Returns false when the intent has no ui,
         * which makes onCreate finish.
         */
        fun init(): Boolean {
            readIntent(intent)
            val current = ui
            if (current != null) {
                when {
                    // Present EULA
                    current.eulaIntent != null -> {
                        val eulaIntent = current.eulaIntent
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, PhoneNumberFragment().also {
                                // The skip button only appears when hasOAuthPlatform is true;
                                // onPhoneNumberDismissed acts on it.
                                it.useSkipButton = hasOAuthPlatform()
                                it.config = PhoneNumberFragment.Config(isBackEnabled(), R.string.rs_real_name_eula_title,
                                    getString(R.string.rs_real_name_eula_prompt),
                                    link = listOf(R.string.rs_real_name_eula_link),
                                    lintIntent = listOf(eulaIntent)
                                )
                            }, PhoneNumberFragment::class.java.canonicalName)
                            .commitAllowingStateLoss()
                    }

                    // Present desired binding
                    current.mobile != null && current.msg != null -> {
                        val mobile = current.mobile
                        val msg = current.msg
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, BindMobilePromptFragment().apply {
                                config = BindMobilePromptFragment.Config(mobile, msg)
                            }, BindMobilePromptFragment::class.java.canonicalName)
                            .commitAllowingStateLoss()
                    }

                    current.msg != null && current.verified != null -> {
                        val msg = current.msg
                        val verified = current.verified
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, PhoneNumberFragment().also {
                                it.useSkipButton = hasOAuthPlatform()
                                it.config = PhoneNumberFragment.Config(verified, R.string.rs_real_name_change_mobile, msg)
                            }, PhoneNumberFragment::class.java.canonicalName)
                            .commitAllowingStateLoss()
                    }

                    // Login by mobile
                    current.login != null -> {
                        val login = current.login
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, PhoneNumberFragment().also {
                                it.ui = PhoneNumberFragment.ViewModel.login
                                it.login = login
                            }, PhoneNumberFragment::class.java.name)
                            .commitAllowingStateLoss()
                    }

                    // Request user to set mobile
                    else -> {
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, PhoneNumberFragment().also {
                                it.useSkipButton = hasOAuthPlatform()
                                // The number screen counts as required at the final step or when
                                // back is enabled.
                                val required = isFinalStep() || isBackEnabled()
                                it.config = PhoneNumberFragment.Config(required,
                                    R.string.rs_real_name_bind_mobile, getString(R.string.rs_real_name_bind_mobile_msg))
                            }, PhoneNumberFragment::class.java.name)
                            .commitAllowingStateLoss()
                    }
                }
            }

            return ui != null
        }

        /**
         * Reads the intent first, then overlays what save wrote: type, the three session maps and
         * platform. session, token and ui come from the intent alone.
         */
        fun restoreState(savedInstanceState: Bundle) {
            readIntent(intent)
            type = savedInstanceState.getInt(::type.name, type)
            bindMobileSessions = savedInstanceState.readSessions(::bindMobileSessions.name)
            verifyMobileWithoutCodes = savedInstanceState.readSessions(::verifyMobileWithoutCodes.name)
            respondSMSWithoutCodes = savedInstanceState.readSessions(::respondSMSWithoutCodes.name)
            platform = savedInstanceState.getString(::platform.name)
        }

        /**
         * A missing key gives an empty map; entries for which toPair gives null are skipped, so
         * the others are still restored.
         */
        private fun <T : Parcelable> Bundle.readSessions(key: String): PersistentMap<String, Pair<T, Long>> {
            val bundle = getParcelable<Bundle>(key) ?: return persistentMapOf()
            var sessions = persistentMapOf<String, Pair<T, Long>>()
            for (k in bundle.keySet()) {
                val pair = bundle.getParcelable<Bundle>(k)?.toPair<T>()
                if (pair != null) {
                    sessions = sessions.put(k, pair)
                }
            }
            return sessions
        }

        /**
         * Keys are the property names, the same ones restoreState reads.
         */
        fun save(outState: Bundle) {
            outState.putInt(::type.name, type)
            outState.putParcelable(::bindMobileSessions.name, bindMobileSessions.toSessionsBundle())
            outState.putParcelable(::verifyMobileWithoutCodes.name, verifyMobileWithoutCodes.toSessionsBundle())
            outState.putParcelable(::respondSMSWithoutCodes.name, respondSMSWithoutCodes.toSessionsBundle())
            outState.putString(::platform.name, platform)
        }

        /**
         * Each phone number becomes a key whose value is the pair converted by toBundle, the
         * counterpart of toPair in readSessions.
         */
        private fun <T : Parcelable> Map<String, Pair<T, Long>>.toSessionsBundle(): Bundle {
            val bundle = Bundle()
            for ((key, value) in this) {
                bundle.putParcelable(key, value.toBundle())
            }
            return bundle
        }
    }

    companion object {
        /**
         * Must be set before any NavigationActivity is constructed: the class delegates
         * RussellConfig to it, and the delegate is read at construction.
         */
        lateinit var env: RussellConfig

        /**
         * By default an error shows as a toast (ErrorHandler).
         */
        var errorHandler: (NavigationActivity, Throwable) -> Unit = ErrorHandler

        /**
         * Starts a type 1 bind with a token. Extra keys are State property names, matching the
         * strings readIntent reads.
         */
        fun createTokenIntent(token: String, ui: RealNameUI, context: Context): Intent {
            return Intent(context, NavigationActivity::class.java)
                .putExtra(State::type.name, 1)
                .putExtra(State::ui.name, ui)
                .putExtra(State::token.name, token)
        }

        /**
         * Starts a type 2 SMS login; no token or session is passed, so the network runs
         * unauthenticated until onSuccess stores one.
         */
        fun createLoginIntent(context: Context, login: Login): Intent {
            return Intent(context, NavigationActivity::class.java)
                .putExtra(State::type.name, 2)
                .putExtra(State::ui.name, RealNameUI.login(login))
        }

        /**
         * Starts a type 0 verification. The session is needed by sendVerificationCode, and the
         * token and platform are optional.
         */
        fun createSessionIntent(token: String?, session: String, ui: RealNameUI, platform: String?, context: Context): Intent {
            return Intent(context, NavigationActivity::class.java)
                .putExtra(State::type.name, 0)
                .putExtra(State::ui.name, ui)
                .putExtra(State::session.name, session)
                .putExtra(State::token.name, token)
                .putExtra(State::platform.name, platform)
        }
    }
}
