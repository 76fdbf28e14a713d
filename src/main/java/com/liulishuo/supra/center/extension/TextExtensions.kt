package com.liulishuo.supra.center.extension

import android.net.Uri
import android.text.Spanned
import androidx.core.text.HtmlCompat
import java.util.Locale

/** The string's HTML markup (links, bold, colours) as styled text. */
fun String.toHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun String.toSpanned(): Spanned = toHtml()

fun String.toStyledText(): Spanned = toHtml()

fun String.toUri(): Uri = Uri.parse(this)

/** A byte count as people read it: "0B", "512B", "1.5KB", "20.0MB", "1.2GB". */
fun Long.formatSize(): String {
    if (this < 1024) return "${coerceAtLeast(0)}B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var value = this / 1024.0
    var unit = 0
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    return String.format(Locale.US, "%.1f%s", value, units[unit])
}
