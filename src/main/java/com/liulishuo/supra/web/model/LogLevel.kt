/*
 * Lists five log severities, declared in order from VERBOSE up to ERROR.
 */
package com.liulishuo.supra.web.model

enum class LogLevel {
    VERBOSE, DEBUG, INFO, WARNING, ERROR
}
