/*
 * Shows a short, centered toast when an auth or real-name step fails, and picks the text from the
 * error's type. A ProcessorException is first replaced by its root cause. The checks then run in
 * order, so a RussellException with a non-blank message wins over every fallback. Only an error
 * that matches no known type falls back to a default chosen from the activity state's type.
 */
package com.liulishuo.russell.ui.real_name

import android.view.Gravity
import android.widget.Toast
import com.liulishuo.russell.GeeTestCancelledException
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.TagInterface
import com.liulishuo.russell.getRootCause
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.phone_auth.ali.forEachTextView
import com.liulishuo.russell.weibo.WeiboException
import com.liulishuo.russell.wechat.WechatException

internal object ErrorHandler : (NavigationActivity, Throwable) -> Unit {
    /**
     * Falls back to the exception itself when getRootCause returns null, so the result is never
     * null.
     */
    private fun unwrap(t: Throwable): Throwable =
            if (t is ProcessorException) t.getRootCause() ?: t else t

    override fun invoke(activity: NavigationActivity, throwable: Throwable) {
        val t = unwrap(throwable)
        val msg = when {
            t is RussellException && !t.msg.isNullOrBlank() -> t.msg

            t is GeeTestCancelledException -> activity.getString(R.string.rs_geetest_cancelled)

            // Calling unwrap again reaches one more level, so a root cause that is itself a
            // ProcessorException is tested through its own root cause.
            unwrap(t) is TagInterface -> activity.getString(R.string.rs_login_cancelled)

            unwrap(t).let { it is WechatException || it is WeiboException } ->
                activity.getString(R.string.rs_sns_error)

            // type 2 selects the login message, anything else the real-name one
            activity.state.type == 2 ->
                activity.getString(R.string.rs_login_default_error_message)

            else -> activity.getString(R.string.rs_real_name_default_error_message)
        }
        // Centering happens twice: the text inside the toast view, which may be null, and the
        // toast's own position on screen.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).also {
            // Centering the toast text is best effort; any failure is ignored
            try {
                Right(it.view?.run { forEachTextView(CenterTextGravity) })
            } catch (e: Throwable) {
                Left(e)
            }
            it.setGravity(Gravity.CENTER, 0, 0)
            it.show()
        }
    }
}
