package com.liulishuo.russell

import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3GeetestUtils

/**
 * A captcha session of the screen: its controller and its config.
 */
class GeetestHandle(private val utils: GT3GeetestUtils, private val config: GT3ConfigBean) {
    fun controller(): GT3GeetestUtils = utils

    fun config(): GT3ConfigBean = config
}

typealias Gt3Binding = GeetestHandle
typealias Gt3BindingInterface = GeetestHandle
typealias GeetestUtilsBind = GeetestHandle

/** A value with the activity and captcha session it relies on. */
typealias ContextBinding<T> = WithGeetest<T>
typealias Binding<T> = WithGeetest<T>

fun <T> WithGeetest<T>.unwrap(): T = value

fun <T, R> Outcome<T>.update(value: R): Outcome<R> = withResult(value)
