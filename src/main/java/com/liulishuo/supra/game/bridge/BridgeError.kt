/*
 * Enumerates numeric codes that the extension functions turn into bridge Error objects.
 */
package com.liulishuo.supra.game.bridge

enum class BridgeError(val code: Int) {
    NET_ERROR(1003),
    UPLOAD_ERROR(1004),
    UNZIP_ERROR(1600),
    SCORER_ERROR(1501),
    RECORD_ERROR(1502),
    MODEL_ERROR(1503)
}
