/*
 * Holds a rectangle as left, top, width and height, plus an optional complete value.
 */
package com.liulishuo.alix.model

data class OpenCameraJSParamsModel(
    val left: Int,
    val top: Int,
    val width: Int,
    val height: Int,
    val complete: String?
) : JSParamsModel()
