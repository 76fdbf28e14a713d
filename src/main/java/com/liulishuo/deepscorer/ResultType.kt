/*
 * Enumerates the two result kinds, Readaloud and Telis.
 */
package com.liulishuo.deepscorer

enum class ResultType {
    Readaloud,
    Telis
}
