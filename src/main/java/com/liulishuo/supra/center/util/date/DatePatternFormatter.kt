/*
 * Formats dates as strings by pattern. Each thread keeps one non-lenient SimpleDateFormat, and
 * every call points it at the requested pattern. formatDate and formatYearMonthDay turn a
 * DateStyle into its pattern and pass it to formatWithPattern, which returns null for a null date
 * or when formatting throws.
 */
package com.liulishuo.supra.center.util.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DatePatternFormatter {
    private val lock = arrayOf<Int>()
    private val formatterCache: ThreadLocal<SimpleDateFormat> = ThreadLocal()

    /**
     * Builds the thread's formatter on first use, then applies the pattern on every call, so one
     * cached instance serves any pattern on that thread.
     */
    private fun obtainFormat(pattern: String): SimpleDateFormat {
        var simpleDateFormat = formatterCache.get()
        if (simpleDateFormat == null) {
            synchronized(lock) {
                simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
                simpleDateFormat?.isLenient = false
                formatterCache.set(simpleDateFormat)
            }
        }

        return simpleDateFormat!!.apply {
            applyPattern(pattern)
        }
    }

    fun formatDate(date: Date, style: DateStyle?): String? =
        style?.let { formatWithPattern(date, style.value) }

    fun formatWithPattern(date: Date?, pattern: String): String? {
        try {
            date?.run {
                return obtainFormat(pattern)?.format(this)
            }
        } catch (ignored: Exception) {
        }
        return null
    }

    fun formatYearMonthDay(date: Date): String? = formatDate(date, DateStyle.YYYY_MM_DD)
}
