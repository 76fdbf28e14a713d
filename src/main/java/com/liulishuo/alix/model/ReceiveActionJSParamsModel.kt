/*
 * Carries the one listener string that a receive-action call takes as its params model.
 */
package com.liulishuo.alix.model

data class ReceiveActionJSParamsModel(
        val listener: String
) : JSParamsModel()
