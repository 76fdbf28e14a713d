/*
 * Holds only an optional complete string for a start-record call.
 */
package com.liulishuo.alix.model

data class StartRecordJSParamsModel(
        val complete: String?
) : JSParamsModel()
