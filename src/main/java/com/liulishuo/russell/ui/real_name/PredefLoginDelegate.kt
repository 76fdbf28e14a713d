package com.liulishuo.russell.ui.real_name

import android.view.LayoutInflater
import com.liulishuo.russell.RussellConfig
import com.liulishuo.russell.api.predef.PredefLogin
import com.liulishuo.russell.ui.env

/**
 * All RussellConfig members forward to Login.env; this class declares no overrides of its own.
 */
internal class PredefLoginDelegate(
    private val companion: Login.Companion,
    private val inflater: LayoutInflater,
    private val fragment: PhoneNumberFragment
) : RussellConfig by Login.env, PredefLogin {

}
