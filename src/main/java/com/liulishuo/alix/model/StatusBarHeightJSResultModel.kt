/*
 * Wraps the status bar height as a result model that Java serialization can also handle.
 */
package com.liulishuo.alix.model

import java.io.Serializable

data class StatusBarHeightJSResultModel(
        val statusBarHeight: Int
) : JSResultModel(), Serializable
