/*
 * Holds one process-wide list of attached JS bridges for the game screen. register builds six
 * bridges, attaches each one and stores what attach returns. release detaches every stored bridge
 * and then empties the list.
 */
package com.liulishuo.supra.game.registry

import com.liulishuo.cocoskit.bridge.BaseJsBridge
import com.liulishuo.supra.game.GameActivity
import com.liulishuo.supra.game.WordPickListener
import com.liulishuo.supra.game.bridge.appconfig.AppConfigJsBridge
import com.liulishuo.supra.game.bridge.common.CommonJsBridge
import com.liulishuo.supra.game.bridge.net.GameNetJsBridge
import com.liulishuo.supra.game.bridge.record.RecordJsBridge
import com.liulishuo.supra.game.bridge.storage.GameStorageJsBridge
import com.liulishuo.supra.game.bridge.word.GameWordJsBridge

object GameBridgeRegistry {

    private val bridges = mutableListOf<BaseJsBridge>()

    /**
     * Each call appends to the list without clearing it, so one release detaches the bridges from
     * every earlier register call.
     */
    fun register(activity: GameActivity, gameView: WordPickListener) {
        CommonJsBridge(gameView, activity).apply {
            // The stored value is what attach returns, not the constructed instance, and release
            // later detaches exactly those values.
            bridges.add(this.attach())
        }
        GameNetJsBridge(activity).apply {
            bridges.add(this.attach())
        }
        GameStorageJsBridge().apply {
            bridges.add(this.attach())
        }
        RecordJsBridge(activity).apply {
            bridges.add(this.attach())
        }
        GameWordJsBridge(gameView).apply {
            bridges.add(this.attach())
        }
        AppConfigJsBridge().apply {
            bridges.add(this.attach())
        }
    }

    fun release() {
        bridges.forEach {
            it.detach()
        }
        // Because the list is cleared after detaching, a second release finds nothing to detach.
        bridges.clear()
    }

}
