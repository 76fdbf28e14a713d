package com.liulishuo.thanossdk.network.report

/**
 * Why a network diagnosis report was not started.
 */
enum class NetworkReportError {
    /** A report is already running. */
    BUSY,

    /** The last report started less than 30 minutes ago. */
    TOO_FREQUENTLY
}
