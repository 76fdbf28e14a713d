/*
 * Builds the phone-number login screen into a given LinearLayout and wires it with RxJava. Text
 * and country code changes drive validation and the clear button, the EULA checkbox state is
 * tracked and reported, third-party login icons are added by availability, and the next button
 * confirms. Every subscription goes into the shared CompositeDisposable, so disposing it detaches
 * the screen. The edit text is stored through editTextRef, so callers holding the same ref can
 * reach it once invoke has run.
 */
package com.liulishuo.russell.ui.real_name

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import com.hbb20.CountryCodePicker
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.SpacingTextWatcher
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

internal typealias LoginInvokeBlock = LoginViewBuilder

internal class LoginViewBuilder(
    val delegate: PredefLoginDelegate,
    val editTextRef: Ref.ObjectRef<EditText>,
    val disposable: CompositeDisposable,
    val confirmedPhoneNumber: PublishSubject<CharSequence>,
    val thisLogin: Login,
    val companion: Login.Companion,
    val inflater: LayoutInflater,
    val fragment: PhoneNumberFragment
) : Function1<LinearLayout, Unit> {
    // Backed by a reference shared with the caller
    var editText: EditText
        get() = editTextRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property editText has not been initialized")
        set(value) {
            editTextRef.element = value
        }

    /**
     * Inflates the layout into v and looks up its children. editText is assigned here, so reading
     * it before invoke throws.
     */
    override fun invoke(v: LinearLayout) {
        inflater.inflate(R.layout.fragment_rs_login, v)
        val clearButton: ImageButton =
            v.findViewById(R.id.rs_real_name_phone_number_clear)
        val nextButton: Button = v.findViewById(R.id.rs_real_name_phone_number_next)
        editText = v.findViewById<EditText>(R.id.rs_real_name_phone_number_input_edit_text)
        // replay(1).refCount() shares one text-change subscription among the pipelines below and
        // gives each later subscriber the latest text.
        val text = editText.textChanges()
            .replay(1).refCount()
        val picker =
            v.findViewById<CountryCodePicker>(R.id.rs_real_name_phone_number_country_code_picker)
        // Same sharing for the country code, mapped to its plus-prefixed form.
        val flag = picker.changes()
            .map { it.selectedCountryCodeWithPlus }
            .replay(1).refCount()
        val eula = v.findViewById<CheckBox>(R.id.eula)
        // Font errors are caught so the rest of the setup still runs.
        try {
            eula.context.useRussellFont(TypefaceCallback(eula))
            Right(Unit)
        } catch (e: Throwable) {
            Left(e)
        }
        val n = PublishSubject.create<Unit>()
        val eulaDialogFactory = { editor: (Login.EULADialog) -> Unit ->
            Login.EULADialog().apply {
                with(Login) {
                    eulaIntent = thisLogin.eulaIntent
                    privacyIntent = thisLogin.privacyIntent
                }
            }.apply {
                editor(this)
                fragment.tracker.action("policy_notice")
            }
        }

        val row1 = v.findViewById<LinearLayout>(R.id.rs_login_third_party)
        val rowBuilder = AddSpacer(row1)
        val adder = NextButtonFactory(row1, rowBuilder, this, eula, n)
        // The row starts with a spacer, so the icons and spacers that follow centre the icons.
        row1.removeAllViews()
        rowBuilder()

        if (thisLogin.huawei) {
            adder(R.drawable.rs_icon_huawei, Login.NextType.huawei)
        }
        // An explicit wechat flag wins. When it is null, the check falls back to whether the app
        // is installed, and a null from a failed init counts as false through == true.
        if ((thisLogin.wechat ?: delegate.initWechat(row1.context).right()?.isWXAppInstalled) == true) {
            adder(R.drawable.rs_icon_wechat, Login.NextType.wechat)
        }
        // QQ follows the same rule as WeChat.
        if ((thisLogin.qq ?: delegate.initQQ(row1.context).right()?.isQQInstalled(row1.context)) == true) {
            adder(R.drawable.rs_icon_qq, Login.NextType.qq)
        }
        if (thisLogin.weibo) {
            adder(R.drawable.rs_icon_weibo, Login.NextType.weibo)
        }
        if (thisLogin.email) {
            adder(R.drawable.rs_icon_email, Login.NextType.email)
        }
        val (m, clickEula) = io(
            eula.isChecked,
            eula.checkedChanges().skipInitialValue(),
            CheckedSetter(eula)
        )
        disposable.addAll(
            clickEula,
            m.filter { it is Right }.map(ValueExtractor()).distinctUntilChanged().skip(1)
                .subscribe(PolicyAgreementConsumer(this)),
            text.map { it.isNotEmpty() }.subscribe(ClearButtonVisibilityConsumer(clearButton))
        )
        disposable.addAll(
            clearButton.clicks()
                .subscribe(ClearEditTextConsumer(this)),
            text.map { it.toString() }
                .validateWithCountryCode(flag)
                .subscribe(EditableSetter(editText)::invoke)
        )

        disposable.add(
            nextButton.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                    ConfirmClickConsumer(
                        this,
                        picker,
                        eula
                    )
                )
        )
        editText.addTextChangedListener(SpacingTextWatcher(20, 3, 4))
        // LinkMovementMethod is needed for the ClickableSpans in the checkbox text to receive
        // taps.
        eula.movementMethod = LinkMovementMethod.getInstance()
        // Whenever the checkbox text is made spannable, this factory adds the terms and privacy
        // link spans.
        eula.setSpannableFactory(ThirdPartyLinkSpanFactory(this, v))
        picker.fix(fragment.activity)
        fragment.setListener(DialogResultListener(this, m, n))
        // The fragment's observer, if one is registered, gets the Huawei clicks.
        Login.observers[fragment]?.observe(n)
    }
}
