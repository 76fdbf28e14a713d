/*
 * Holds helpers for the phone-number login screen. These cover fragment properties stored as
 * arguments, phone-number checks and live input cleanup, OAuth requests built from QQ, WeChat,
 * Weibo and Huawei responses, country picker tweaks, and a two-way value binding. Each third-party
 * response sits in a shared MutableState. consumed emits it and resets the state to null, so each
 * response is handed out once. flatten then turns a Left into a stream error, and map builds the
 * request.
 */
package com.liulishuo.russell.ui.real_name

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.hbb20.CountryCodePicker
import com.liulishuo.russell.Fallback
import com.liulishuo.russell.InitiateOAuthCode
import com.liulishuo.russell.InitiateOAuthImplicit
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.api.predef.PredefLogin
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.MutableState
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.qq.QQLoginCallback
import com.liulishuo.russell.ui.HuaweiResult
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.env
import com.liulishuo.russell.wechat.WechatResponseHandler
import com.liulishuo.russell.weibo.WeiboHandler
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

/**
 * Each delegate is built once and shared by every fragment instance, and the values live in the
 * fragment's arguments.
 */
private val uiDelegate = stringArgument
private val configDelegate = parcelableArgument<PhoneNumberFragment.Config>()
private val loginDelegate = parcelableArgument<Login>()
private val useSkipButtonDelegate = booleanArgument

var PhoneNumberFragment.ui by uiDelegate
var PhoneNumberFragment.config by configDelegate
var PhoneNumberFragment.login by loginDelegate
var PhoneNumberFragment.useSkipButton by useSkipButtonDelegate

fun Context.useRussellFont(block: (Typeface) -> Unit) {
  val array = obtainStyledAttributes(intArrayOf(R.attr.russell_font))
  val value = TypedValue()
  // block runs only when the theme defines russell_font and getFont returns a font. The TypedArray
  // is recycled afterwards either way.
  array.takeIf { it.getValue(0, value) }
    ?.let { ResourcesCompat.getFont(this, value.resourceId) }
    ?.let(block)
  array.recycle()
}

/**
 * Returns Right with the code prefixed, or Left with a user-facing message.
 */
fun Context.validatePhoneNumber(
  code: String,
  number: String
): Either<String, String> {
  // ZuoJi: landline numbers are accepted as well
  val enableZuoJi = Login.env.enableZuoJi
  return when (code) {
    "+86" -> when {
      number.isBlank() -> Left(getString(R.string.rs_phone_number_error_msg_empty))
      // Without ZuoJi a mainland number must be 1 and then ten digits. "+86" and "13800138000"
      // give "+8613800138000".
      !enableZuoJi && number.matches(Regex("1\\d{10}")) -> Right(code + number)
      // With ZuoJi any eleven digits pass, for example "01012345678".
      enableZuoJi && number.matches(Regex("\\d{11}")) -> Right(code + number)
      else -> Left(getString(R.string.rs_phone_number_malformed))
    }
    else -> when {
      // Other country codes accept any non-blank number unchecked.
      number.isBlank() -> Left(getString(R.string.rs_phone_number_error_msg_empty))
      else -> Right(code + number)
    }
  }
}

// emits a cleaned-up number only when the typed input needs correcting
fun Observable<String>.validateWithCountryCode(
  code: Observable<String>
): Observable<String> {
  // The replay keeps the latest typed text, so a country switch re-checks it at once.
  val numbers = this
    .replay(1)
    .autoConnect()
  return code
    .switchMap {
      // For +86, "138-0013-80001" fails the length test, is stripped to 12 digits and is cut to
      // "13800138000". Elsewhere, only text containing non-digits is emitted, with those
      // characters removed.
      when (it) {
        "+86" -> numbers
          .filter(IsInvalidLengthPredicate)
          .map(NonDigitStripper)
          .map(TruncateTo11)
        else -> numbers
          .filter(ContainsNonDigit)
          .map(DigitsOnlyMapper)
      }
    }
}

fun RxJava2Api.authorize(
  code: InitiateOAuthCode,
  android: Context
): Single<MaybeAuthenticationResult> {
  // Flat-maps the identity step with Fallback, then runs the result for the given request as a
  // Single.
  val op = InitiateOAuthCode.identity
    .rflatMap(Fallback)
  return op.toSingle(code, android)
}

fun RxJava2Api.authorize(
  implicit: InitiateOAuthImplicit,
  android: Context
): Single<MaybeAuthenticationResult> {
  val op = InitiateOAuthImplicit.identity
    .rflatMap(Fallback)
  return op.toSingle(implicit, android)
}

/**
 * Emits the picker itself on subscribe and on each country change. Disposing clears the listener.
 */
fun CountryCodePicker.changes(): Observable<CountryCodePicker> =
  Observable.create<CountryCodePicker> { emitter ->
    setOnCountryChangeListener { emitter.onNext(this) }
    emitter.onNext(this)
    emitter.setCancellable { setOnCountryChangeListener(null) }
  }

/**
 * A requireNotNull failure inside map ends the stream with IllegalArgumentException.
 */
fun PredefLogin.consumeQQAuth(
  isSignup: Boolean = false
): Observable<InitiateOAuthImplicit> {
  return QQLoginCallback
    .responseChannel
    .consumed()
    .flatten()
    .map { response ->
      InitiateOAuthImplicit(
        "QQ",
        requireNotNull(config.qq.appId) { "could not load qq appId" },
        response.accessToken,
        response.openId,
        isSignup
      )
    }
}

