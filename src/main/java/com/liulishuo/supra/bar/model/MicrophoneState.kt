/*
 * Names three states, each with a fixed integer code (0, 1 or 2) held in value.
 */
package com.liulishuo.supra.bar.model

enum class MicrophoneState(val value: Int) {
    UNKNOWN(0),
    OPENED(1),
    CLOSED(2);

    companion object
}
