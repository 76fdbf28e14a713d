/*
 * Supports the mobile-binding step of login by turning a verify-mobile challenge into the Intent
 * that opens either the one-tap phone screen or NavigationActivity, setting tracker fields on the
 * way. A StepRunner can swap BindMobileIntentTransformer for a caller-supplied Single<Intent>.
 * Fragment arguments go through Bundle-backed delegates, login results come back from Intents as
 * serialized maps, and per-id skip flags live in a private SharedPreferences file. The Either
 * helpers fix which side each session or result type takes.
 */
@file:JvmName("NavigationActivityKt")

package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.VerifyMobileApi
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.ProcessorOps
import com.liulishuo.russell.RealName
import com.liulishuo.russell.RespondSMSWithoutCode
import com.liulishuo.russell.StepRunner
import com.liulishuo.russell.VerifyMobileWithoutCode
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.mapResult
import com.liulishuo.russell.swizzle
import com.liulishuo.russell.ui.Tracker
import com.liulishuo.russell.ui.TrackerImpl
import com.liulishuo.russell.ui.phone_auth.ali.AliLoginPhoneInfo
import com.liulishuo.russell.ui.phone_auth.ali.asIntent
import com.liulishuo.russell.ui.phone_auth.ali.phoneAuthTracker
import com.liulishuo.russell.ui.category
import com.liulishuo.russell.ui.currentStatus
import com.liulishuo.russell.ui.source
import io.reactivex.Single

/**
 * The category is set on the TrackerImpl before it is wrapped, so every event from this tracker
 * carries it.
 */
val realNameTracker = Tracker.create(TrackerImpl().apply {
    category = "russell_sdk_user_authentication"
})

val stringArgument: Arguments<String> = Arguments({ getString(it) }, { k, v -> putString(k, v) })

/**
 * A key that is absent from the Bundle reads as false.
 */
val booleanArgument: DefaultArguments<Boolean> =
    DefaultArguments(false, { k, defaultValue -> getBoolean(k, defaultValue) }, { k, v -> putBoolean(k, v) })

var Fragment.usingMobile: String? by stringArgument

var Fragment.goBackConfirmed: Boolean by booleanArgument

// Marks every produced intent as the end of the login flow.
val bindMobileProcessor = ProcessorOps.identity(BindMobileIntentTransformer)
    .mapResult { it.putExtra("loginFinish", true) }

/**
 * Chooses the screen from challengeType. ONETAP_VERIFY_MOBILE with AliLoginPhoneInfo params opens
 * the phone-auth intent with the session attached. ONETAP_VERIFY_MOBILE without those params falls
 * back to NavigationActivity and sets source "8". Any other type also uses NavigationActivity.
 * Whichever intent is built gets defaultUser, and back is enabled only when defaultUser is
 * non-null.
 */
fun MaybeAuthenticationResult.VerifyMobile.asIntent(context: Context, platform: String): Intent {
    return run {
        if (challengeType == "ONETAP_VERIFY_MOBILE") {
            val phoneInfo = challengeParams as? AliLoginPhoneInfo
            if (phoneInfo != null) {
                phoneAuthTracker.currentStatus = "0"
                phoneInfo.asIntent(context, "realNamePhoneAuthUI", platform)
                    .putExtra("verifyMobileSession", session)
            } else {
                realNameTracker.source = "8"
                NavigationActivity.createSessionIntent(null, session, RealNameUI.create(false), platform, context)
            }
        } else {
            // A null challengeInfo is read as an empty map, and an isFlagged of null counts as not
            // flagged. For example, no challengeInfo gives source "1", and only isFlagged == true
            // gives "0".
            realNameTracker.source = if (VerifyMobileApi.VerifyCode.ChallengeInfo(challengeInfo ?: emptyMap<String, Any?>()).isFlagged != true) "1" else "0"
            NavigationActivity.createSessionIntent(null, session, RealNameUI.create(false), platform, context)
        }
    }
        .putExtra("rs_key_defaultUser", defaultUser)
        .putExtra("rs_key_backEnabled", defaultUser != null)
}

