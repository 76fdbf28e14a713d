package com.liulishuo.supra.vocabulary.pos

import android.widget.TextView
import java.text.BreakIterator
import java.util.Locale
import java.util.regex.Pattern

/**
 * Word selection logic based on [BreakIterator].
 */
internal object WordSelector {
    /**
     * Trim left and right to contain only characters.
     */
    private fun trimToLetters(text: String, bound: IntArray) {
        // The bound is [start, end) with end exclusive, so "(word)," with [0, 7] becomes [1, 5].
        // With no letter at all, left can end up past right.
        var left = bound[0]
        var right = bound[1]
        while (left in text.indices && !text[left].isLetter()) {
            ++left
        }
        while (right in 1..text.length && !text[right - 1].isLetter()) {
            --right
        }
        bound[0] = left
        bound[1] = right
    }

    /**
     * We ensure that the selected word only contains ASCII characters and at least one
     * alphabet character.
     */
    private fun isAsciiWithLetters(text: String): Boolean {
        val printable = Pattern.compile("^\\p{ASCII}*\$")
            .matcher(text)
        // Without DOTALL, '.' does not match line breaks, so text containing a newline fails this
        // check.
        val letters = Pattern.compile("^.*[a-zA-Z].*\$")
            .matcher(text)
        // 1) only ascii characters are allowed
        // 2) at least one english word character
        return printable.matches() && letters.matches()
    }

    fun getWordRangeAt(textView: TextView, x: Float, y: Float): IntArray {
        val offset = textView.getOffsetForPosition(x, y)
        val wordIterator = BreakIterator.getWordInstance(Locale.US)
        val text = textView.text.toString()
        wordIterator.setText(text)
        val min = wordIterator.text.beginIndex
        val max = wordIterator.text.endIndex
        // Ensure offset is between our min and max
        val boundedOffset = kotlin.math.min(kotlin.math.max(offset, min), max)
        // 'following' attempts to find a word boundary AFTER our offset.
        val right = wordIterator.following(boundedOffset).let { if (it == BreakIterator.DONE) max else it }
        // 'preceding' attempts to find a word boundary BEFORE our offset.
        val preceding = wordIterator.preceding(boundedOffset)
        // If a boundary is found before our offset, use that, otherwise use the
        // first character position.
        val left = if (preceding <= 0) 0 else preceding

        // following returns BreakIterator.DONE (-1) when no boundary follows the offset, which is
        // mapped to the text's end; preceding returns DONE at the start, which the check above
        // maps to 0.
        val bound = intArrayOf(left, right)
        trimToLetters(text, bound)
        return bound
    }

    /**
     * Returns [centerX, top, bottom] in screen coordinates, or an empty array when there is no
     * layout or start and end fall on different lines.
     */
    fun getSelectionBounds(textView: TextView, start: Int, end: Int): FloatArray {
        val bounds = mutableListOf<Float>()
        val layout = textView.layout
        if (layout != null) {
            // screen locations
            val textViewLocation = IntArray(2)
            textView.getLocationOnScreen(textViewLocation)

            // centroid
            val leftX: Float = layout.getPrimaryHorizontal(start)
            val rightX: Float = layout.getSecondaryHorizontal(end)
            val centroid = ((leftX + rightX) / 2f) + textViewLocation[0]
            bounds.add(centroid)

            // vertical
            val selectionTop: Int
            val selectionBottom: Int
            val startLine = layout.getLineForOffset(start)
            if (startLine != layout.getLineForOffset(end)) {
                return floatArrayOf()
            }

            selectionTop = layout.getLineTop(startLine) + textViewLocation[1]
            selectionBottom = if (startLine == layout.lineCount - 1) {
                // For the last line of text, we need to consider
                // the extra padding added in this case.
                layout.getLineBaseline(startLine) + layout.paint.fontMetricsInt.bottom +
                        textViewLocation[1]
            } else {
                // Line bottom includes the extra line spacing; subtracting it keeps the bottom at
                // the text.
                layout.getLineBottom(startLine) -
                        layout.spacingAdd.toInt() + textViewLocation[1]
            }
            bounds.add(selectionTop.toFloat())
            bounds.add(selectionBottom.toFloat())
        }
        return bounds.toFloatArray()
    }

    /**
     * Only support english for now, and it will return null
     * if new word fails the condition.
     */
    fun getTrimmedText(textView: TextView, start: Int, end: Int): String? {
        val text = textView.text.toString()

        // Empty or out-of-range selections give null.
        if (start < 0 || start >= end || end > text.length) {
            return null
        }

        val word = text.substring(start, end)
        if (!isAsciiWithLetters(word)) {
            return null
        }
        // Strips characters up to ' ' (spaces and control characters) from both ends, like
        // String.trim, so " ab " gives "ab". The letter check guarantees the result is never
        // empty.
        var i = 0
        var j = word.length - 1
        var startedTrim = false
        while (i <= j) {
            val index = if (!startedTrim) i else j
            val match = word[index] <= ' '
            if (!startedTrim) {
                if (!match) {
                    startedTrim = true
                } else {
                    i++
                }
            } else {
                if (!match) {
                    break

                } else {
                    j--
                }
            }
        }
        return word.subSequence(i, j + 1).toString()
    }
}
