/*
 * Receives JS bridge calls from native code and hands them to JsBridgeDispatcher under one fixed
 * tag. initDispatchers registers dispatch as the async entry and syncDispatch as the sync entry
 * through addDispatcher, naming each by class path and JNI signature. removeDispatchers drops
 * them. Async calls run later on the current Cocos activity's UI thread, while sync calls run on
 * the calling thread and return a Result directly.
 */
package com.liulishuo.cocoskit.bridge

import androidx.annotation.Keep
import com.cocos.lib.GlobalObject

@Keep
object CocosJsBridgeDispatcher {
    const val COCOS_BRIDGE_TAG = "cocos_bridge_tag"

    private const val COCOS_BRIDGE_TYPE_SYNC = 0
    private const val COCOS_BRIDGE_TYPE_ASYNC = 1

    @JvmStatic
    fun dispatch(eventName: String, params: String?, callbackId: String) {
        // dispatch returns at once; the handler runs later on the UI thread and answers through
        // callbackId.
        GlobalObject.getActivity().runOnUiThread {
            JsBridgeDispatcher.dispatchEvent(
                COCOS_BRIDGE_TAG,
                eventName,
                params,
                callbackId
            )
        }
    }

    @JvmStatic
    fun syncDispatch(eventName: String, params: String?): Result {
        return JsBridgeDispatcher.dispatchSync(
            key = COCOS_BRIDGE_TAG,
            eventName = eventName,
            json = params
        )
    }

    fun initDispatchers() {
        // JNI wants slashes, so com.liulishuo.cocoskit.bridge.CocosJsBridgeDispatcher becomes
        // com/liulishuo/cocoskit/bridge/CocosJsBridgeDispatcher.
        val path = this::class.java.name.replace(".", "/")
        // The signature must match dispatch, which takes three Strings and returns void.
        addDispatcher(
            type = COCOS_BRIDGE_TYPE_ASYNC,
            className = path,
            methodName = "dispatch",
            methodSign = "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"
        )

        // Matches syncDispatch, which takes two Strings and returns Result; changing either
        // method's parameters means changing this string.
        addDispatcher(
            type = COCOS_BRIDGE_TYPE_SYNC,
            className = path,
            methodName = "syncDispatch",
            methodSign = "(Ljava/lang/String;Ljava/lang/String;)Lcom/liulishuo/cocoskit/bridge/Result;"
        )
    }

    /**
     * 将 dispatch 函数注册到 jni 层的 bridge 中
     * type 是指同步还是异步的交互，同步的话 java 会执行完成后再给 js 回包
     * 其他的参数是指通过 JNI 找到对应的 java 函数
     */
    @JvmStatic
    external fun addDispatcher(
        type: Int,
        className: String,  // 完整的类名，并且将 `.` 替换成路径形式的 `/`
        methodName: String, // 函数名
        methodSign: String  // 函数签名
    )

    @JvmStatic
    external fun callAsyncCallback(callbackId: String, result: Result)

    @JvmStatic
    external fun removeDispatchers()
}