val Intent.authenticationResult: AuthenticationResult?
    get() {
        // The extra is keyed by the canonical class name and must hold a Map. A missing extra or
        // any other type yields null.
        return (getSerializableExtra(AuthenticationResult::class.java.canonicalName) as? Map<String, *>)?.let {
            AuthenticationResult(it)
        }
    }

// Maps a platform name to its tracking id; unknown names are returned unchanged.
val String.platformId: String
    get() {
        // For example, "qq" returns "2", while "apple" comes back as "apple".
        return when (this) {
            "one_tap" -> "6"
            "huawei" -> "4"
            "mobile" -> "0"
            "wechat" -> "1"
            "qq" -> "2"
            "weibo" -> "3"
            "password" -> "5"
            else -> this
        }
    }

private fun realNameStatusResult(
    status: RealName.Status,
    sourceId: String?
): Either<BindMobileResult, AuthenticationResult> {
    // A null sourceId is stored as an empty string.
    return Left(BindMobileResult(status, sourceId.orEmpty()))
}

private fun AuthenticationResult.toEither(): Either<BindMobileResult, AuthenticationResult> {
    return Right(this)
}

/**
 * The nested Either encodes three cases: a bind session is Left, VerifyMobileWithoutCode is
 * Right(Left), and RespondSMSWithoutCode is Right(Right).
 */
internal fun BindMobileSession.toSessionEither(): Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>> {
    return Left(this)
}

internal fun VerifyMobileWithoutCode.toVerifyEither(): Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>> {
    return Right(Left(this))
}

internal fun RespondSMSWithoutCode.toRespondEither(): Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>> {
    return Right(Right(this))
}

internal fun Pair<Parcelable, Long>.toBundle(): Bundle {
    val bundle = Bundle()
    bundle.putParcelable("first", first)
    bundle.putLong("second", second)
    return bundle
}

/**
 * Reverses toBundle. It returns null when no Parcelable is stored under "first", and the Long
 * falls back to -1 when "second" is absent.
 */
internal fun <P : Parcelable> Bundle.toPair(): Pair<P, Long>? {
    return getParcelable<P>("first")?.let { it to getLong("second", -1L) }
}

fun String.asRussellJWT(): String {
    return JwtEncoder.encode(this)
}

/**
 * Replaces the BindMobileIntentTransformer step. Success reaches the callback as Right and an
 * error as Left. The returned lambda disposes the subscription, which cancels work still pending.
 */
fun StepRunner.bindMobileResult(intent: (Context, BindMobileResult) -> Single<Intent>): () -> Unit {
    return swizzle(BindMobileIntentTransformer) { input, android, callback ->
        intent(android, input)
            .subscribe({ callback(Right(it)) }, { callback(Left(it)) })
            .let { { it.dispose() } }
    }
}

fun bindMobileResult(
    intent: (Context, BindMobileResult) -> Single<Intent>
): AuthContext.((StepRunner.(AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext {
    // Ignores the second handler and forks the context with a runner that uses the override above.
    return { fork, _ -> fork { this.bindMobileResult(intent) } }
}

fun <P : Parcelable> parcelableArgument(): Arguments<P> =
    Arguments({ getParcelable(it) }, { k, v -> putParcelable(k, v) })

fun Context.setUserSkippedRealNameForId(id: String, skipped: Boolean = true) {
    // Mode 0 keeps the file private to the app, and apply writes asynchronously.
    getSharedPreferences("Russell.RealName.Skipped", 0).edit().putBoolean(id, skipped).apply()
}

/**
 * Ids that were never marked read as false.
 */
fun Context.userSkippedRealNameForId(id: String): Boolean =
    getSharedPreferences("Russell.RealName.Skipped", 0).getBoolean(id, false)

/** The login result that NavigationActivity sets on its result intent, or null without one. */
fun authenticationResultFromIntent(intent: Intent): AuthenticationResult? = intent.authenticationResult

fun String.platformToId(): String = platformId
