/*
 * Loading, normal or error state for the word carousel's UI.
 */
package com.liulishuo.supra.bar.desk.viewmodel

enum class WordStatus {

    Loading,

    Normal,

    Error
}
