/*
 * Exposes showWordBrief to the game's JavaScript side. It logs the picked word event as JSON and
 * hands the event to the WordPickListener. The JS callback is resolved only when the listener
 * invokes the completion lambda it was given.
 */
package com.liulishuo.supra.game.bridge.word

import com.liulishuo.cocoskit.bridge.BaseJsBridge
import com.liulishuo.cocoskit.bridge.BridgeMethod
import com.liulishuo.cocoskit.bridge.JsCallback
import com.liulishuo.supra.center.moshi.MoshiAdapters
import com.liulishuo.supra.game.GameLog
import com.liulishuo.supra.game.WordPickListener
import com.liulishuo.supra.model.WordPickEvent

class GameWordJsBridge(
    private val view: WordPickListener
) : BaseJsBridge() {

    @BridgeMethod("showWordBrief")
    fun showWordBrief(wordPickEvent: WordPickEvent, callback: JsCallback) {
        val adapter = MoshiAdapters.adapter(WordPickEvent::class.java)
        GameLog.info("GameWordJsBridge", "word pick event: ${adapter.toJson(wordPickEvent)}")
        view.onWordPicked(wordPickEvent) {
            callback.resolve()
        }
    }
}
