package com.liulishuo.thanossdk.utils

/**
 * Helpers to truncate evil string if it over 8kb.
 */
object TextTruncator {
    /**
     * Cuts the default-charset bytes to 8192; a character split at the cut decodes as a
     * replacement character.
     */
    fun truncateToLimit(originMessage: String): String {
        val bytes = originMessage.toByteArray()
        val truncated = if (bytes.size > 8 * 1024) bytes.copyOfRange(0, 8 * 1024) else bytes
        return try {
            String(truncated)
        } catch (e: Exception) {
            e.message ?: "size over 8kb"
        }
    }
}
