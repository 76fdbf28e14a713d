/*
 * Holds an optional audio file path and an optional complete value.
 */
package com.liulishuo.alix.model

internal data class PlayVoiceJSParamsModel(val filePath: String?, val complete: String?) :
    JSParamsModel()
