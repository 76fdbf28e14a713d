package com.liulishuo.supra.game.bridge.record

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

// declare it a data class enables auto generate toString/copy etc, as well as
// support destruction since we can extract component1, component2, ...etc.
@JsonClass(generateAdapter = true)
@Keep
data class RecordPermission(val requestIfNotGranted: Boolean)
