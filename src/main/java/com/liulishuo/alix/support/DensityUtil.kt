package com.liulishuo.alix.support

import android.content.Context

object DensityUtil {
  @JvmStatic
  fun pxToDp(context: Context, pxValue: Float): Float {
    val scale = context.resources.displayMetrics.density
    // Divides by the display density and rounds to a whole dp; e.g. 3 px at density 2.0 returns 2.0.
    return (pxValue / scale + 0.5f).toInt().toFloat()
  }
}
