package com.liulishuo.supra.bar.duration

import android.content.Context
import com.liulishuo.supra.bar.R

object TimeFormat {

/**
 * Format [seconds] as a wall-clock timer, e.g. 3723 -> "1:02:03",
 * 75 -> "01:15".
 */
fun formatClock(seconds: Int): String {
    val h = seconds / 3600
    val m = (seconds % 3600) / 60
    val s = seconds % 60
    return buildString {
        if (h > 0) append("$h:")
        // Minutes are padded even when hours come before them, but hours are never padded.
        append(if (m < 10) "0$m:" else "$m:")
        append(if (s < 10) "0$s" else "$s")
    }
}


/**
 * The chat-duration text from the string resources: minutes below an hour,
 * otherwise hours and minutes.
 */
fun formatDurationText(seconds: Long, context: Context): String =
    if (seconds < 3600) {
        // Integer division drops leftover seconds, so 119 seconds is shown as 1 minute.
        String.format(
            context.getString(R.string.bar_chat_duration_prefix),
            seconds / 60
        )
    } else {
        String.format(
            context.getString(R.string.bar_chat_duration_prefix_with_hour),
            seconds / 3600,
            (seconds % 3600) / 60
        )
    }

/**
 * Map a value to a tier from 1 to 5: up to 30, 31..100, 101..500,
 * 501..1000, and anything above.
 */
fun tierOf(minutes: Int): Int = when {
    // Zero and negative values also fall into tier 1.
    minutes <= 30 -> 1
    minutes in 31..100 -> 2
    minutes in 101..500 -> 3
    minutes in 501..1000 -> 4
    else -> 5
}
}

/** Zero-pad a value to two digits ("6" -> "06"). */
fun Int.padTwo(): String = if (this < 10) "0$this" else "$this"
