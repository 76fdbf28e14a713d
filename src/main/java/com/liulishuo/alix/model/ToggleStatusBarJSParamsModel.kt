/*
 * Carries one flag that says whether the status bar should be hidden.
 */
package com.liulishuo.alix.model

data class ToggleStatusBarJSParamsModel(
        val hidden: Boolean
) : JSParamsModel()
