package com.liulishuo.thanossdk.network.report

/**
 * Asked, in order, when watched hosts keep failing; the first one that returns true stops the
 * asking.
 */
interface ReportGate {
    fun shouldReport(): Boolean
}
