/*
 * Callbacks that get each record's app and device context along with either a detailed log entry
 * or a basic error entry.
 */
package com.liulishuo.thanossdk.callback

import thanos.OSType

/**
 * Filter asked before a record is stored; returning true drops the record.
 */
interface ReportSender {

    /**
     * Detailed form: level, message, tag, and source file, function and line.
     */
    fun reportDetailed(
        appId: String?, deviceId: String?, appVersion: String?, osType: OSType?, osVersion: String?,
        deviceModel: String?, userLogin: String?, logLevel: Int, message: String, tmGmtoff: Int?,
        line: Int, tag: String, fileName: String, funcName: String
    ): Boolean

    /**
     * Basic form: domain, numeric error code and description.
     */
    fun reportBasic(
        appId: String?, deviceId: String?, appVersion: String?, osType: OSType?, osVersion: String?,
        deviceModel: String?, userLogin: String?, domain: String, errorCode: Int, description: String
    ): Boolean
}
