/*
 * Speaking states: speech started, ended, or UNKNOWN.
 */
package com.liulishuo.supra.bar.desk.viewmodel

enum class SpeakingStatus {
    UNKNOWN, START, END
}
