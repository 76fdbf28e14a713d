package com.liulishuo.russell.network

/**
 * An error the account server answered with: its code and message.
 */
class RussellException(val code: String, val msg: String?) : Exception("Russell error $code: $msg")
