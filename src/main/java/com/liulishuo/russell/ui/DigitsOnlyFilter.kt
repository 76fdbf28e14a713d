package com.liulishuo.russell.ui

import android.text.InputFilter
import android.text.Spanned

object DigitsOnlyFilter : InputFilter {
  override fun filter(
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
  ): CharSequence {
    return buildString {
      // Scans source from start until end and keeps only ASCII digits, so "1a2 3" becomes
      // "123".
      for (i in start until end) {
        val it = source[i]
        if (it in "0123456789") append(it)
      }
    }
  }
}
