/*
 * Masks the middle digits of a phone number for display, and builds tagged log functions from a
 * file-level logger.
 */
package com.liulishuo.russell.ui

import kotlin.math.max

fun formatPhone(phone: String) = formatMaskedPhone(phone)

private fun formatMaskedPhone(phone: String): String {
    var purePhone = phone.let { phoneNum ->
        val str = phoneNum.takeIf { it.startsWith("+") }
            ?.drop(1)
            ?: phoneNum
        str
    }

    val code = RegionCodeRegistry.codes().find {
        purePhone.startsWith(it.phoneCode.toString())
    }

    purePhone = code?.let { purePhone.substring(it.phoneCode.toString().length) }
        ?: purePhone

    // Keeps the last four digits and stars up to four before them. If code 86 is registered,
    // "+8613812345678" becomes "+86 138****5678". Four or fewer digits stay unmasked.
    val end = max(purePhone.length - 4, 0)
    val start = max(end - 4, 0)
    return "${code?.let { "+${it.phoneCode} " } ?: ""}${purePhone.replaceRange(
        start,
        end,
        "*".repeat(end - start)
    )}"
}

private var logger: (String, String) -> Unit = NoOpLogger

/**
 * The returned closure keeps the logger held at call time.
 */
fun logWithTag(tag: String): (String) -> Unit {
    return logger.let { log ->
        { msg: String ->
            log(tag, msg)
        }
    }
}
