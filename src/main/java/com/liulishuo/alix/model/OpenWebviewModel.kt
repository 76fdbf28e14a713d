/*
 * Wraps a single URL as a JS result that also supports Java serialization.
 */
package com.liulishuo.alix.model

import java.io.Serializable

internal data class OpenWebviewModel(val url: String) : JSResultModel(),
    Serializable
