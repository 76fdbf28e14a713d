/*
 * Kinds of audio playback: US or UK pronunciation, an example, or UNKNOWN.
 */
package com.liulishuo.supra.vocabulary.model

enum class AudioPlayKind {
    UNKNOWN,
    US,
    UK,
    EXAMPLE
}
