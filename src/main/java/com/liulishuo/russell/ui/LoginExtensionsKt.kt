/*
 * Extension members on Login.Companion that hand the host's configuration and screen factories to
 * static holders on the login activities and fragments. The env property keeps no state of its own
 * and reads and writes NavigationActivity.env directly. Each register function passes its factory
 * lambda to the matching screen class.
 */
package com.liulishuo.russell.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.liulishuo.russell.RussellConfig
import com.liulishuo.russell.ui.phone_auth.ali.PhoneAuthActivity
import com.liulishuo.russell.ui.phone_auth.ali.PhoneAuthCallback
import com.liulishuo.russell.ui.real_name.Login
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.real_name.PhoneNumberFragment
import com.liulishuo.russell.ui.real_name.VerificationCodeFragment

/**
 * There is no backing field, so the value is shared with NavigationActivity and any change made
 * there is seen here.
 */
var Login.Companion.env: RussellConfig
  inline get() = NavigationActivity.env
  inline set(v) {
    NavigationActivity.env = v
  }

/** Gives the login UI the host's configuration. */
@JvmName("setEnvOf")
fun Login.Companion.setEnv(env: RussellConfig) {
  // Inside this extension, the parameter shadows the name, so this.env is needed to reach the
  // extension property and store into NavigationActivity.env.
  this.env = env
}

/**
 * The factory is noinline because it is passed on to setUi as a value, which an inline lambda
 * parameter cannot be.
 */
inline fun Login.Companion.registerDefaultUI(
        noinline ui: (PhoneNumberFragment, LayoutInflater, ViewGroup?, Bundle?) -> PhoneNumberFragment.ViewModel
) = PhoneNumberFragment.setUi(ui)

inline fun Login.Companion.registerVerificationCodeUI(
        noinline ui: (VerificationCodeFragment, LayoutInflater, ViewGroup?, Bundle?) -> VerificationCodeFragment.VerificationCodeUi
) = VerificationCodeFragment.registerDefault(ui)

inline fun Login.Companion.registerOneTapUI(
        noinline ui: (PhoneAuthActivity, PhoneAuthCallback) -> PhoneAuthActivity.ViewModel
) = PhoneAuthActivity.registerUI(ui)
