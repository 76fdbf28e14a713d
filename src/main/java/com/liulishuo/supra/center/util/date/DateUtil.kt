/*
 * Computes local calendar boundaries (start of today, yesterday, this week and this year) and uses
 * them to turn a timestamp into a relative label. Both formatters test the boundaries newest
 * first, so a timestamp lands in the first bucket whose start it reaches. Every boundary is
 * recomputed from the current clock on each call.
 */
package com.liulishuo.supra.center.util.date

import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.R
import java.util.Calendar
import java.util.Date

object DateUtil {

    /**
     * On a Monday, the previous Sunday lies before weekStart, but it still reads as yesterday
     * because that check comes first. Example: a timestamp from last March, taken in December,
     * passes only the yearStart test and gets a month-day label. A null formatter result becomes
     * an empty string.
     */
    fun formatRelativeTime(timestamp: Long): String {
        val todayStart = getTodayStart().time
        val yesterdayStart = getYesterdayStart().time
        val weekStart = getWeekStart().time
        val yearStart = getYearStart().time
        return when {
            timestamp >= todayStart -> DatePatternFormatter.formatDate(Date(timestamp), DateStyle.HH_MM) ?: ""
            timestamp >= yesterdayStart -> AppContext.getString(R.string.center_yesterday)
            timestamp >= weekStart -> DatePatternFormatter.formatDate(Date(timestamp), DateStyle.EEEE) ?: ""
            timestamp >= yearStart -> DatePatternFormatter.formatDate(Date(timestamp), DateStyle.MM_DD_EN) ?: ""
            else -> DatePatternFormatter.formatDate(Date(timestamp), DateStyle.YYYY_MM_DD_EN) ?: ""
        }
    }

    /**
     * Uses the same buckets as formatRelativeTime, but every label carries the clock time. In the
     * yesterday case, the HH:mm string is inserted into a formatted string resource.
     */
    fun formatRelativeTimeWithClock(timestamp: Long): String {
        val todayStart = getTodayStart().time
        val yesterdayStart = getYesterdayStart().time
        val weekStart = getWeekStart().time
        val yearStart = getYearStart().time
        return when {
            timestamp >= todayStart -> DatePatternFormatter.formatDate(Date(timestamp), DateStyle.HH_MM) ?: ""
            timestamp >= yesterdayStart -> AppContext.getFormattedString(
                R.string.center_yesterday_with_time,
                DatePatternFormatter.formatDate(Date(timestamp), DateStyle.HH_MM) ?: ""
            )
            timestamp >= weekStart -> DatePatternFormatter.formatDate(
                Date(timestamp),
                DateStyle.EEEE_HH_MM
            ) ?: ""
            timestamp >= yearStart -> DatePatternFormatter.formatDate(
                Date(timestamp),
                DateStyle.MM_DD_HH_MM_EN
            ) ?: ""
            else -> DatePatternFormatter.formatDate(
                Date(timestamp),
                DateStyle.YYYY_MM_DD_HH_MM_EN
            ) ?: ""
        }
    }

    fun getCurrentYear(): Int {
        val now = Date()
        val cal = Calendar.getInstance()
        cal.time = now
        return cal[Calendar.YEAR]
    }

    /**
     * Keeps today's date in the default time zone and zeroes the time fields, which gives local
     * midnight.
     */
    fun getTodayStart(): Date {
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.time
    }

    fun getYesterdayStart(): Date {
        val calendar = Calendar.getInstance()
        calendar.time = getTodayStart()
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        return calendar.time
    }

    /**
     * Returns Monday of the current week at midnight, treating Sunday as the last day of the week.
     */
    fun getWeekStart(): Date {
        val cal = Calendar.getInstance()
        cal.time = getTodayStart()
        var dayWeek = cal[Calendar.DAY_OF_WEEK]
        // Calendar numbers Sunday as 1. Moving it to 8 makes Sunday count back six days to Monday
        // instead of forward one.
        if (dayWeek == 1) {
            dayWeek += 7
        }
        // Example: Wednesday is 4, so 2 - 4 = -2 steps back to Monday. Monday is 2, which gives an
        // offset of 0.
        cal.add(Calendar.DAY_OF_MONTH, 2 - dayWeek)
        return cal.time
    }

    /**
     * Sets January 1 of the current year, keeping the current time of day, then lets startOfDay
     * clear the time.
     */
    fun getYearStart(): Date {
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = getCurrentYear()
        cal[Calendar.MONTH] = Calendar.JANUARY
        cal[Calendar.DAY_OF_MONTH] = 1
        return startOfDay(cal.time)
    }

    fun startOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Sets year, month and day to their own values and hour, minute and second to 0.
        // Milliseconds are cleared separately because this six-argument set leaves them unchanged.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0, 0] =
            0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }
}
