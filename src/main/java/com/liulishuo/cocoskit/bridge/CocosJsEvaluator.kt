/*
 * Delivers each callback Result to JavaScript by posting a runnable to the Cocos game thread,
 * where CocosJsBridgeDispatcher.callAsyncCallback is called with the callback id and the result.
 */
package com.liulishuo.cocoskit.bridge

import com.cocos.lib.CocosHelper

class CocosJsEvaluator : JsCallback.JsEvaluator {

    override fun evaluate(callbackId: String, result: Result) {
        CocosHelper.runOnGameThread(EvaluateRunnable(callbackId, result))
    }

    private class EvaluateRunnable(
        private val callbackId: String,
        private val result: Result
    ) : Runnable {
        override fun run() {
            CocosJsBridgeDispatcher.callAsyncCallback(
                callbackId,
                result
            )
        }
    }
}
