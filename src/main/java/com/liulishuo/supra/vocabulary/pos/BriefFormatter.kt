/*
 * Turns vocabulary model data into display text. buildBriefSpannable joins the labelled parts of
 * speech and the Chinese definition into one colored Spannable. formatIpa and formatPos flatten
 * lists of pronunciations and part-of-speech ids into single strings.
 */
package com.liulishuo.supra.vocabulary.pos

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.vocabulary.R
import com.liulishuo.supra.vocabulary.model.Pos
import com.liulishuo.supra.vocabulary.model.WordBrief

fun WordBrief.buildBriefSpannable(highlightPos: Boolean = false): Spannable {
    val spannableStringBuilder = SpannableStringBuilder()
    val posBuilder = StringBuilder()
    val posList = this.posList
    posList?.forEachIndexed { index, posId ->
        val label = PartOfSpeechLabels
        // Ids without a label are skipped, so a list whose last id is unlabeled leaves a trailing
        // " & " behind.
        if (label.hasLabel(posId)) {
            val posLabel = label.getLabel(posId)
            posBuilder.append(posLabel)
            if (index == posList.lastIndex) {
                posBuilder.append(" ")
            } else {
                // Brief显示多个词性时，用&连接
                posBuilder.append(" & ")
            }
        }
    }
    // Cuts that dangling separator down to one space, so "n. & " becomes "n. ", the same ending a
    // labelled last item gets.
    if (posBuilder.endsWith(" & ")) posBuilder.setLength(posBuilder.length - 2)
    spannableStringBuilder.append(
        posBuilder.toString(),
        ForegroundColorSpan(
            ContextCompat.getColor(
                AppContext.application,
                R.color.ui_font_secondary
            )
        ),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    spannableStringBuilder.append(
        this.definitionCn,
        ForegroundColorSpan(
            ContextCompat.getColor(
                AppContext.application,
                R.color.ui_font_primary
            )
        ),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    if (highlightPos) {
        // The bold span starts where the part-of-speech prefix ends, so it covers only the
        // definition text.
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            posBuilder.length,
            spannableStringBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    return spannableStringBuilder
}

fun List<String>.formatIpa(): String {
    return if (size == 1) {
        // A single pronunciation is returned unchanged, slashes included.
        this[0]
    } else {
        // Slashes are stripped from each entry and one pair wraps the whole, so ["/a/", "/b/"]
        // gives "/a；b/" and an empty list gives "//".
        StringBuilder().apply {
            append("/")
            this@formatIpa.forEachIndexed { index, ipa ->
                val formattedIpa = ipa.replace("/", "")
                append(formattedIpa)
                if (index != this@formatIpa.lastIndex) {
                    append("；")
                }
            }
            append("/")
        }.toString()
    }
}

fun List<Int>.formatPos(): String {
    val merged = StringBuilder()
    this.forEachIndexed { index, pos ->
        merged.append(Pos.values().find { it.ordinal == pos }?.name ?: "")
        if (index < this.lastIndex) {
            merged.append(" & ")
        }
    }
    return merged.toString()
}
