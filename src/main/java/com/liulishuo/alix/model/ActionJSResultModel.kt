/*
 * Carries a single action string as one kind of JS result.
 */
package com.liulishuo.alix.model

internal data class ActionJSResultModel(val action: String) :
    JSResultModel()