fun PredefLogin.consumeWechatAuth(
  isSignup: Boolean = false
): Observable<InitiateOAuthCode> {
  return WechatResponseHandler
    .responseChannel
    .consumed()
    .flatten()
    .map { response ->
      InitiateOAuthCode(
        "WECHAT",
        requireNotNull(config.wechat.appId) { "could not load wechat appId" },
        response.code,
        isSignup
      )
    }
}

fun PredefLogin.consumeWeiboAuth(
  isSignup: Boolean = false
): Observable<InitiateOAuthImplicit> {
  return WeiboHandler
    .pendingResult
    .consumed()
    .flatten()
    .map { response ->
      InitiateOAuthImplicit(
        "WEIBO",
        requireNotNull(config.weibo.appId) { "could not load weibo appId" },
        requireNotNull(response.accessToken) { "weibo gave no accessToken" },
        requireNotNull(response.uid) { "weibo gave no uid" },
        isSignup
      )
    }
}

/**
 * Returns Left with the thrown exception when the appId, token or uid is missing, instead of
 * throwing.
 */
fun PredefLogin.fill(
  huawei: HuaweiResult,
  isSignup: Boolean = false
): Either<Throwable, InitiateOAuthImplicit> =
  try {
    Right(
      InitiateOAuthImplicit(
        "HUAWEI",
        requireNotNull(config.huawei.appId) { "could not load huawei appId" },
        requireNotNull(huawei.accessToken) { "huawei gave no accessToken" },
        requireNotNull(huawei.uid) { "huawei gave no uid" },
        isSignup
      )
    )
  } catch (e: Throwable) {
    Left(e)
  }

// each tweak touches the picker's internals; a failure in one must not stop the others
fun CountryCodePicker.fix(context: Context?) {
  try {
    findViewById<ImageView>(com.hbb20.R.id.imageView_arrow)
      .setImageResource(R.drawable.rs_arrow_down)
  } catch (e: Throwable) {
  }

  try {
    setDialogEventsListener(object : CountryCodePicker.DialogEventsListener {
      override fun onCcpDialogOpen(dialog: Dialog) {
        dialog.window?.setBackgroundDrawableResource(R.drawable.rs_dialog_background)
      }

      override fun onCcpDialogDismiss(di: DialogInterface?) = Unit
      override fun onCcpDialogCancel(di: DialogInterface?) = Unit
    })
  } catch (e: Throwable) {
  }

  try {
    context?.useRussellFont { setDialogTypeFace(it) }
  } catch (e: Throwable) {
  }
}

/**
 * Emits each non-null state value once and resets the state to null after emitting.
 */
internal fun <T: Any> MutableState<T?>.consumed() =
  Observable
    .create<T> { emitter ->
      val listener = this.updates.subscribe {
        it?.run {
          emitter.onNext(this)
          this@consumed.value = null
        }
      }

      // Cancelling runs the listener function returned by subscribe.
      emitter.setCancellable(CancelAction(listener))

      // This check covers a value set before subscription. If the listener already emitted and
      // cleared it, value is null here and nothing repeats.
      this
        .value
        ?.run {
          emitter.onNext(this)
          this@consumed.value = null
        }
    }

internal fun <T: Any> Observable<Either<Throwable, T>>.flatten() =
  switchMap(IoToObservableMapper<T>())

/**
 * Binds a value both ways. The subject starts as Right(init). Pushing Left(x) into it calls
 * set(x), and changes from get arrive as Right. The caller must keep the Disposable and dispose it
 * to stop both links.
 */
fun <T> io(
  init: T,
  get: Observable<T>,
  set: (T) -> Unit
): Pair<BehaviorSubject<Either<T, T>>, Disposable> {
  val tSubject = run {
    val subject = BehaviorSubject.createDefault<Either<T, T>>(Right(init))
    val disposable = CompositeDisposable()

    // a change that equals the pending Left value is an echo of our own update and is dropped
    val distinctChanges = get
      .withLatestFrom(subject, BiFunction<T, Either<T, T>, Observable<Either<T, T>>> { change, curr ->
        when (curr) {
          is Left -> when {
            // For example, pushing Left("ab") calls set("ab"). When get then emits "ab", that
            // emission is dropped, while a later "abc" becomes Right("abc").
            curr.value == change -> Observable.empty()
            else -> Observable.just(Right(change))
          }
          else -> Observable.just(Right(change))
        }
      })
      .switchMap(IdentityMapper<T>())
    disposable.add(distinctChanges.subscribe { subject.onNext(it) })

    // The replayed Right(init) fails the filter, so set is never called with init.
    disposable.add(subject
      .filter(IsLeftPredicate<T>())
      .map(ValueExtractor<T>())
      .subscribe(set))

    Pair(subject, disposable)
  }
  return tSubject
}

/**
 * Sets the text as editable and puts the cursor after the last character.
 */
fun EditText.setEditableAndSelectEnd(cs: CharSequence) {
  setText(cs, TextView.BufferType.EDITABLE)
  setSelection(length())
}

fun Context.toast(@StringRes resId: Int) {
  toast(getString(resId))
}

/**
 * Shows a short toast centred on screen.
 */
fun Context.toast(msg: String) {
  Toast.makeText(this, msg, Toast.LENGTH_SHORT).apply {
    setGravity(Gravity.CENTER, 0, 0)
    show()
  }
}
