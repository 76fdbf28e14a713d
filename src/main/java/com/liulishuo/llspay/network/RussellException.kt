/*
 * Exception pairing a required code with an optional message, both shown in its message text.
 */
package com.liulishuo.llspay.network

class RussellException(val code: String, val msg: String?)
    : Exception("Russell error $code: $msg")
