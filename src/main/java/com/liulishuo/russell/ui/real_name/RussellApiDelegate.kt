/*
 * Gives RxJava2Api its RussellConfig by delegating every config member to Login.env.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.RussellConfig
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.ui.env

class RussellApiDelegate(private val holder: LoginInvokeHolder) : RussellConfig by Login.env, RxJava2Api
