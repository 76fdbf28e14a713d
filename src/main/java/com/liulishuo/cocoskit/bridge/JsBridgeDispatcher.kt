/*
 * Keeps handlers in sets keyed by each handler's tag and routes bridge calls to the set for a key.
 * register creates a set on first use, and emptied sets stay in the map. dispatchSync returns the
 * first non-null Result from invoke, and dispatchEvent stops at the first canHandle that returns
 * true. Either path falls back to a not-implemented error. Order within a set follows HashSet
 * iteration, not registration order.
 */
package com.liulishuo.cocoskit.bridge

object JsBridgeDispatcher {

    /**
     * 以 tag 为 key 保存所有注册的 handler
     */
    private val bridgeSets by lazy(LazyThreadSafetyMode.NONE) { HashMap<String, MutableSet<BridgeHandler>>() }

    /**
     * Returns false for a null handler, a null tag, or a handler already present by equals and
     * hashCode.
     */
    fun register(handler: BridgeHandler?): Boolean {
        handler ?: return false
        val bridgeTag = handler.getTag() ?: return false
        if (bridgeSets[bridgeTag] == null) {
            bridgeSets[bridgeTag] = HashSet()
        }

        val handlers = bridgeSets[bridgeTag]
        return handlers?.add(handler) ?: false
    }

    /**
     * Returns false when the handler or its tag is null or the handler was not registered.
     */
    fun unregister(handler: BridgeHandler?): Boolean {
        handler ?: return false
        val bridgeTag = handler.getTag() ?: return false
        return if (!bridgeSets.containsKey(bridgeTag)) {
            false
        } else {
            bridgeSets[bridgeTag]?.remove(handler) ?: false
        }
    }

    /**
     * 同步方法的调用，依次执行 key 对应 handler 的 invoke 方法，返回第一个非空结果；没有结果时返回未实现错误
     */
    fun dispatchSync(
        key: String,
        eventName: String,
        json: String? = null
    ): Result {
        val handlers = bridgeSets[key]
        if (handlers != null) {
            for (handle in handlers) {
                val result = handle.invoke(
                    eventName,
                    json
                )
                if (result != null) {
                    return result
                }
            }
        }
        // Reached when the key has no handlers or every invoke returned null.
        val message = Error.notImplemented().toJson().toString()
        return Result(error = message)
    }

    /**
     * js dispatch 进来后，依次交给 handler 处理，当其中一个 handler 返回 true 后直接中断；没有 handler 处理时回调未实现错误
     */
    fun dispatchEvent(
        key: String,
        eventName: String,
        json: String? = null,
        callbackId: String
    ) {
        bridgeSets[key]?.forEach {
            val handle = it.canHandle(
                eventName,
                json,
                callbackId
            )

            // This return leaves dispatchEvent itself, so a handled event gets no error callback.
            if (handle) return
        }

        val message = Error.notImplemented().toJson().toString()
        // With no handler taking the event, the not-implemented error is passed with the same
        // callbackId so the JS caller still receives a reply.
        CocosJsEvaluator().evaluate(callbackId, Result(error = message))
    }
}
