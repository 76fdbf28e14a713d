/*
 * Builds the mobile-number step of binding a phone: it reads a region code and a number, enables
 * the request button only when both are valid and a token exists, then starts the bind flow and
 * reports results to a parent BindMobileView. onCreateView wires every listener and registers a
 * matching undo action in one CompositeDisposable, which becomes lifetime. onDestroyView swaps
 * lifetime back to disposed, which runs those undo actions. updateEvents is kept as restoreAction
 * so that validation runs again once the view state is restored.
 */
package com.liulishuo.russell.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.liulishuo.russell.BindMobileCode
import com.liulishuo.russell.RussellConfig
import com.liulishuo.russell.api.generic.GenericAuthContext
import com.liulishuo.russell.bindMobileFlow
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.properties.Delegates

class RequestCodeFragment : Fragment() {
  /**
   * Keeps the token in the fragment arguments under "token". The setter creates a Bundle when
   * there are no arguments yet.
   */
  inner class TokenHolder {
    var token: String?
      get() = arguments?.getString("token")
      set(value) {
        arguments = (arguments ?: Bundle()).also { it.putString("token", value) }
      }
  }

  private val logger = logWithTag("request")

  val tokenHolder = TokenHolder()

  /**
   * Set in onCreateView and used at most once, in onViewStateRestored, which then clears it.
   */
  private var restoreAction: (() -> Unit)? = null

  // replacing the lifetime disposes the previous one
  var lifetime: () -> Unit by Delegates.observable(disposed) { _, old, _ -> old() }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.rs_bind_mobile_dialog_number, container, false)
    val disposables = CompositeDisposable()
    val regionItem = view.findViewById<View>(R.id.rs_bind_mobile_region)
    val end = view.findViewById<Button>(R.id.bt_rs_bind_mobile_request_code)
    val regionCode = view.findViewById<TextView>(R.id.tv_rs_bind_mobile_region)
    val et = view.findViewById<EditText>(R.id.et_rs_bind_mobile_mobile)
    val ot = et.filters

    // Undo action that removes every DigitsOnlyFilter entry, so the digits filter does not stay on
    // the field after the view is torn down.
    disposables.addOrDispose {
      et.filters = et.filters.filter { it != DigitsOnlyFilter }.toTypedArray()
    }
    et.filters = ot + DigitsOnlyFilter

    val regex = Regex("\\s*\\+\\s*(\\d+)\\s*")

    fun resetButton() {
      end.setOnClickListener(null)
      end.isEnabled = false
    }

    fun updateEvents() {
      // A number passes when it is all digits after trimming. For code "86" it must also be
      // exactly 11 digits, so "13800000000" passes and "1380000" fails. For code "1", any digit
      // run passes.
      val code = regionCode.text?.toString()?.let { regex.matchEntire(it) }?.groupValues?.get(1)
      val mobile = et.text?.toString()?.trim()?.takeIf {
        "\\d+".toRegex().matches(it) && (code != "86" || it.length == 11)
      }
      val token = tokenHolder.token
      // If any input is missing, the button loses its listener and is disabled, so a stale click
      // cannot send an old number.
      if (code == null || mobile == null || token == null) {
        resetButton()
        return
      }
      end.isEnabled = true
      end.setOnClickListener(object : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
          val authContext = object : RussellConfig by BindMobileFragment.config(), GenericAuthContext {}
          (parentFragment as? BindMobileView)?.onDone()
          val apiCall = with(authContext) {
            bindMobileFlow.genericApi1 { r ->
              val f = parentFragment as? BindMobileView
              if (f != null) when (r) {
                is Left -> f.onError(r.value)
                is Right -> f.onSession(r.value)
              }
            }
          }
          // The code and number are joined with no separator, so "86" and "13800000000" become
          // "8613800000000".
          apiCall.step1(BindMobileCode("$code$mobile", token, false), v!!.context)
          // Registering cancel means tearing down the view aborts a request that is still running.
          disposables.addOrDispose(apiCall::cancel)
          SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
      })
    }

    regionItem.setOnClickListener(object : View.OnClickListener {
      @SensorsDataInstrumented
      override fun onClick(v: View?) {
        val code = regionCode.text?.toString()?.let { regex.matchEntire(it) }?.groupValues?.get(1)
        // Opens the picker only if the parsed code matches a known region. Picking a region
        // rewrites the label and revalidates, and any returned handle is tied to this view.
        RegionCodeRegistry.regions().firstOrNull { it.phoneCode.toString() == code }?.let { current ->
          (parentFragment as? BindMobileView)?.sendCode(v!!.context, RegionCodeRegistry.regions(), current) {
            regionCode.text = "+ ${it.phoneCode}"
            updateEvents()
          }?.let { disposables.addOrDispose(it) }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
    })

    disposables.addOrDispose {
      end.setOnClickListener(null)
    }

    disposables.addOrDispose {
      regionItem.setOnClickListener(null)
    }

    restoreAction = ::updateEvents

    val watcher = object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        updateEvents()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    disposables.addOrDispose {
      et.removeTextChangedListener(watcher)
    }

    et.addTextChangedListener(watcher)

    // Assigning here invokes the previous lifetime, so the listeners from an older view are
    // undone.
    lifetime = disposables
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Runs all of this view's undo actions: it restores the filters, removes the listeners and
    // cancels any pending call.
    lifetime = disposed
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    restoreAction?.let { it() }
    restoreAction = null
  }

  @SensorsDataInstrumented
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
  }

  @SensorsDataInstrumented
  override fun onResume() {
    super.onResume()
    SensorsDataAutoTrackHelper.trackFragmentResume(this)
  }

  @SensorsDataInstrumented
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
  }

  @SensorsDataInstrumented
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
  }

}
