/*
 * Hosts the bind-mobile flow as a dialog anchored to the bottom of the screen, whose child
 * fragment manager swaps a code-request screen for a code-verify screen. onResume checks which
 * children already exist to decide whether to add the request screen. onSession replaces that
 * screen with the verify screen on a back stack, and handleBack unwinds that stack before
 * reporting the end to the host. Every outcome goes through callbacksHost(), so events are dropped
 * while no live activity implements BindMobileCallbacks. The companion's env must be assigned
 * before config() or authContext is read.
 */
package com.liulishuo.russell.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.liulishuo.russell.BindFinal
import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.RussellConfig
import com.liulishuo.russell.api.generic.GenericAuthContext
import com.liulishuo.russell.internal.CompositeDisposable

class BindMobileFragment : DialogFragment(), BindMobileView {
    companion object {
        lateinit var env: RussellConfig

        fun config(): RussellConfig = env

        /** The context the bind-mobile steps run in: the host's configuration. */
        val authContext: GenericAuthContext
            get() = object : GenericAuthContext, RussellConfig by env {}
    }

    private val logger: (String) -> Unit = logWithTag("parent")

    init {
        setStyle(STYLE_NO_TITLE, R.style.russell_dialog)
    }

    inner class TokenSource {
        /**
         * Null when the fragment was created without arguments or without a "token" entry;
         * onResume and onSession then skip adding their screen.
         */
        fun getToken(): String? = arguments?.getString("token")
    }

    private val tokenSource = TokenSource()
    private val stateResolver = object {
        /*
        return state based on existing fragment
         */
        fun resolveStage(): ProcessState {
            // Children are checked in the manager's order, and the first request or verify screen
            // found decides; if both are present, whichever comes first wins.
            childFragmentManager.fragments.forEach {
                if (it is RequestCodeFragment) {
                    return ProcessState.Active
                }

                if (it is VerifyCodeFragment) {
                    return ProcessState.Finished
                }
            }

            return ProcessState.Idle
        }
    }

    private fun callbacksHost(): BindMobileCallbacks? {
        // Null while detached, while the activity is finishing, or when it does not implement the
        // callbacks.
        return activity?.takeUnless { it.isFinishing } as? BindMobileCallbacks
    }

    override fun sendCode(
        context: Context,
        regionCodes: List<RegionCode>,
        currentCode: RegionCode,
        callback: (RegionCode) -> Unit
    ): () -> Unit {
        val composite = CompositeDisposable()
        // If the host hands back a disposable, it joins the composite; when the chain yields null,
        // for example with no host, the composite is disposed at once and returned already spent.
        callbacksHost()?.sendCode(context, regionCodes, currentCode, callback)
            ?.let { composite.addOrDispose(it) }
                ?: composite.dispose()
        return composite
    }

    override fun onDone() {
        logger("start session")

        callbacksHost()?.onBindStart(this)
    }

    override fun onError(throwable: Throwable) {
        logger("onError ${throwable.message}")

        callbacksHost()?.onBindFailed(this, throwable)
    }

    override fun onSession(session: BindMobileSession) {
        logger("verifyCode $session")

        callbacksHost()?.onCodeSent(this)

        (childFragmentManager
            .findFragmentByTag("verify") as? VerifyCodeFragment
                ?: VerifyCodeFragment())
        .apply {
            // Reuses the fragment tagged "verify" if the manager has one. The session is set
            // before the token check, so it reaches the fragment even when no transaction follows.
            args.session = session
            tokenSource.getToken()?.let { token ->
                args.token = token

                // The replace is pushed on the back stack under "verify", which lets handleBack
                // return to the request screen; commitAllowingStateLoss lets it run even after
                // state has been saved.
                this@BindMobileFragment.childFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(
                        R.anim.russell_slide_in_horiz,
                        R.anim.russell_slide_out_horiz_left,
                        R.anim.russell_slide_in_horiz_left,
                        R.anim.russell_slide_out_horiz
                    )
                    .replace(
                        R.id.russell_bind_mobile_root,
                        this,
                        "verify"
                    )
                    .addToBackStack("verify")
                    .commitAllowingStateLoss()
            }
        }
    }


    override fun onResponse(result: BindFinal.Response) {
        logger("doneVerifyCode $result")

        callbacksHost()?.onBindSuccess(this, result)
    }

    fun handleBack() {
        // Back first undoes child transactions, such as verify back to request. The request screen
        // is committed in onResume without a back stack entry, so from there the host gets
        // onBindFinish.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        } else {
            callbacksHost()?.onBindFinish(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Pins the window to the bottom at full width; with no dialog, as when embedded, this does
        // nothing.
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM or Gravity.FILL_HORIZONTAL

        return inflater.inflate(
            R.layout.rs_bind_mobile_dialog,
            container,
            false
        ).apply {
            findViewById<View>(R.id.rs_bind_mobile_back)
                .setOnClickListener {
                    handleBack()
                }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the stage check stops the request screen from being added again
        // once either screen exists.
        val fragment: Fragment? = when (stateResolver.resolveStage()) {
            ProcessState.Idle -> {
                tokenSource.getToken()?.let { token ->
                    (childFragmentManager.findFragmentByTag("request")
                            as? RequestCodeFragment
                            ?: RequestCodeFragment()).apply {
                        tokenHolder.token = token
                    }
                }
            }
            ProcessState.Finished -> {
                null
            }
            else -> null
        }

        fragment?.let {
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.russell_bind_mobile_root,
                    it,
                    "request"
                )
                .commit()
        }
    }
}
