/*
 * Login holds the options for the phone-number login screen: which third-party platforms appear,
 * whether a back arrow shows, and which intents the policy links open. Its companion builds that
 * screen for a PhoneNumberFragment: it wires the back and phone-number subjects, runs
 * LoginViewBuilder inside inflater.bootstrap and returns the view model. A NextType constant is
 * invoked when a platform is chosen; it first notifies the fragment's host, then hands the click
 * to the current Behavior. EULADialog shows the policy text and routes its links through Behavior,
 * and its confirm button runs the stored NextType on the parent fragment.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.liulishuo.russell.DefaultAuthContext
import com.liulishuo.russell.GeeTestCancelledException
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.UserCancelledException
import com.liulishuo.russell.api.predef.PredefLogin
import com.liulishuo.russell.internal.bind
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.rootCause
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RussellTrackable
import com.liulishuo.russell.wechat.WechatException
import com.liulishuo.russell.weibo.WeiboException
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import kotlin.properties.Delegates

/**
 * @param backButtonEnabled 是否显示返回箭头
 */
data class Login(
    val eulaIntent: Intent? = null,
    val privacyIntent: Intent? = null,
    val backButtonEnabled: Boolean = false,
    val wechat: Boolean? = null,
    val qq: Boolean? = null,
    val weibo: Boolean = true,
    val email: Boolean = false,
    val huawei: Boolean = false
) : Parcelable {
    /**
     * Each constant is a function of the fragment and a Huawei callback. It is parcelled as its
     * name, so its position in the enum plays no part.
     */
    enum class NextType : Parcelable, (PhoneNumberFragment, () -> Unit) -> Unit {
        wechat {
            override fun invoke(fragment: PhoneNumberFragment, huawei: () -> Unit) {
                // Behavior is read before the host callback runs, so a host that swaps
                // Login.behavior inside onPlatformSelected still has this click handled by the
                // earlier Behavior.
                val current = Login.behavior
                super.invoke(fragment, huawei)
                with(current) { fragment.onWechatLoginClicked() }
            }
        },
        qq {
            override fun invoke(fragment: PhoneNumberFragment, huawei: () -> Unit) {
                val current = Login.behavior
                super.invoke(fragment, huawei)
                with(current) { fragment.onQQLoginClicked() }
            }
        },
        weibo {
            override fun invoke(fragment: PhoneNumberFragment, huawei: () -> Unit) {
                val current = Login.behavior
                super.invoke(fragment, huawei)
                with(current) { fragment.onWeiboLoginClicked() }
            }
        },
        email {
            override fun invoke(fragment: PhoneNumberFragment, huawei: () -> Unit) {
                val current = Login.behavior
                super.invoke(fragment, huawei)
                with(current) { fragment.onEmailLoginClicked() }
            }
        },
        huawei {
            override fun invoke(fragment: PhoneNumberFragment, huawei: () -> Unit) {
                super.invoke(fragment, huawei)
                // 华为登录交给调用方处理
                huawei.invoke()
            }
        },
        ;

        /**
         * Sends the constant's name, for example "qq", to the host. If there is no host, nothing
         * is reported, but the overriding constant still runs its own step.
         */
        open override fun invoke(fragment: PhoneNumberFragment, huawei: () -> Unit) {
            fragment.host?.onPlatformSelected(fragment, name)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<NextType> {
            /**
             * A null string fails the !! check. A string that names no constant makes valueOf
             * throw.
             */
            override fun createFromParcel(parcel: Parcel): NextType =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<NextType?> = arrayOfNulls(size)
        }
    }

    /**
     * The eulaIntent, privacyIntent and next values come from the companion's extension
     * properties. Dismissing by cancel is tracked as policy_notice_cancel.
     */
    class EULADialog : AppCompatDialogFragment(), RussellTrackable by RussellTrackable.create() {
        init {
            // The style is set in init so it is in place before the dialog is built. The current
            // theme is passed back unchanged.
            setStyle(STYLE_NO_TITLE, theme)
        }

        override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            tracker.action("policy_notice_cancel")
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val layout = inflater.inflate(R.layout.fragment_rs_eula_dialog, container, false) as LinearLayout
            layout.findViewById<TextView>(R.id.rs_dialog_msg).apply {
                movementMethod = LinkMovementMethod.getInstance()
                // 链接点击交给 Behavior 处理
                setSpannableFactory(object : Spannable.Factory() {
                    override fun newSpannable(source: CharSequence?): Spannable =
                        super.newSpannable(source).apply {
                            // Links are matched by their order in the text. The first URLSpan
                            // opens eulaIntent and every later one opens privacyIntent; with three
                            // links, index 0 gets the EULA intent and indexes 1 and 2 get the
                            // privacy intent. A null intent makes its link do nothing.
                            getSpans(0, length, URLSpan::class.java).forEachIndexed { index, span ->
                                val intent = if (index == 0) eulaIntent else privacyIntent
                                setSpan(object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        intent?.let { with(behavior) { this@EULADialog.onEulaClicked(span.url, it) } }
                                    }
                                }, getSpanStart(span), getSpanEnd(span), getSpanFlags(span))
                                // The original URLSpan is removed so that LinkMovementMethod finds
                                // only the replacement ClickableSpan and does not also open the
                                // raw URL.
                                removeSpan(span)
                            }
                        }
                })
            }
            // A dialog shown without a tag gets no confirm button at all.
            val tag = tag
            if (tag != null) {
                // The list has a single entry, so its one button always uses the no-bold layout
                // for index 0.
                listOf(getString(R.string.rs_login_eula_dialog_confirm_button)).forEachIndexed { index, text ->
                    val buttonView = inflater.inflate(
                        if (index == 0) R.layout.russell_dialog_button_primary_no_bold
                        else R.layout.russell_dialog_button_primary,
                        layout,
                        false
                    )
                    layout.addView(buttonView)
                    buttonView.findViewById<Button>(R.id.rs_real_name_dialog_button).apply {
                        this.text = text
                        setOnClickListener {
                            // The dialog is dismissed first. The chosen platform then runs only if
                            // the parent is a PhoneNumberFragment and next is set. Here the Huawei
                            // callback is empty, so huawei only notifies the host.
                            dismiss()
                            val target = parentFragment as? PhoneNumberFragment ?: return@setOnClickListener
                            next?.invoke(target) {}
                        }
                    }
                }
            }
            return layout
        }

        override fun onStart() {
            super.onStart()
            // The window exists by onStart, which is why the background is applied here and not in
            // onCreateView.
            dialog?.window?.setBackgroundDrawableResource(R.drawable.rs_dialog_background)
        }
    }

    /**
     * Every member has a default body. Assigning another implementation to Login.behavior changes
     * how clicks, links and errors are handled.
     */
    interface Behavior {
        fun PhoneNumberFragment.onEmailLoginClicked() {
            val api = api
            // Nothing starts when the fragment has no activity. startFresh returns a function,
            // which is then invoked.
            activity?.let { with(api) { EmailLoginProcessor.startFresh(Unit, it) {} } }?.invoke()
        }

        fun Fragment.onEulaClicked(link: String, intent: Intent) {
            startActivity(intent)
        }

        fun PhoneNumberFragment.onQQLoginClicked() {
            with(api) { activity?.loginQQ {} }?.cancel()
        }

        fun PhoneNumberFragment.onWeiboLoginClicked() {
            with(api) { activity?.loginWeibo {} }?.cancel()
        }

        fun PhoneNumberFragment.onWechatLoginClicked() {
            with(api) { activity?.loginWechat {} }?.cancel()
        }

        /**
         * A ProcessorException is unwrapped to its rootCause before matching, and the cases are
         * checked in order. A RussellException with a non-blank msg shows that msg as-is. A
         * ProcessorException wrapping UserCancelledException shows the login-cancelled string, and
         * anything unmatched shows the default error message.
         */
        fun PhoneNumberFragment.onError(throwable: Throwable) {
            val activity = activity ?: return
            fun Throwable.unwrap() = (this as? ProcessorException)?.rootCause ?: this
            val error = throwable.unwrap()
            val message = when {
                error is RussellException && !error.msg.isNullOrBlank() -> error.msg
                error is GeeTestCancelledException -> activity.getString(R.string.rs_geetest_cancelled)
                error.unwrap() is UserCancelledException -> activity.getString(R.string.rs_login_cancelled)
                error.unwrap() is WechatException || error.unwrap() is WeiboException ->
                    activity.getString(R.string.rs_sns_error)
                else -> activity.getString(R.string.rs_login_default_error_message)
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }

        /**
         * Only backButtonEnabled is taken from the caller; every platform flag and intent keeps
         * its default.
         */
        fun createLoginIntent(context: Context, backButtonEnabled: Boolean): Intent =
            NavigationActivity.createLoginIntent(context, Login(backButtonEnabled = backButtonEnabled))

        /**
         * Each read builds a new object over DefaultAuthContext, which is why callers copy it into
         * a local first.
         */
        val api: PredefLogin
            get() = object : DefaultAuthContext by DefaultAuthContext, PredefLogin {}

        companion object : Behavior
    }

    override fun describeContents(): Int = 0

    /**
     * The order of fields must match createFromParcel. Nullable wechat and qq are written as a
     * presence flag, followed by the value only when present: false writes 1 then 0, and null
     * writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(eulaIntent, flags)
        dest.writeParcelable(privacyIntent, flags)
        dest.writeInt(if (backButtonEnabled) 1 else 0)
        dest.writeInt(wechat?.run { 1 } ?: 0)
        if (wechat != null)
            dest.writeInt(if (wechat) 1 else 0)
        dest.writeInt(qq?.run { 1 } ?: 0)
        if (qq != null)
            dest.writeInt(if (qq) 1 else 0)
        dest.writeInt(if (weibo) 1 else 0)
        dest.writeInt(if (email) 1 else 0)
        dest.writeInt(if (huawei) 1 else 0)
    }

    /**
     * The companion is itself the view factory that turns a PhoneNumberFragment into its
     * ViewModel.
     */
    companion object : (PhoneNumberFragment, LayoutInflater, ViewGroup?, Bundle?) -> PhoneNumberFragment.ViewModel {
        @Volatile
        var behavior: Behavior = Behavior

        // 替换时释放上一个页面的订阅
        internal var globalSingleton: Disposable? by Delegates.observable<Disposable?>(null) { _, old, _ ->
            old?.dispose()
        }

        /**
         * Weak keys let fragments be garbage-collected while still registered here. Their entries
         * then disappear on their own.
         */
        internal val observers: WeakHashMap<Fragment, SubscriptionObserver> = WeakHashMap()

        /**
         * These are backed by parcelableArgument. They are set on a new dialog before show and
         * read back in onCreateView.
         */
        var EULADialog.eulaIntent: Intent? by parcelableArgument()
        var EULADialog.privacyIntent: Intent? by parcelableArgument()
        var EULADialog.next: NextType? by parcelableArgument()

        override fun invoke(
            fragment: PhoneNumberFragment,
            inflater: LayoutInflater,
            root: ViewGroup?,
            savedInstanceState: Bundle?
        ): PhoneNumberFragment.ViewModel {
            // With no Login on the fragment, the screen falls back to the defaults: Weibo on,
            // email and Huawei off, and WeChat and QQ left null.
            val login = fragment.login ?: Login()
            val showEulaDialog = { next: NextType ->
                EULADialog().also { dialog ->
                    dialog.eulaIntent = login.eulaIntent
                    dialog.privacyIntent = login.privacyIntent
                    dialog.next = next
                }.show(fragment.childFragmentManager, next.name)
            }
            val subscriptions = CompositeDisposable()
            val phoneNumberSubject = PublishSubject.create<CharSequence>()
            // The EditText is filled in by LoginViewBuilder. The view model gets the reference
            // holder itself, so it sees the view once it is set.
            val editText = Ref.ObjectRef<EditText>()
            val backSubject = PublishSubject.create<Unit>()
            // A tap on the back arrow emits Unit on backSubject, which goes to both the registered
            // observer and the view model.
            val content = inflater.bootstrap(
                null as Int?,
                login.backButtonEnabled,
                { _: Unit -> backSubject.onNext(Unit) }.bind(Unit)
            ) {
                LoginViewBuilder(
                    PredefLoginDelegate(this@Companion, inflater, fragment), editText, subscriptions,
                    phoneNumberSubject, login, this@Companion, inflater, fragment
                ).invoke(this)
                // Only a fragment with a registered SubscriptionObserver gets back clicks
                // forwarded; for other fragments this does nothing.
                observers[fragment]?.observe(backSubject)
                // Storing the subscriptions here disposes those of the previously built screen.
                // The same CompositeDisposable is also handed to the view model.
                globalSingleton = subscriptions
            }
            return PhoneNumberViewModelImpl(editText, content, backSubject, phoneNumberSubject, subscriptions)
        }

        interface SubscriptionObserver : LifecycleObserver {
            fun observe(clicks: Observable<Unit>)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Login> = object : Parcelable.Creator<Login> {
            // Reads follow the order used in writeToParcel. For wechat and qq, the value int is
            // read only when the presence int is non-zero, otherwise the field is null.
            override fun createFromParcel(parcel: Parcel): Login = Login(
                parcel.readParcelable(Login::class.java.classLoader),
                parcel.readParcelable(Login::class.java.classLoader),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Login?> = arrayOfNulls(size)
        }
    }
}
