package com.liulishuo.thanossdk.callback

/**
 * Receives one boolean result, such as the app's foreground state.
 */
interface BooleanCallback {
    fun onResult(value: Boolean)
}
